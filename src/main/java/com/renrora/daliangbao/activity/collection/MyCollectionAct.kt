/*
 * Screen that shows the user's collected articles in a paged list with pull-to-refresh and
 * load-more. init wires both gestures to the presenter's getCollectionData with the current page
 * and a page size of 10, then requests the first page. Results come back through
 * getCollectionDatasuccess or getCollectionDataFail, which read the shared currentPage and
 * isRefresh fields to decide whether to replace or append items and whether to roll the page back.
 * An EventBus event with code 90002 empties the list and reloads page one. The activity registers
 * with EventBus in init and unregisters in onDestroy.
 */
package com.renrora.daliangbao.activity.collection

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.collection.present.MyCollectionPresent
import com.renrora.daliangbao.activity.collection.view.MyCollectionView
import com.renrora.daliangbao.activity.home.fragment.newsFragment.adapter.HomeNewsListAdapter
import com.renrora.daliangbao.beans.ArticleBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCollectionAct : BaseActivity<MyCollectionView,MyCollectionPresent>(),MyCollectionView{

    @BindView(R.id.back_img)
    lateinit var backImg:ImageView

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout:SmartRefreshLayout

    @BindView(R.id.recycler_view)
    lateinit var recyclerView:RecyclerView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout:LinearLayout
    private var pageSize:Int = 10
    private var currentPage:Int = 1
    /**
     * True while the pending request came from pull-down refresh: on success the list is cleared
     * only then, and on failure the page is stepped back only when this is false.
     */
    private var isRefresh:Boolean = false
    /**
     * Handed to the adapter in init; it is cleared and appended in place, and the adapter is
     * notified after each change.
     */
    private val listData : MutableList<ArticleBean> by lazy { mutableListOf<ArticleBean>()}

    private var adapter : HomeNewsListAdapter? = null


    override fun getLayoutId(): Int {
        return  R.layout.activity_my_collection
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this);
        EventBus.getDefault().register(this)


        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Creates the adapter only once, so a repeated init does not replace it.
        if (adapter==null)
            adapter = HomeNewsListAdapter(context,listData)
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener {
            currentPage = 1
            isRefresh = true
            presenter.getCollectionData(currentPage,pageSize)
        }

        // Load-more advances the page before requesting it. If that request fails,
        // getCollectionDataFail steps it back: a failed page 3 returns currentPage to 2, so the
        // next load-more asks for page 3 again.
        refreshLayout.setOnLoadMoreListener {
            currentPage++
            isRefresh = false
            presenter.getCollectionData(currentPage,pageSize)
        }

        // The first load asks for page 1 with isRefresh still false, so its items are appended to
        // the empty list.
        presenter.getCollectionData(currentPage,pageSize)
    }

    override fun createView() = this


    override fun createPresenter() = MyCollectionPresent()


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun getCollectionDatasuccess(list: List<ArticleBean>) {
        // A page from a refresh replaces the list; any other page is appended. An empty page
        // leaves the list and adapter untouched, but the indicators below are still stopped.
        if (isRefresh){
            listData.clear()
        }
        if (list.size>0){
            listData.addAll(list)
            adapter?.notifyDataSetChanged()
        }
        // Visibility follows the whole accumulated list, so an empty later page keeps earlier
        // items visible. The no-data layout shows only when nothing at all has loaded.
        if (!listData.isNullOrEmpty()){
            recyclerView.visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE
        }else{
            recyclerView.visibility = View.GONE
            noDataLayout.visibility = View.VISIBLE
        }
        // Both indicators are stopped because the callback does not record which gesture started
        // the request.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun getCollectionDataFail(string:String) {
        // Undoes the load-more increment. A refresh, or a failure while on page 1, leaves the page
        // unchanged.
        if (!isRefresh && currentPage > 1) currentPage--
        showToast(string)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    @OnClick(R.id.back_img)
    fun onClicked(view: View){
        // Returns early when isFastDoubleClick reports a rapid repeat tap on this view.
        if (isFastDoubleClick(view.id)){
            return
        }
        when(view.id){
            R.id.back_img->
                finishActivity()


        }
    }

    /**
     * Delivered on the main thread because the handler changes the list and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriber(messageEvent:MessageEvent){
        // Code 90002 resets paging: the list empties at once and page 1 is requested. isRefresh
        // keeps its last value, which is harmless because the list has already been cleared.
        if (messageEvent.code == 90002){
            listData.clear()
            adapter?.notifyDataSetChanged()
            currentPage = 1
            presenter.getCollectionData(currentPage,pageSize)
        }
    }
}
