/*
 * Shows a paged, pull-to-refresh list of news items and fills it from the presenter's callbacks.
 * The refresh and load-more listeners share currentPage, isRefresh and dataList with
 * getNewsDataSuccess and getNewsDataFail. A listener sets the page and mode and asks the presenter
 * for that page. The callback then replaces or extends the list, or on failure rolls the page
 * back. An empty list swaps the recycler view for a no-data layout.
 */
package com.renrora.daliangbao.activity.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.adapter.NewsAdapter
import com.renrora.daliangbao.activity.home.present.HomeNewsPresent
import com.renrora.daliangbao.activity.home.view.HomeNewsView
import com.renrora.daliangbao.beans.HomeNewsBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class HomeNewsAct : BaseActivity<HomeNewsView, HomeNewsPresent>(),HomeNewsView{

    @BindView(R.id.back_img)
    lateinit var backImg:ImageView

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout:SmartRefreshLayout

    @BindView(R.id.address_recycler_view)
    lateinit var recyclerView:RecyclerView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout:LinearLayout

    private var adapter:NewsAdapter?=null
    private val dataList:MutableList<HomeNewsBean> = ArrayList()
    /**
     * Fixed at 10 items per request; only currentPage changes between calls.
     */
    private var pageSize = 10
    private var currentPage = 1
    private var isRefresh = false

    override fun getLayoutId(): Int {
        return R.layout.activity_home_news
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))
        if(adapter == null){
            adapter = NewsAdapter(this,dataList)
        }
        recyclerView.adapter = adapter

        // Pull-to-refresh restarts at page 1 and marks the result to replace the current list.
        refreshLayout.setOnRefreshListener {
            currentPage = 1
            isRefresh = true
            presenter.getNewsData(currentPage,pageSize)
        }
        refreshLayout.setOnLoadMoreListener {
            // Load-more advances the page before the request; getNewsDataFail steps it back if the
            // request fails.
            currentPage++
            isRefresh = false
            presenter.getNewsData(currentPage,pageSize)
        }
        // The first load runs with isRefresh false and page 1, so its result is appended to the
        // still empty list.
        presenter.getNewsData(currentPage,pageSize)
    }

    override fun createView(): HomeNewsView {
        return this
    }

    override fun createPresenter(): HomeNewsPresent {
        return HomeNewsPresent()
    }

    @OnClick(R.id.back_img)
    fun onViewClick(view: View){
        // Returns early when isFastDoubleClick reports a repeated tap on this view id.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when(view.id){
            R.id.back_img->{finishActivity()}
        }
    }

    override fun getNewsDataSuccess(list: List<HomeNewsBean>) {
        // Both finish calls are made because only the active one of refresh or load-more has
        // anything to stop.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        if(isRefresh){
            dataList.clear()
        }
        dataList.addAll(list)
        adapter?.notifyDataSetChanged()
        // The list is empty only when a refresh or the first load returns nothing; an empty later
        // page leaves earlier items visible.
        if(dataList.isEmpty()){
            noDataLayout.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }else{
            noDataLayout.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun getNewsDataFail(string: String) {
        showToast(string)
        // Rolls back the page that load-more advanced. A failed page 3 returns to 2, so the next
        // load-more requests 3 again. A refresh failure keeps page 1.
        if(!isRefresh && currentPage > 1){
            currentPage--
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }
}
