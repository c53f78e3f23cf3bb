/*
 * Shows a paged list of feedback entries fetched through the presenter: pull-to-refresh restarts
 * at page 1, and load-more asks for the next page. Results come back through getFeedsSuccess or
 * getFeedFail. These either replace or append to listData, which the adapter shares, and switch
 * between the list and an empty-state layout. The activity registers on the default EventBus in
 * init and unregisters in onDestroy. While registered, an event with code 20002 clears the list
 * and fetches page 1 again.
 */
package com.renrora.daliangbao.activity.settings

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
import com.renrora.daliangbao.activity.settings.adapter.FeedBackAdapter
import com.renrora.daliangbao.activity.settings.present.FeedBackPresent
import com.renrora.daliangbao.activity.settings.view.FeedBackView
import com.renrora.daliangbao.beans.FeedImage
import com.renrora.daliangbao.beans.FeedImageBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedBackAct: BaseActivity<FeedBackView, FeedBackPresent>(),FeedBackView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.add_feed_tv)
    lateinit var addFeed: TextView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    /**
     * Decides whether the next successful response replaces listData (true, after a
     * pull-to-refresh) or is appended to it (false, after load-more).
     */
    private var isRefresh = false
    private var pageSize = 10
    private var currentPage = 1
    /**
     * The adapter holds this same list instance, so the list is only mutated in place and the
     * adapter is notified, never reassigned.
     */
    private val listData = ArrayList<FeedImage>()
    private var adapter: FeedBackAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_feed_back
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        // Must stay paired with the unregister in onDestroy; without this call the @Subscribe
        // handler below never receives events.
        EventBus.getDefault().register(this)

        val linearLayoutManger = LinearLayoutManager(context)
        linearLayoutManger.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = linearLayoutManger
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        if (adapter == null){
            adapter = FeedBackAdapter(context, listData)
        }
        recyclerView.adapter = adapter

        refreshLayout.setOnRefreshListener {
            currentPage = 1
            isRefresh = true
            presenter.getFeeds(currentPage, pageSize)
        }

        refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request is sent, and getFeedFail undoes it: if
            // loading page 3 fails, currentPage returns to 2, so the next load-more asks for page
            // 3 again.
            currentPage++
            isRefresh = false
            presenter.getFeeds(currentPage, pageSize)
        }
        // The first load runs with isRefresh still false, so results are appended; listData is
        // empty at this point, so the outcome is the same as a replace.
        showProgressDialog("正在获取数据...")
        presenter.getFeeds(currentPage, pageSize)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun createView(): FeedBackView {
        return this
    }

    override fun createPresenter(): FeedBackPresent {
        return FeedBackPresent()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getFeedsSuccess(feedImageBean: FeedImageBean) {
        dismissProgressDialog()
        if (!feedImageBean.records.isEmpty()) {
            if (isRefresh){
                listData.clear()
            }
            listData.addAll(feedImageBean.records)
            adapter?.notifyDataSetChanged()
        }
        // Both finish calls run on every response, because the same callback serves refresh and
        // load-more and only one of them is in progress.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()

        // The empty state is judged on the accumulated list, not on this page, so a load-more that
        // returns no records keeps the existing list visible.
        if (listData.isEmpty()){
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
    }

    override fun getFeedFail(string: String) {
        // Only a failed load-more beyond page 1 is rolled back; a failed refresh leaves
        // currentPage at 1.
        if (!isRefresh && currentPage > 1) {
            currentPage--
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        dismissProgressDialog()
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
    }

    @OnClick(R.id.back_img, R.id.add_feed_tv)
    fun OnViewClick(view: View){
        if (isFastDoubleClick(view.id)){
            return
        }
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.add_feed_tv -> startActivity(Intent(this, AddFeedAct::class.java))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowUserCenter(messageEvent: MessageEvent) {
        when(messageEvent.code){
            // reload the feed list from the first page
            20002 ->{
                // Clearing first matters because isRefresh may still be false from an earlier
                // load-more, in which case the fetched page is appended to the now-empty list
                // instead of to the old entries.
                listData.clear()
                adapter?.notifyDataSetChanged()
                currentPage = 1
                presenter.getFeeds(currentPage, pageSize)
            }
        }
    }
}
