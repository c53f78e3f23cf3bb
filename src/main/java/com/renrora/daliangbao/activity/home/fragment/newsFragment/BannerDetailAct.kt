/*
 * Shows one banner, read from the parcelable extra named bannerBean, either as HTML in a scrolling
 * HtmlTextView or as a web page in a WebView created on demand. init reads the extra and calls
 * showData. showData picks the mode by bannerType and calls needUseWebView to switch visibility
 * before it loads any content. The WebView is referenced only by myWebView and webViewLayout, and
 * onDestroy tears it down and clears the field.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import butterknife.BindView
import butterknife.OnClick
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.fragment.newsFragment.present.BannerDetailPresent
import com.renrora.daliangbao.activity.home.fragment.newsFragment.view.BannerDetailView
import com.renrora.daliangbao.beans.BannerBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

/*
* 广告详情
*/

class BannerDetailAct : BaseActivity<BannerDetailView,BannerDetailPresent>(),BannerDetailView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.contact_tv)
    lateinit var contactTv: HtmlTextView
    @BindView(R.id.nested_scroll_view)
    lateinit var scrollView: NestedScrollView
    @BindView(R.id.web_view_layout)
    lateinit var webViewLayout: LinearLayout

    /**
     * Stays null until the first web-type banner; createWebView creates it and onDestroy releases
     * it.
     */
    private var myWebView: WebView? = null

    /**
     * Lets the WebViewClient follow navigations only until some page first reports 100% progress.
     */
    private var isFirstUrl = true
    private var bannerBean: BannerBean? = null

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        bannerBean = intent.getParcelableExtra("bannerBean")
        showData()
    }

    override fun createView(): BannerDetailView {
        return this
    }

    override fun createPresenter(): BannerDetailPresent {
        return BannerDetailPresent()
    }


    override fun onDestroy() {
        super.onDestroy()
        myWebView?.let {
            // Blanks the page and stops loading, then detaches the view from its parent before
            // destroy, since a WebView must be removed from the view hierarchy when destroy is
            // called.
            myWebView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            myWebView?.stopLoading()
            (myWebView?.parent as ViewGroup).removeView(myWebView)
            myWebView?.clearHistory()
            myWebView?.destroy()
            myWebView = null
        }
    }

   /**
   * 展示数据
   */
    private fun showData(){

        val bean = bannerBean ?: return
        // Type 1 renders bannerText as HTML, with null replaced by an empty string. Type 2 loads
        // bannerUrl only when it is non-blank. Any other type leaves the layout as inflated.
        when(bean.bannerType){
            1->{
                needUseWebView(false)
                val text = bean.bannerText ?: ""
                contactTv.setHtml(text, HtmlHttpImageGetter(contactTv, null, true))
            }
            2->{
                needUseWebView(true)
                val bannerUrl = bannerBean?.bannerUrl
                if (bannerUrl?.isNotBlank()==true){
                    myWebView?.loadUrl(bannerUrl)
                }
            }
        }
    }

   /**
   * 是否使用webview
   */
    private fun needUseWebView(needWebView:Boolean){
        if (needWebView){
            scrollView.visibility = View.GONE
            contactTv.visibility = View.GONE
            webViewLayout.visibility = View.VISIBLE
            // Reuses an existing WebView, so repeated calls never add a second one to
            // webViewLayout.
            if (myWebView == null) {
                createWebView()
            }
        }else{
            scrollView.visibility = View.VISIBLE
            contactTv.visibility = View.VISIBLE
            webViewLayout.visibility = View.GONE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(){
        //动态创建WebView
        myWebView = WebView(applicationContext)
        webViewLayout.addView(myWebView, webViewLayout.layoutParams)
        val webSettings: WebSettings? = myWebView?.settings
        webSettings?.javaScriptEnabled = true

        //缓存：
        webSettings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        //使用广泛视窗 用于解决html页面 适配手机屏幕参数设置启用该功能
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        myWebView?.webViewClient = object: WebViewClient(){
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                //重写view.loadUrl(url)方法 避免重定向加载新的URL时跳到手机自带的浏览器
                if (isFirstUrl){
                    view.loadUrl(url)
                }
                return true
            }
        }
        myWebView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress reaching 100 on any page, including the first, clears isFirstUrl for
                // the rest of the activity's life.
                if (newProgress==100)isFirstUrl = false
            }
        }
    }

    @OnClick(R.id.back_img)
    fun onViewClick(view:View){
        // isFastDoubleClick, keyed by the view id, filters repeated taps before the screen is
        // finished.
        if (isFastDoubleClick(view.id)) return
        when(view.id){
            R.id.back_img->{
                finishActivity()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_banner_detail
    }
}
