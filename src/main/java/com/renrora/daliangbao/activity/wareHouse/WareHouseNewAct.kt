/*
 * Shows a list of warehouses and lets the user add items, rename or delete each one. The list
 * loads through the presenter at startup, on pull-to-refresh, after every successful edit, and
 * whenever an EventBus MessageEvent with code 80001 arrives. The activity and its adapter share
 * one mutable list that each load refills in place. Renaming and deleting both go through
 * editWareHouse, with "1" for a rename and "2" for a delete. The EventBus subscription opens in
 * init and closes in onDestroy.
 */
package com.renrora.daliangbao.activity.wareHouse

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.dialog.DeleteDialog
import com.renrora.daliangbao.activity.wareHouse.adapter.WareHouseNewAdapter
import com.renrora.daliangbao.activity.wareHouse.dialog.EditWareHouseNameDialog
import com.renrora.daliangbao.activity.wareHouse.present.WareHouseNewPresent
import com.renrora.daliangbao.activity.wareHouse.view.WareHouseNewView
import com.renrora.daliangbao.beans.WareHouseListBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WareHouseNewAct : BaseActivity<WareHouseNewView, WareHouseNewPresent>(), WareHouseNewView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.add_img)
    lateinit var addImg: ImageView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    private var adapter: WareHouseNewAdapter? = null
    /**
     * The adapter holds this same list object, so loads must change it in place and never reassign
     * it, or the adapter would keep drawing the old contents.
     */
    private var listData: MutableList<WareHouseListBean> = ArrayList()

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        // This registration pairs with the unregister in onDestroy; without it onSubscriber would
        // never be called.
        EventBus.getDefault().register(this)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // The adapter and its click listener are set up together, and only once, so row taps are
        // always handled.
        if (adapter == null) {
            adapter = WareHouseNewAdapter(this, listData)
            adapterSetListener()
        }
        recyclerView.adapter = adapter

        // Pull-to-refresh runs the same load, and both the success and failure callbacks end the
        // refresh indicator.
        refreshLayout.setOnRefreshListener { presenter.getWareHouseListData() }

        presenter.getWareHouseListData()
    }

    override fun createPresenter(): WareHouseNewPresent {
        return WareHouseNewPresent()
    }

    override fun createView(): WareHouseNewView {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ware_house_new
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getWareHouseListDataSuccess(listData: List<WareHouseListBean>) {
        //更新列表数据
        this.listData.clear()
        // The adapter is notified after the copy, so it redraws from the new contents.
        this.listData.addAll(listData)
        if (adapter != null) adapter!!.notifyDataSetChanged()
        // An empty result hides the whole refresh layout and shows the no-data placeholder
        // instead.
        if (this.listData.isEmpty()) {
            refreshLayout.visibility = View.GONE
            noDataLayout.visibility = View.VISIBLE
        } else {
            refreshLayout.visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE
        }
        //结束刷新
        refreshLayout.finishLoadMore()
        // Both finish calls run, so whichever indicator is active stops.
        refreshLayout.finishRefresh()
    }

    override fun getWareHouseListDataFail(fail: String) {
        //结束刷新
        refreshLayout.finishLoadMore()
        refreshLayout.finishRefresh()
        showToast(fail)
    }

    /**
     * A reload after a rename or delete brings the list in line with the edit.
     */
    override fun editWareHouseSuccess() {
        dismissProgressDialog()
        presenter.getWareHouseListData()
    }

    override fun editWareHouseFail(fail: String) {
        dismissProgressDialog()
        showToast(fail)
    }

    /**
     * listener
     */
    private fun adapterSetListener() {
        if (adapter != null) {
            adapter!!.setOnViewClickedListener(object : WareHouseNewAdapter.OnViewClickedListener {
                override fun onAddTvClicked(position: Int) {
                    // Positions from the adapter index listData directly, so they must match the
                    // list's current order.
                    val intent = Intent(this@WareHouseNewAct, AddDepotItemAct::class.java)
                    intent.putExtra("wareHouseName", listData[position].depotName)
                    intent.putExtra("depotID", listData[position].depotID)
                    startActivity(intent)
                }

                override fun onEditTvClicked(position: Int) {
                    val dialog = EditWareHouseNameDialog(
                        this@WareHouseNewAct,
                        listData[position].depotName,
                        listData[position].depotID
                    )
                    dialog.setOnTextViewClickedListener(object : EditWareHouseNameDialog.OnTextViewClickedListener {
                        override fun onDelete(depotID: String) {
                            // Delete from the edit dialog opens a separate confirmation first, and
                            // the edit dialog closes either way.
                            showDeleteDialog(depotID)
                            //取消
                            dialog.dismiss()
                        }

                        override fun onSave(depotID: String, wareHouseName: String) {
                            //保存
                            presenter.editWareHouse(depotID, wareHouseName, "1")
                            //取消
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                }
            })
        }
    }

    /**
     * 展示仓库删除Dialog
     */
    private fun showDeleteDialog(depotID: String) {
        val deleteDialog = DeleteDialog(this@WareHouseNewAct)
        deleteDialog.setOnDeleteListener(object : DeleteDialog.OnDeleteClicked {
            override fun onDelete() {
                showProgressDialog("正在删除...")
                // A delete sends an empty name with "2"; the progress dialog shown above is
                // dismissed in editWareHouseSuccess or editWareHouseFail.
                presenter.editWareHouse(depotID, "", "2")
                //取消
                deleteDialog.dismiss()
            }
        })
        deleteDialog.show()
    }

    @OnClick(R.id.back_img, R.id.add_img)
    fun onViewClicked(view: View) {
        // Repeated fast taps on the same view are ignored.
        if (isFastDoubleClick(view.id)) return
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.add_img -> startActivity(Intent(this, AddWareHouseAct::class.java))
        }
    }

    /**
     * The nested loops act like a direct lookup of listData[itemPosition].list[tagPosition];
     * out-of-range indexes open nothing. For example, (1, 0) opens EditDepotItemAct with the first
     * item of the second warehouse. The item must be Parcelable, or the cast throws.
     */
    fun onWareHouseItemClickListener(itemPosition: Int, tagPosition: Int) {
        for (i in listData.indices) {
            if (i == itemPosition) {
                for (j in listData[i].list.indices) {
                    if (j == tagPosition) {
                        val intent = Intent(this, EditDepotItemAct::class.java)
                        intent.putExtra("DepotDTO", listData[i].list[j] as Parcelable)
                        intent.putExtra("wareHouseName", listData[i].depotName)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriber(messageEvent: MessageEvent) {
        // Events with any other code are ignored.
        if (messageEvent.code == 80001)
            presenter.getWareHouseListData()
    }
}
