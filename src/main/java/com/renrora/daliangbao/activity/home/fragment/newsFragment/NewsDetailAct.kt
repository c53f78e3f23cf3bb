/*
 * Shows one article, fetched by the id passed in the launching intent, with its paged comment
 * list, and lets a logged-in reader collect, like and comment on it. init wires the comment list
 * and a WebView built in code, hides the interaction rows, and asks the presenter for the article
 * detail. The success callback stores the ArticleBean, renders it by articleType and then requests
 * the first comment page. Collect and like taps go to the presenter, whose success callback flips
 * local state and adjusts the shown count. A new comment arrives as an EventBus event; once it is
 * posted, comments reload from page one and replace the list.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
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
import com.renrora.daliangbao.activity.home.fragment.newsFragment.adapter.CommentListAdapter
import com.renrora.daliangbao.activity.home.fragment.newsFragment.present.NewsDetailPresent
import com.renrora.daliangbao.activity.home.fragment.newsFragment.view.NewsDetailView
import com.renrora.daliangbao.activity.inputFood3.dialog.TipsDialog
import com.renrora.daliangbao.beans.ArticleBean
import com.renrora.daliangbao.beans.ArticleComment
import com.renrora.daliangbao.beans.ArticleCommentBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * @Description: 新闻文章明细页面
 */
class NewsDetailAct :BaseActivity<NewsDetailView, NewsDetailPresent>(),NewsDetailView{

