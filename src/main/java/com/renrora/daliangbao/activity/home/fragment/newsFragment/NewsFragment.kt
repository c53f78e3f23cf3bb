/*
 * Shows a banner carousel above a paged, pull-to-refresh list of articles. init sets up the banner
 * and list, then asks the presenter for banners and the first page, and the presenter answers
 * through the success and fail callbacks below. The listeners and callbacks share currentPage and
 * isRefresh. A refresh restarts at page 1 and replaces the list when data arrives, while load-more
 * moves to the next page and appends. A failed load-more steps the page back, and every result
 * ends both indicators.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseFragment
import com.renrora.daliangbao.activity.home.fragment.newsFragment.adapter.HomeNewsListAdapter
import com.renrora.daliangbao.activity.home.fragment.newsFragment.present.NewsFragmentPresent
import com.renrora.daliangbao.activity.home.fragment.newsFragment.util.GlideImageLoader
import com.renrora.daliangbao.activity.home.fragment.newsFragment.view.NewsFragmentView
import com.renrora.daliangbao.beans.ArticleBean
import com.renrora.daliangbao.beans.BannerBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.BannerConfig

class NewsFragment : BaseFragment<NewsFragmentView, NewsFragmentPresent>(), NewsFragmentView {

    @BindView(R.id.food_type_recycler_view)
    lateinit var foodRecyclerView: RecyclerView
    @BindView(R.id.recycler_view)
    lateinit var newsRecyclerView: RecyclerView
    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout
    @BindView(R.id.banner)
    lateinit var banner: Banner
    /**
     * The banner click handler indexes this list by position, so it is refilled in place and its
     * order must match the images given to the banner.
     */
    private val bannerList: MutableList<BannerBean> = ArrayList()
    private val listData: MutableList<ArticleBean> = ArrayList()
    private var adapter: HomeNewsListAdapter? = null
    private var pageSize: Int = 10
    /**
     * Page last requested, starting at 1; for example, two load-mores from the start request pages
     * 2 and 3.
     */
    private var currentPage: Int = 1
    /**
     * Set by the listeners before each request and read by the callbacks to choose replace or
     * append; the first load in init leaves it false, so page 1 is appended to the empty list.
     */
    private var isRefresh: Boolean = false

    override fun getContentViewId(): Int = R.layout.fragment_news


    override fun init() {

        banner.setIndicatorGravity(BannerConfig.CENTER)
        banner.setImageLoader(GlideImageLoader())
        banner.setOnBannerListener {
            val intent: Intent = Intent(context, BannerDetailAct::class.java)
            intent.putExtra("bannerBean", bannerList[it])
            startActivity(intent)
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        newsRecyclerView.layoutManager = manager
        // The adapter is created only once and wraps listData itself, so later changes to listData
        // plus notifyDataSetChanged update the rows.
        if (adapter == null) {
            adapter = HomeNewsListAdapter(context, listData)
        }
        newsRecyclerView.adapter = adapter

        presenter.getBannerData()

        refreshLayout.setOnRefreshListener {
            currentPage = 1
            isRefresh = true
            presenter.getNewsListData(currentPage, pageSize)

        }
        refreshLayout.setOnLoadMoreListener {
            // Incremented before the request; getNewsListDataFail undoes it if this page fails.
            currentPage++
            isRefresh = false
            presenter.getNewsListData(currentPage, pageSize)
        }
        presenter.getNewsListData(currentPage, pageSize)
    }


    override fun createView(): NewsFragmentView {
        return this
    }

    override fun createPresenter(): NewsFragmentPresent {
        return NewsFragmentPresent()
    }

    override fun getBannerDataSuccess(dataList: List<BannerBean>) {
        this.bannerList.clear()
        bannerList.addAll(dataList)
        banner.setImages(bannerList)
        banner.start()
    }

    override fun getBannerDataFail(string: String) {
        showToast(string)
    }

    override fun getNewsListDataSuccess(list: List<ArticleBean>) {
        // The old rows are cleared only when refreshed data arrives, so they stay visible while
        // refreshing and remain if the refresh fails.
        if (isRefresh) {
            listData.clear()
            adapter?.notifyDataSetChanged()
        }
        // An empty page adds nothing to the list, but the indicators below are
        // still ended.
        if (list.size > 0) {
            listData.addAll(list)
            adapter?.notifyDataSetChanged()
        }
        // Both indicators are ended whichever gesture started the request.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun getNewsListDataFail(string: String) {
        // Rolls back a failed load-more, for example page 3 failing returns to 2, so the next
        // load-more asks for page 3 again; a refresh stays at page 1.
        if (!isRefresh && currentPage > 1)
            currentPage--
        showToast(string)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

}
