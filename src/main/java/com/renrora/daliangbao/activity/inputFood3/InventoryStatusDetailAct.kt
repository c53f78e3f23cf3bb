/*
 * Lists the depots that hold one grain type and shows that type's total weight above them; the
 * type's code arrives as the "grainType" intent extra. init sets the title from the code, builds
 * the adapter and asks the presenter for rows. getGrainTypeSuccess then fills the list and
 * switches between the list-plus-total view and the no-data layout. Tapping a row opens a
 * DamageDialog for that depot, and committing it calls the presenter's cleanDepotWeight. On
 * success the screen reloads its own rows and posts MessageEvent(90003) so the inventory list
 * screen refreshes as well. Failures from either request show as toasts.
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
import com.renrora.daliangbao.activity.inputFood3.adapter.InventoryStatusDetailAdapter
import com.renrora.daliangbao.activity.inputFood3.dialog.DamageDialog
import com.renrora.daliangbao.activity.inputFood3.present.InventoryStatusDetailPresent
import com.renrora.daliangbao.activity.inputFood3.view.InventoryStatusDetailView
import com.renrora.daliangbao.beans.DepotWeight2Bean
import com.renrora.daliangbao.beans.DepotWeight3Bean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import org.greenrobot.eventbus.EventBus

class InventoryStatusDetailAct : BaseActivity<InventoryStatusDetailView, InventoryStatusDetailPresent>(), InventoryStatusDetailView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView
    @BindView(R.id.total_money_tv)
    lateinit var totalMneyTv: TextView
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout
    @BindView(R.id.totle_layout)
    lateinit var totleLayout: LinearLayout

    private var adapter: InventoryStatusDetailAdapter? = null
    private var listData: MutableList<DepotWeight2Bean> = ArrayList()

    /**
     * Set from the intent in init and reused for the first load and for every reload after a
     * clean.
     */
    private var grainType = ""

    override fun init() {
        //本页面StatusBar字体色设为黑
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        // Must be read before the title and the first request, since both depend on it.
        grainType = intent.getStringExtra("grainType")
        titleTv.text = getFoodTypeString(grainType)

        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager

        // The null check keeps a single adapter and listener even if init runs again.
        if (adapter == null) {
            adapter = InventoryStatusDetailAdapter(this, listData)
            adapter?.setOnItemClickedListener(object : InventoryStatusDetailAdapter.OnItemClickedListener {
                override fun onItemClicked(position: Int) {
                    // The position indexes listData as filled by the last getGrainTypeSuccess.
                    showBottomDialog(position)
                }
            })
        }
        recyclerView.adapter = adapter
        // First load; the answer comes back through getGrainTypeSuccess or getGrainTypeFail.
        getPresenter().getGrainType(grainType)
    }

    override fun getLayoutId(): Int = R.layout.activity_inventory_status_detail

    override fun createView(): InventoryStatusDetailView = this

    override fun createPresenter(): InventoryStatusDetailPresent = InventoryStatusDetailPresent()

    /**
     * Maps the code to a title label: each of "1" to "4" has its own label, and any other code,
     * such as "5", falls to the else label.
     */
    private fun getFoodTypeString(grainType: String): String {
        when (grainType) {
            "1" -> {
                return "水稻"
            }
            "2" -> {
                return "小麦"
            }
            "3" -> {
                return "大豆"
            }
            "4" -> {
                return "玉米"
            }
            else -> {
                return "其他"
            }
        }
    }

    private fun showBottomDialog(position: Int) {
        // A new dialog is built for each tap, so no state carries over between rows.
        val dialog = DamageDialog(this@InventoryStatusDetailAct)
        dialog.setOnButtonClickedListener(object : DamageDialog.OnButtonClickedListener {
            override fun onCommitedClicked(depotID: String, grainType: String, weight: String) {
                // Of the three committed values, only depotID and weight are forwarded to the
                // presenter.
                getPresenter().cleanDepotWeight(depotID, weight)
            }
        })
        dialog.show()
        // The depot ID, name and variety come from the tapped row, so they reflect the rows from
        // the last load.
        dialog.setData(listData[position].depotID, listData[position].depotName, listData[position].depotVariety)
    }

    /**
     * Reloads this screen with the same grainType, then posts code 90003, which InventoryStatusAct
     * handles by clearing and reloading its list.
     */
    override fun cleanDepotWeightSuccess() {
        getPresenter().getGrainType(grainType)
        EventBus.getDefault().post(MessageEvent(90003))
    }

    override fun cleanDepotWeightFail(string: String) {
        showToast(string)
    }

    /**
     * The list is refilled in place even when the result is empty, so old rows never stay on
     * screen. The total text is set before visibility is decided. When no depots remain, the total
     * row and the list are hidden together and the no-data layout is shown.
     */
    override fun getGrainTypeSuccess(depotWeight3Bean: DepotWeight3Bean) {
        listData.clear()
        listData.addAll(depotWeight3Bean.list)
        adapter?.notifyDataSetChanged()
        totalMneyTv.text = depotWeight3Bean.depotWeight
        if (listData.isNotEmpty()) {
            totleLayout.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE
        } else {
            totleLayout.visibility = View.GONE
            recyclerView.visibility = View.GONE
            noDataLayout.visibility = View.VISIBLE
        }
    }

    override fun getGrainTypeFail(string: String) {
        showToast(string)
    }

    @OnClick(R.id.back_img)
    fun onViewClicked(view: View) {
        // Returns early when isFastDoubleClick reports this view id, so a quick second tap does
        // not finish the screen twice.
        if (isFastDoubleClick(view.id)) {
            return
        }

        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
        }
    }
}