    @BindView(R.id.back_img)
    lateinit var backImg:ImageView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.article_title_tv)
    lateinit var titleTv:TextView
    @BindView(R.id.time_tv)
    lateinit var timeTv:TextView
    @BindView(R.id.come_from_tv)
    lateinit var comeFromTv:TextView
    @BindView(R.id.comment_num_tv)
    lateinit var commentNumTv:TextView
    @BindView(R.id.article_detail_text_layout)
    lateinit var articleTextLayout:LinearLayout
    @BindView(R.id.article_detail_text_tv)
    lateinit var articleTextTv: HtmlTextView
    @BindView(R.id.interactive_layout)
    lateinit var interactiveLayout:LinearLayout
    @BindView(R.id.readed_num_tv)
    lateinit var readedNumTv:TextView
    @BindView(R.id.collection_num_tv)
    lateinit var collectionNumTv:TextView
    @BindView(R.id.thumbs_up_num_tv)
    lateinit var thumbsUpNumTv:TextView
    @BindView(R.id.share_num_tv)
    lateinit var shareNumTv:TextView
    @BindView(R.id.collection_img)
    lateinit var collectionImg:ImageView
    @BindView(R.id.thumbs_up_img)
    lateinit var thumbsUpImg:ImageView
    @BindView(R.id.comment_layout)
    lateinit var commentLayout:LinearLayout
    @BindView(R.id.splite_view_1)
    lateinit var spliteView1:View
    @BindView(R.id.splite_view_2)
    lateinit var spliteView2:View
    @BindView(R.id.collection_layout)
    lateinit var collectionLayout:LinearLayout
    @BindView(R.id.share_layout)
    lateinit var shareLayout:LinearLayout
    @BindView(R.id.thumbs_up_layout)
    lateinit var thumbsUpLayout:LinearLayout
    @BindView(R.id.creat_comment_tv)
    lateinit var creatCommentTv:TextView
    @BindView(R.id.web_view_layout)
    lateinit var webViewLayout:LinearLayout

    /**
     * Set in init from the int extra keyed "articleBean", which is 0 when absent; every presenter
     * call sends it through toString.
     */
    private var articleID:Int? = null

    /**
     * isCollection and isThumbsUp hold the current state; onViewClick sends flag "1" while a value
     * is false and "2" while it is true.
     */
    private var isCollection = false  //是否收藏
    private var isThumbsUp = false  //是否点赞

    /**
     * Fixed page size sent with every comment request.
     */
    private var pageSize = 10

    /**
     * 1-based comment page: raised before each load-more, rolled back on failure, reset to 1 after
     * a new comment is posted.
     */
    private var currentPage = 1

    /**
     * Stays true until the WebView first reports full progress; after that
     * shouldOverrideUrlLoading no longer calls loadUrl.
     */
    private var isFirstUrl = true

    /**
     * Set only by addCommentDataSuccess, so the next successful comment page replaces listData
     * instead of appending; any success response clears it.
     */
    private var isRefresh = false

    /**
     * Cached once in init to pick the detail request; the click handlers check login again at tap
     * time.
     */
    private var isLogin = false//是否登陆

    private var articleBean : ArticleBean? = null
    /**
     * Handed to CommentListAdapter when it is created and never reassigned; it is changed in
     * place, followed by notifyDataSetChanged.
     */
    private var listData = mutableListOf<ArticleCommentBean>()

    private var adapter:CommentListAdapter? = null

    /**
     * Created in initWebView; onDestroy destroys it and sets it to null, after which every ?. call
     * on it does nothing.
     */
    private var myWebView:WebView? = null



    override fun createView() = this

    override fun createPresenter()= NewsDetailPresent()

    override fun getLayoutId()= R.layout.activity_news_detail

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        // Registering here pairs with the unregister in onDestroy and is what lets onSubscriber
        // receive comment events.
        EventBus.getDefault().register(this)
        articleID = intent.getIntExtra("articleBean",0)
        initRecyclerView()
        initWebView()
        // These four views stay hidden until showArticle shows them or the WebView reports full
        // progress.
        interactiveLayout.visibility = View.INVISIBLE
        commentLayout.visibility = View.INVISIBLE
        spliteView1.visibility = View.INVISIBLE
        spliteView2.visibility = View.INVISIBLE
        // Comments are requested only from getArticleDetailSuccess, so they are never loaded if
        // the detail request fails. A logged-out reader gets the public detail.
        isLogin = MyApplication.getInstance()!!.isLogin()
        if (isLogin) presenter.getArticleDetailWithLogin(articleID.toString()) else presenter.getArticleDetail(articleID.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (myWebView != null) {
            // Before the view is detached and destroyed, it is given an empty page and any load in
            // progress is stopped.
            myWebView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            myWebView?.stopLoading()
            val parent = myWebView?.getParent() as ViewGroup
            parent?.removeView(myWebView)
            myWebView?.clearHistory()
            myWebView?.destroy()
            myWebView = null
        }
    }



    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(){
        // Built with the application context and added to webViewLayout using webViewLayout's own
        // layoutParams.
        myWebView = WebView(applicationContext).apply {
            webViewLayout.addView(this,webViewLayout.layoutParams)
            val settings = settings
            if (settings != null) {
                settings!!.javaScriptEnabled = true
                // Per WebSettings, a cached copy is used whenever one exists, even if expired, and
                // the network only otherwise.
                settings!!.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                // Wide viewport plus overview mode fit the page to the screen width; SINGLE_COLUMN
                // lays text out in one column.
                settings!!.useWideViewPort = true
                settings!!.loadWithOverviewMode = true
                settings!!.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            }

            webViewClient = object :WebViewClient(){
                override fun shouldOverrideUrlLoading(view: WebView,url: String): Boolean {
                    // only the first page is loaded inside the view; later links are swallowed
                    if (isFirstUrl){
                        view.loadUrl(url)
                    }
                    // Returning true stops the WebView from handling the navigation itself, so
                    // only the explicit loadUrl above loads anything.
                    return true
                }
            }

            webChromeClient = object :WebChromeClient(){
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                 // This fires both for the HTML loaded by showArticle and for a remote articleUrl,
                 // so either path reveals the interaction rows.
                 if (newProgress==100){
                     isFirstUrl = false
                     interactiveLayout.visibility = View.VISIBLE
                     commentLayout.visibility = View.VISIBLE
                     spliteView1.visibility = View.VISIBLE
                     spliteView2.visibility = View.VISIBLE
                 }
                }
            }

        }

    }

    private fun initRecyclerView(){
        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        if (adapter==null){
            adapter = CommentListAdapter(this,listData)
        }
        recyclerView.adapter = adapter

        // Pull-to-refresh is off and only load-more paging is used; the list is refreshed in code
        // after a new comment is posted.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener{
            // The page is raised before the request; getCommentDataFail lowers it again if it is
            // above 1.
            currentPage ++
            presenter.getCommentData(articleID.toString(),currentPage.toString(),pageSize.toString())
        }
    }

    private fun showData(){
        if (articleBean==null){
            return
        }
        // articleType 1 renders articleText as HTML and 2 loads articleUrl; any other value
        // renders neither, but the counts below are still filled in.
        when(articleBean?.articleType){
            1->{
                showArticle()
            }
            2->{
                showWebView()
            }
        }
        readedNumTv.text = articleBean?.articleRead.toString()
        collectionNumTv.text = articleBean?.articleCollect.toString()
        thumbsUpNumTv.text = articleBean?.articlePraise.toString()
        shareNumTv.text = articleBean?.articleShare.toString()
        // isPraise and isCollect use 1 for set and 2 for not set; other values leave the icon
        // untouched. needRestNum is false here, so the counts just written are not adjusted.
        when(articleBean?.isPraise){
            1->{
                changeThumbUp(true)
            }
            2->{changeThumbUp(false)}
        }
        when(articleBean?.isCollect){
            1->{ changeCollection(true) }
            2->{ changeCollection(false) }
        }
    }

    private fun showWebView(){
        articleTextLayout.visibility = View.GONE
        webViewLayout.visibility = View.VISIBLE
        // A blank or null URL loads nothing.
        if (!articleBean?.articleUrl.isNullOrBlank()) {
            myWebView?.loadUrl(articleBean?.articleUrl)
        }
    }

    private fun showArticle(){
        // For text articles the interaction rows are shown at once rather than waiting for the
        // WebView progress callback.
        interactiveLayout.visibility = View.VISIBLE
        commentLayout.visibility = View.VISIBLE
        spliteView1.visibility = View.VISIBLE
        spliteView2.visibility = View.VISIBLE
        articleTextLayout.visibility = View.VISIBLE
        webViewLayout.visibility = View.VISIBLE
        titleTv.text = articleBean?.articleTitle
        comeFromTv.text = articleBean?.articleFrom
        timeTv.text = articleBean?.articleTime
        // A null text becomes an empty body. The text is wrapped in a minimal page whose viewport
        // meta sets device width with zoom disabled.
        var articleText = articleBean?.articleText ?:""
        articleText =
                "<html><header><meta name=\"viewport\" content=\"width=device-width, " +
                        "initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style type=\"text/css\"> " +
                        "</style></header><body>$articleText</body></html>"

        // Loaded with a null base URL and no history URL.
        myWebView?.loadDataWithBaseURL(null, articleText, "text/html", "utf-8", null)
    }

    private fun changeCollection(isCollection: Boolean) {
        changeCollection(isCollection, false)
    }

    /**
     * needRestNum is true only from collectionAndThumbUpSuccess. The count is read back from the
     * TextView; for example "12" becomes "13" when collecting, and "0" would become -1 and is
     * clamped to 0 when uncollecting.
     */
    private fun changeCollection(isCollection: Boolean, needRestNum: Boolean) {
        this.isCollection = isCollection
        if (isCollection) {
            collectionImg.setBackgroundResource(R.mipmap.ic_iscollection)
            if (needRestNum) {
                val num = Integer.parseInt(collectionNumTv.text.toString())+1
                collectionNumTv.setText(num.toString())
            }
        } else {
            collectionImg.setBackgroundResource(R.mipmap.ic_uncollection)
            if (needRestNum) {
                var num = Integer.parseInt(collectionNumTv.text.toString())-1
                if (num<0){
                    num = 0
                }
                collectionNumTv.setText(num.toString())
            }
        }
        // Posts a MessageEvent with code 90002 on every call, including the call from showData
        // when the detail first loads.
        EventBus.getDefault().post(MessageEvent(90002))
    }

    private fun changeThumbUp(isThumbsUp: Boolean) {
        changeThumbUp(isThumbsUp, false)
    }

    /**
     * Same counting rule as changeCollection applied to the like count, but no event is posted.
     */
    private fun changeThumbUp(isThumbsUp: Boolean, needRestNum: Boolean) {
        this.isThumbsUp = isThumbsUp
        if (isThumbsUp) {
            thumbsUpImg.setBackgroundResource(R.mipmap.ic_isthumbs_up)
            if (needRestNum) {
                val num = Integer.parseInt(thumbsUpNumTv.text.toString())+1
                thumbsUpNumTv.setText(num.toString())
            }
        } else {
            thumbsUpImg.setBackgroundResource(R.mipmap.ic_unthumbs_up)
            if (needRestNum) {
                var num = Integer.parseInt(thumbsUpNumTv.text.toString())-1
                if (num<0){
                    num = 0
                }
                thumbsUpNumTv.setText(num.toString())
            }
        }

    }

    /**
     * Shown when a reader who is not logged in taps comment, collect or like.
     */
    private fun showTipsDialog(){
        TipsDialog(this,"\u4e3a\u4e86\u4e0d\u5f71\u54cd\u60a8\u7684\u6b63\u5e38\u4f7f\u7528\uff0c\u8bf7\u524d\u5f80\u767b\u5f55\u3002").show()
    }


    /**
     * currentPage is 1 here unless a load-more has already raised it.
     */
    override fun getArticleDetailSuccess(articleBean:ArticleBean) {
        this.articleBean = articleBean
        showData()
        //获取评论列表
        presenter.getCommentData(articleID.toString(),currentPage.toString(),pageSize.toString())
    }

    override fun getArticleDetailFail(string:String) {
        showToast(string)
    }

    /**
     * collectionType echoes the first argument of collectionAndThumbUp: "1" for collect and "2"
     * for like. State is toggled from the local value rather than read from a response; for
     * example, with isCollection false and count "12", the result is true and "13".
     */
    override fun collectionAndThumbUpSuccess(collectionType:String) {
        when(collectionType){
            "1"->{
                changeCollection(!isCollection,true)
            }
            "2"->{
                changeThumbUp(!isThumbsUp,true)
            }
        }
    }

    override fun collectionAndThumbUpFail(string:String) {
        showToast(string)
    }

    /**
     * Null records end the load-more spinner and clear isRefresh without touching the list.
     */
    override fun getCommentDataSuccess(articleComment: ArticleComment) {
        if (articleComment.records==null){
            isRefresh = false
            refreshLayout.finishLoadMore()
            return
        }
        // For example, after a new comment with isRefresh set, a page of 3 records clears the
        // list, adds the 3, and the label shows totalRecords.
        if (isRefresh){
            listData.clear()
        }
        listData.addAll(articleComment.records!!)
        if (listData.size>0){
            commentNumTv.text = String.format(getString(R.string.comment_num_text),articleComment.totalRecords)
            commentNumTv.visibility = View.VISIBLE
            adapter?.notifyDataSetChanged()
        }else{
            // An empty list hides the count label; the adapter is not notified in this branch.
            commentNumTv.visibility = View.INVISIBLE
        }
        isRefresh = false
        refreshLayout.finishLoadMore()
    }

    override fun getCommentDataFail(string:String) {
        showToast(string)
        // Rolling back lets the next load-more ask for the same page again; page 1 is never
        // lowered.
        if (currentPage > 1) {
            currentPage --
        }
        refreshLayout.finishLoadMore()
    }

    override fun addCommentDataSuccess() {
        // Reloading from page 1 with isRefresh set makes the new comment appear in a list that
        // replaces the old one.
        currentPage = 1
        isRefresh = true
        presenter.getCommentData(articleID.toString(),currentPage.toString(),pageSize.toString())
    }

    override fun addCommentDataFail(string:String) {
        showToast(string)
    }

    /**
     * Runs on the main thread; only code 90001 is handled, and its data is forwarded with the
     * article id to addCommentData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriber(messageEvent: MessageEvent){
        if (messageEvent.code==90001){
            val data = messageEvent.data
            presenter.addCommentData(articleID.toString(),data)
        }
    }

    @OnClick(R.id.back_img,R.id.collection_layout,R.id.share_layout,R.id.creat_comment_tv,R.id.thumbs_up_layout)
    fun onViewClick(view:View){
        // Returns early when isFastDoubleClick reports true for this view id. Each action below
        // checks login at tap time, not through the cached isLogin.
        if (isFastDoubleClick(view.id))return
        when(view.id){
            R.id.back_img->{ finishActivity() }
            R.id.creat_comment_tv->{//发表评论
                if (!MyApplication.getInstance()!!.isLogin()){
                    showTipsDialog()
                    return
                }
                // Opens FloatEdittorAct; the comment itself comes back through onSubscriber.
                startActivity(Intent(this,FloatEdittorAct::class.java))
            }
            R.id.collection_layout->{//收藏及取消收藏
                if (!MyApplication.getInstance()!!.isLogin()){
                    showTipsDialog()
                    return
                }
                // The flag is chosen from local state, and the first argument "1" marks the
                // request as a collect action.
                val collectionFlag = if (!isCollection)"1" else "2"
                presenter.collectionAndThumbUp("1",collectionFlag,articleID.toString())
            }
            R.id.thumbs_up_layout->{//点赞
                if (!MyApplication.getInstance()!!.isLogin()){
                    showTipsDialog()
                    return
                }
                // Same toggle as collect, sent with type "2" so that collectionAndThumbUpSuccess
                // routes it to changeThumbUp.
                val thumbsUpFlag = if (!isThumbsUp)"1" else "2"
                presenter.collectionAndThumbUp("2",thumbsUpFlag,articleID.toString())
            }

        }

    }

}
