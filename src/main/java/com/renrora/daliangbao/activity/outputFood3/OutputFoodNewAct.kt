/*
 * Shows a list of grouped food records loaded with order type "2", and lets the user edit, delete,
 * search or add records. init sets up the list, the adapter's edit and delete callbacks and the
 * presenter, then requests page 1. The presenter answers through getFoodDataSuccess or
 * getFoodDataFail, which either refill the shared listData2 or show a toast. A delete passes
 * through a confirm dialog, a progress dialog and deleteFoodData, and success reloads page 1.
 * EventBus is registered in init and unregistered in onDestroy, so an event with code 60002
 * reloads the list while the activity is alive.
 */
package com.renrora.daliangbao.activity.outputFood3

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.AddInputFoodAct
import com.renrora.daliangbao.activity.inputFood3.InventoryStatus2Act
import com.renrora.daliangbao.activity.inputFood3.InventoryStatusAct
import com.renrora.daliangbao.activity.inputFood3.SearchFoodNewAct
import com.renrora.daliangbao.activity.inputFood3.adapter.FoodExpandAdapter
import com.renrora.daliangbao.activity.inputFood3.bean.GroupBean
import com.renrora.daliangbao.activity.inputFood3.dialog.DeleteDialog
import com.renrora.daliangbao.activity.inputFood3.fragment.SlideViewWithTouch
import com.renrora.daliangbao.activity.outputFood3.present.OutputFoodNewPresent
import com.renrora.daliangbao.activity.outputFood3.view.OutputFoodNewView
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.renrora.daliangbao.views.MyRelativeLayout
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OutputFoodNewAct : BaseActivity<OutputFoodNewView, OutputFoodNewPresent>(), OutputFoodNewView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.residual_weight_tv)
    lateinit var resdualWeightTv: TextView
    @BindView(R.id.search_linear_layout)
    lateinit var searchLayout: LinearLayout
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout
    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout
    @BindView(R.id.add_img)
    lateinit var addImg: ImageView
    @BindView(R.id.add_layout)
    lateinit var addLayout: MyRelativeLayout

    /**
     * Built once in init over listData2. After that the list is changed in place, and the adapter
     * is told through notifyDataSetChanged.
     */
    private var adapter2: FoodExpandAdapter? = null
    /**
     * Backing list handed to the adapter. It is cleared and refilled but never reassigned, so the
     * adapter keeps the same object.
     */
    private var listData2: MutableList<GroupBean> = mutableListOf()

    /**
     * Page size and page number are sent with every list request. With load more disabled,
     * currentPage is only ever set to 1 here, so each request asks for the first page of 10
     * records.
     */
    private var pageSize: Int = 10
    private var currentPage: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_output_food_new
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        // This registration must be undone in onDestroy. Otherwise the bus keeps a reference to a
        // finished activity and still delivers events to it.
        EventBus.getDefault().register(this)
        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // The null check keeps a single adapter if init runs again.
        if (adapter2 == null) {
            adapter2 = FoodExpandAdapter(this, listData2)
        }
        adapter2?.setOnFunctionClickListener(object : FoodExpandAdapter.OnFunctionClickListener {
            override fun onDelete(orderId: Long?) { // 删除
                // A null id leaves nothing to delete, so the callback returns before any dialog
                // opens.
                if (orderId == null) return
                showDeleteDialog(orderId)
            }

            override fun onModify(orderId: Long?, orderType: String?) { // 编辑
                if (orderId == null) return
                val intent = Intent()
                // Order type "1" opens the input edit screen and "2" opens the output edit screen.
                // Both receive the id as a string under orderID; for example, 42 becomes "42".
                when (orderType) {
                    "1" -> { // 进入入库编辑
                        intent.setClass(this@OutputFoodNewAct, AddInputFoodAct::class.java)
                    }
                    "2" -> { // 进入出库编辑
                        intent.setClass(this@OutputFoodNewAct, AddOutputFoodNewAct::class.java)
                    }
                }
                intent.putExtra("orderID", orderId.toString())
                startActivity(intent)
            }
        })
        recyclerView.adapter = adapter2
        // 下拉刷新和上拉加载都不可用
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)

        addLayout.setOnTouchListener(SlideViewWithTouch())

        // Initial request: "2", then six empty strings, then page 1 with size 10. The reply
        // arrives in getFoodDataSuccess or getFoodDataFail.
        presenter.getFoodData("2", "", "", "", "", "", "", currentPage, pageSize)
    }

    override fun createView(): OutputFoodNewView {
        return this
    }

    override fun createPresenter(): OutputFoodNewPresent {
        return OutputFoodNewPresent()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // 确认删除弹框
    private fun showDeleteDialog(orderId: Long) {
        val dialog = DeleteDialog(this)
        // The delete starts only from the dialog's listener. The progress dialog shown here is
        // dismissed by whichever of deleteFoodDataSuccess or deleteFoodDataFail runs.
        dialog.setOnDeleteListener {
            showProgressDialog("正在删除...")
            presenter.deleteFoodData(orderId.toString())
        }
        dialog.show()
    }

    override fun getFoodDataSuccess(todayFoodBean: List<GroupBean>) {
        // Clearing first means a reply with no items leaves the list empty, and the no-data layout
        // is shown instead.
        listData2.clear()
        if (!todayFoodBean.isEmpty()) {
            listData2.addAll(todayFoodBean)
            adapter2?.notifyDataSetChanged()
        }
        // Exactly one of the list container and the no-data layout is visible. For example, three
        // groups show the list, while zero groups show noDataLayout.
        if (listData2.size > 0) {
            refreshLayout.visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE
        } else {
            refreshLayout.visibility = View.GONE
            noDataLayout.visibility = View.VISIBLE
        }
    }

    override fun getFoodDataFail(string: String) {
        showToast(string)
    }

    override fun deleteFoodDataSuccess() {
        dismissProgressDialog()
        showToast("删除成功")
        // After a delete, the list restarts from page 1 so the removed order drops out of the
        // view.
        currentPage = 1
        presenter.getFoodData("2", "", "", "", "", "", "", currentPage, pageSize)
    }

    override fun deleteFoodDataFail(string: String) {
        dismissProgressDialog()
        showToast(string)
    }

    @OnClick(R.id.back_img, R.id.add_img, R.id.search_linear_layout, R.id.residual_weight_tv)
    fun onViewClicked(view: View) {
        // Repeated taps on a view id that isFastDoubleClick flags are dropped, so one quick double
        // tap cannot open two screens.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            } // 返回
            R.id.add_img -> {
                startActivity(Intent(this, AddOutputFoodNewAct::class.java))
            } // 新增
            R.id.search_linear_layout -> {  // 出库搜索页面，不搜索车次
                val intent = Intent(this, SearchFoodNewAct::class.java).apply {
                    putExtra("needSearchCar", false)
                    putExtra("orderType", "2") // 搜索类型为出库
                }
                startActivity(intent)
            }
            R.id.residual_weight_tv -> {
                // The stock screen that opens depends on userDepot: "1" and "2" each have their
                // own activity. A missing user or any other value does nothing.
                val userData = MyApplication.instance?.userData
                if (userData != null) {
                    if (userData.userDepot == "1") {
                        startActivity(Intent(this, InventoryStatusAct::class.java))
                    } else if (userData.userDepot == "2") {
                        startActivity(Intent(this, InventoryStatus2Act::class.java))
                    }
                }
            }
        }
    }

    //接收发过来的消息bean
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriber(messageEvent: MessageEvent) { // 数据更新
        // Only code 60002 triggers a reload, using the current page and size; every other code is
        // ignored.
        when (messageEvent.code) {
            60002 -> { // 编辑页面修改
                presenter.getFoodData("2", "", "", "", "", "", "", currentPage, pageSize)
            }
            else -> {
            }
        }
    }
}
