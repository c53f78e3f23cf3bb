/*
 * Lists cars in a paged RecyclerView backed by userCarsList, which the presenter fills through
 * getUserCars(page, size). Pull-to-refresh resets the page to 1, and load-more advances it. Both
 * gestures set isRefresh. getUserCarsSuccess reads it to decide whether to clear the list before
 * adding, and getUserCarsFail reads it to decide whether to step the page back. An EventBus
 * subscription, registered in init and removed in onDestroy, clears the list and reloads page 1
 * when a message with code 20001 arrives.
 */
package com.renrora.daliangbao.activity.cars

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.cars.adapter.MyCarsAdapter
import com.renrora.daliangbao.activity.cars.present.MyCarsPresent
import com.renrora.daliangbao.activity.cars.view.MyCarsView
import com.renrora.daliangbao.beans.UserCars
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 已经添加的车辆
 */
class MyCarsAct : BaseActivity<MyCarsView, MyCarsPresent>(), MyCarsView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.add_car_tv)
    lateinit var addTv: TextView

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    /**
     * The adapter is built on this same instance, so the list is changed in place and then
     * followed by notifyDataSetChanged rather than being replaced.
     */
    private val userCarsList: MutableList<UserCars> = ArrayList()
    private var pageSize = 10
    /**
     * Pages start at 1. Refresh and the 20001 event both reset the page to 1, and load-more adds 1
     * before requesting.
     */
    private var currentPage = 1

    private var adapter: MyCarsAdapter? = null
    /**
     * Only a pull-to-refresh sets this to true. The first load from init leaves it false, which
     * works because the list is still empty and the new items are simply appended.
     */
    private var isRefresh = false

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        EventBus.getDefault().register(this)
        val manager = LinearLayoutManager(getContext())
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL))
        // Keeps the same adapter if init runs again, so it stays bound to userCarsList.
        if (adapter == null) {
            adapter = MyCarsAdapter(getContext(), userCarsList)
        }
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override//刷新
            fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                isRefresh = true
                presenter.getUserCars(currentPage, pageSize)
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override//加载更多
            fun onLoadMore(refreshLayout: RefreshLayout) {
                currentPage++
                isRefresh = false
                presenter.getUserCars(currentPage, pageSize)
            }
        })
        // Both getUserCarsSuccess and getUserCarsFail dismiss this dialog.
        showProgressDialog("正在获取车辆信息...")
        presenter.getUserCars(currentPage, pageSize)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getLayoutId(): Int = R.layout.activity_my_cars

    override fun createView(): MyCarsView {
        return this
    }

    override fun createPresenter(): MyCarsPresent {
        return MyCarsPresent()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getUserCarsSuccess(userCarsList: List<UserCars>?) {
        if (userCarsList != null) {
            if (isRefresh) {
                this.userCarsList.clear()
            }
            if (!userCarsList.isEmpty()) {
                // A refresh replaces the list and a load-more appends to it. An empty load-more page
                // or a null page leaves the current items as they are.
                this.userCarsList.addAll(userCarsList)
            }
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        }
        // Both finish calls run whichever gesture started the request, so the header or footer
        // animation stops on every success, including a null page.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Once the empty view is shown, the refresh layout is gone and can no longer be pulled.
        // Only onSubscribe makes it visible again.
        if (this.userCarsList.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        }
        dismissProgressDialog()
    }

    override fun getUserCarsFail(string: String) {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again.
        // For example, if loading page 3 fails, currentPage goes back to 2 and the next load-more
        // requests page 3.
        if (!isRefresh && currentPage > 1) {
            currentPage--
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
        dismissProgressDialog()
    }

    @OnClick(R.id.back_img, R.id.add_car_tv)
    fun OnViewClick(view: View) {
        // Ignores a click that isFastDoubleClick reports for this view id.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.add_car_tv -> {
                startActivity(Intent(this, AddCars::class.java))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribe(messageEvent: MessageEvent) {
        val code = messageEvent.code
        if (code == 20001) {
            // The list is emptied and the adapter notified before the request, so stale rows are
            // not shown while page 1 loads. The empty view is hidden here because
            // getUserCarsSuccess only ever shows it.
            userCarsList.clear()
            adapter?.notifyDataSetChanged()
            currentPage = 1
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
            presenter.getUserCars(currentPage, pageSize)
        }
    }

}
