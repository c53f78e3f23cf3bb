/*
 * Lists depot weight groups fetched by the presenter and lets the user submit a weight clear-out
 * for one item. `init` binds the adapter to `listData` and requests the weights. The success
 * callback either fills the list or shows the empty layout. `onWareHouseItemClickListener`
 * resolves a group and item index to one `DepotWeightItemBean` and opens `DamageDialog`.
 * Committing that dialog calls `cleanDepotWeight`, and its success fetches the weights again so
 * the list reflects the change.
 */
package com.renrora.daliangbao.activity.inputFood3

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.adapter.InventoryStatusAdapter2
import com.renrora.daliangbao.activity.inputFood3.dialog.DamageDialog
import com.renrora.daliangbao.activity.inputFood3.present.InventoryStatus2Present
import com.renrora.daliangbao.activity.inputFood3.view.InventoryStatus2View
import com.renrora.daliangbao.beans.DepotWeightBean
import com.renrora.daliangbao.beans.DepotWeightItemBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class InventoryStatus2Act : BaseActivity<InventoryStatus2View, InventoryStatus2Present>(), InventoryStatus2View {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    @BindView(R.id.loss_tv)
    lateinit var lossTv: TextView

    private var adapter: InventoryStatusAdapter2? = null

    /**
     * Shared with the adapter, so updates clear and refill this list in place before calling
     * `notifyDataSetChanged`.
     */
    private val listData: MutableList<DepotWeightBean> = ArrayList()

    override fun createView(): InventoryStatus2View {
        return this
    }

    override fun createPresenter(): InventoryStatus2Present {
        return InventoryStatus2Present()
    }

    override fun getLayoutId() = R.layout.activity_inventory_status_2

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        if (adapter == null) {
            adapter =
                InventoryStatusAdapter2(
                    this,
                    listData
                )
        }

        recyclerView.adapter = adapter

        getPresenter().getDepotWeight()
    }

    @OnClick(R.id.back_img, R.id.loss_tv)
    fun onViewClicked(view: View) {
        // Taps on the same view id in quick succession are dropped before dispatch.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            else -> {

            }
        }
    }

    /**
     * Scans for the group at `position`, then for the item at index `tag` inside it. For example,
     * (1, 2) opens the dialog for `listData[1].list[2]`. Indices out of range match nothing, so no
     * dialog appears.
     */
    fun onWareHouseItemClickListener(position: Int, tag: Int) {
        for (i in listData.indices) {
            if (i == position) {
                for (j in listData[i].list.indices) {
                    if (j == tag) {
                        showBottomDialog(listData[i].list[j])
                    }
                }
            }
        }
    }

    /**
     * `setData` runs after `show()` to fill in the depot id, name and variety. On commit, only
     * `depotID` and `weight` go to the presenter, and `grainType` is not passed on.
     */
    private fun showBottomDialog(depotWeightItemBean: DepotWeightItemBean) {
        val dialog = DamageDialog(this)
        dialog.setOnButtonClickedListener(object : DamageDialog.OnButtonClickedListener {
            override fun onCommitedClicked(depotID: String, grainType: String, weight: String) {
                getPresenter().cleanDepotWeight(depotID, weight)
            }
        })
        dialog.show()
        dialog.setData(depotWeightItemBean.depotID, depotWeightItemBean.depotNumName, depotWeightItemBean.depotVariety)
    }

    private fun getFoodTypeString(grainType: String): String {
        // Maps grain codes "1" to "4" to fixed labels. Any other code, including an empty string,
        // gets the fallback label.
        return when (grainType) {
            "1" -> {
                "水稻"
            }
            "2" -> {
                "小麦"
            }
            "3" -> {
                "大豆"
            }
            "4" -> {
                "玉米"
            }
            else -> {
                "其它"
            }
        }
    }

    override fun getDepotWeightSuccess(depotWeightBeanList: List<DepotWeightBean>) {
        // An empty result hides the list without clearing `listData`, so earlier rows stay in the
        // adapter but are not visible.
        if (depotWeightBeanList.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            listData.clear()
            listData.addAll(depotWeightBeanList)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun getDepotWeightFail(string: String) {
        showToast(string)
    }

    override fun cleanDepotWeightSuccess() {
        // Refetches all depot weights after a clear-out so the updated amounts are shown.
        getPresenter().getDepotWeight()
    }

    override fun cleanDepotWeightFail(string: String) {
        // A failed clear-out only shows the message. The list and its data are left unchanged.
        showToast(string)
    }
}
