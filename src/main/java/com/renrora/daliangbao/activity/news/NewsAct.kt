/*
 * Screen that shows four news tabs in a ViewPager linked to a TabLayout, plus a back button that
 * closes it. init first sets a transparent status bar in light mode and then wires up the pager.
 * The inner adapter serves fragments from fragmentList and titles from tabTitleList at the same
 * index, so the two lists must keep the same length and order. NewsPresent is created through
 * createPresenter, and the activity passes itself as the NewsView.
 */
package com.renrora.daliangbao.activity.news

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.OnClick
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.news.fragment.commentFragment.CommentFragment
import com.renrora.daliangbao.activity.news.fragment.renroRaNewsFragment.RenroRaNewsFragment
import com.renrora.daliangbao.activity.news.fragment.hotNewsFragment.HotNewsFragment
import com.renrora.daliangbao.activity.news.fragment.industryInformationFragment.IndustryInformationFragment
import com.renrora.daliangbao.activity.news.present.NewsPresent
import com.renrora.daliangbao.activity.news.view.NewsView
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.google.android.material.tabs.TabLayout
import com.jaeger.library.StatusBarUtil

class NewsAct : BaseActivity<NewsView, NewsPresent>(), NewsView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.tablayout)
    lateinit var tablayout: TabLayout

    @BindView(R.id.viewpager)
    lateinit var viewpager: ViewPager


    /**
     * Each title pairs with the entry at the same index in fragmentList. getPageTitle would throw
     * IndexOutOfBoundsException if this list were shorter than fragmentList.
     */
    private val tabTitleList = mutableListOf("热点", "研报点评", "行业信息", "大粮新闻")
    /**
     * The fragments are created once, together with the activity. FragmentPagerAdapter calls
     * getItem only for a page that has no fragment added yet.
     */
    private val fragmentList = mutableListOf<Fragment>(HotNewsFragment(), CommentFragment(), IndustryInformationFragment(), RenroRaNewsFragment())
    /**
     * The tab selected at startup; 0 opens the first tab, the one titled 热点.
     */
    private var currentItem :Int = 0

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        initView()
    }

    override fun getLayoutId() = R.layout.activity_news

    override fun createView(): NewsView = this

    override fun createPresenter() = NewsPresent()

    @OnClick(R.id.back_img)
    fun onViewClick(view: View) {
        if (isFastDoubleClick(view.id)) return
        when (view.id) {
            R.id.back_img -> finishActivity()
        }
    }

    private fun initView() {
        // The adapter must be set before setupWithViewPager, because that call builds the tabs
        // from the adapter's page titles.
        viewpager.adapter = MyFragmentPagerAdapter(supportFragmentManager)
        tablayout.setupWithViewPager(viewpager)
        // After setup the TabLayout drives the ViewPager, so selecting this tab also moves the
        // pager to currentItem.
        tablayout.getTabAt(currentItem)?.select()
        // Keeps two pages on each side of the current one alive. With four tabs, a page's view is
        // dropped only when it is three away, as with tab 0 while tab 3 is shown.
        viewpager.offscreenPageLimit = 2

    }

    /**
     * It is an inner class so that it can read the activity's fragment and title lists.
     */
    inner class MyFragmentPagerAdapter(fm: FragmentManager) :
            FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitleList [position]
        }

    }
}
