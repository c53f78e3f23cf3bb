/*
 * Shows one row per grain type with its stored weight, using DepotWeightBean rows that it fetches
 * through the presenter. Tapping a row opens InventoryStatusDetailAct and passes only that row's
 * grainType code. Presenter callbacks either switch between the list and the no-data layout or
 * show the error as a toast. The screen registers with EventBus in init and unregisters in
 * onDestroy. While registered, a MessageEvent with code 90003 clears the rows and loads them
 * again; InventoryStatusDetailAct posts this event after a successful clean.
 */
package com.renrora.daliangbao.activity.inputFood3

import android.content.Intent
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
import com.renrora.daliangbao.activity.inputFood3.adapter.InventoryStatusAdapter
import com.renrora.daliangbao.activity.inputFood3.present.InventoryStatusPresent
import com.renrora.daliangbao.activity.inputFood3.view.InventoryStatusView
import com.renrora.daliangbao.beans.DepotWeightBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InventoryStatusAct : BaseActivity<InventoryStatusView, InventoryStatusPresent>(), InventoryStatusView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.loss_tv)
    lateinit var lossTv: TextView
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    /**
     * Built once in init and kept for the screen's life; its click listener reads listData by
     * position, so reported positions must index this same list.
     */
    private var adapter: InventoryStatusAdapter? = null
    /**
     * Backing rows for the adapter; always cleared and refilled in place, never reassigned.
     */
    private var listData: MutableList<DepotWeightBean> = ArrayList()

    override fun init() {
        //本页面StatusBar字体色设为黑
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        // Pairs with unregister in onDestroy; without this, onRefreshData would never receive the
        // refresh event.
        EventBus.getDefault().register(this)

        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager

        // The null check keeps a single adapter and listener even if init runs again.
        if (adapter == null) {
            adapter = InventoryStatusAdapter(this, listData)
            adapter?.setOnItemClickedListener(object : InventoryStatusAdapter.OnItemClickedListener {
                override fun onItemClicked(position: Int) {
                    val intent = Intent(this@InventoryStatusAct, InventoryStatusDetailAct::class.java)
                    // Only the code goes to the detail screen, which fetches its own depot rows
                    // with it.
                    intent.putExtra("grainType", listData[position].grainType)
                    startActivity(intent)
                }
            })
        }
        recyclerView.adapter = adapter
        // First load; the answer comes back through getDepotWeightSuccess or getDepotWeightFail.
        getPresenter().getDepotWeight()
    }

    override fun getLayoutId(): Int = R.layout.activity_inventory_status

    override fun createView(): InventoryStatusView = this

    override fun createPresenter(): InventoryStatusPresent = InventoryStatusPresent()

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun getFoodTypeString(position: Int): String {
        when (listData[position].grainType) {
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

    override fun getDepotWeightSuccess(depotWeightBeanList: List<DepotWeightBean>) {
        // An empty result shows the no-data layout and hides the list instead of filling rows.
        if (depotWeightBeanList.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            // Clear then addAll keeps the object handed to the adapter in init, and
            // notifyDataSetChanged redraws every row.
            listData.clear()
            listData.addAll(depotWeightBeanList)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun getDepotWeightFail(string: String) {
        showToast(string)
    }

    /**
     * Reloads after a clean so the shown weights match the server again.
     */
    override fun cleanDepotWeightSuccess() {
        getPresenter().getDepotWeight()
    }

    override fun cleanDepotWeightFail(string: String) {
        showToast(string)
    }

    @OnClick(R.id.back_img, R.id.loss_tv)
    fun onViewClicked(view: View) {
        if (isFastDoubleClick(view.id)) {
            return
        }

        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
        }
    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(messageEvent: MessageEvent) {
        when (messageEvent.code) {
            90003 -> {
                listData.clear()
                adapter?.notifyDataSetChanged()
                getPresenter().getDepotWeight()
            }
        }
    }
}
