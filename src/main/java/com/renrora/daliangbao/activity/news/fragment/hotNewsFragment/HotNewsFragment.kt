/*
 * Shows a vertical news list with dividers, a header row and pull-to-refresh. The fragment is its
 * own HotNewsView, and the overrides give BaseFragment the layout id, this view and a new
 * HotNewsPresent. In init the list gets its layout manager, a divider, the adapter over dataList
 * and the inflated header. The refresh and load-more listeners only change the paging fields.
 */
package com.renrora.daliangbao.activity.news.fragment.hotNewsFragment

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseFragment
import com.renrora.daliangbao.activity.news.adapter.NewsAdapter
import com.renrora.daliangbao.activity.news.fragment.hotNewsFragment.present.HotNewsPresent
import com.renrora.daliangbao.activity.news.fragment.hotNewsFragment.view.HotNewsView
import com.renrora.daliangbao.beans.HomeNewsBean
import com.donkingliang.headerviewadapter.view.HeaderRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class HotNewsFragment : BaseFragment<HotNewsView, HotNewsPresent>(),

    HotNewsView {
    /**
     * Filled in by ButterKnife from the layout; as a lateinit property it throws if init reads it
     * before binding.
     */
    @BindView(R.id.address_recycler_view)
    lateinit var recyclerView: HeaderRecyclerView

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    /**
     * A new header is inflated and assigned on every call to init.
     */
    lateinit var headerView: View

    private var dataList: List<HomeNewsBean> = arrayListOf()
    /**
     * Created only while null, so a second call to init keeps the same adapter and its data.
     */
    private var adapter: NewsAdapter? = null


    private var pageSize = 10
    /**
     * Pages count from 1. Two load-mores from the start give 3, and a refresh sets it back to 1.
     */
    private var currentPage = 1
    private var isRefresh = false
    override fun init() {
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        recyclerView!!.layoutManager = manager
        recyclerView!!.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        if (adapter == null) {
            adapter = NewsAdapter(context, dataList)
        }

        recyclerView!!.adapter = adapter!!
        val inflater = LayoutInflater.from(context)
        // Passing the list as the parent with false gives the header the list's layout parameters
        // without attaching it; addHeaderView then puts it above the items.
        headerView = inflater.inflate(R.layout.layout_recycler_view_header_view,
            recyclerView, false)
        recyclerView.addHeaderView(headerView)

        refreshLayout.setOnRefreshListener {
            currentPage = 1
            isRefresh = true
        }

        refreshLayout.setOnLoadMoreListener {
            currentPage++
            isRefresh = false
        }


    }

    override fun createView(): HotNewsView {
        return this
    }

    override fun createPresenter(): HotNewsPresent {
        return HotNewsPresent()
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_hot_news
    }
}
