/*
 * Tests the older tabbed HomeAct and other older screens under Robolectric. Each test launches a
 * screen, drives its views with the base helpers, and checks which activity starts next or what
 * server data it shows. tab switches the bottom navigation and waits until the fragment, looked up
 * with its class name as tag, has a view. Logged-in behaviour is checked by calling login and then
 * calling the fragment's onResume by hand, so it reloads.
 */
package com.renrora.daliangbao.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.renrora.daliangbao.MainActivity
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.collection.MyCollectionAct
import com.renrora.daliangbao.activity.home.HomeAct
import com.renrora.daliangbao.activity.home.HomeNewsAct
import com.renrora.daliangbao.activity.home.fragment.functionFragment.FunctionFragment
import com.renrora.daliangbao.activity.home.fragment.myFragment.MyFragment
import com.renrora.daliangbao.activity.home.fragment.newsFragment.BannerDetailAct
import com.renrora.daliangbao.activity.home.fragment.newsFragment.NewsDetailAct
import com.renrora.daliangbao.activity.home.fragment.newsFragment.NewsFragment
import com.renrora.daliangbao.activity.inputFood3.InputFoodNewAct
import com.renrora.daliangbao.activity.login.LoginAct
import com.renrora.daliangbao.activity.news.NewsAct
import com.renrora.daliangbao.activity.shop.ShopAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The older tabbed home (started by the login screens), the points shop, the tabbed news screen and MainActivity. */
class LegacyHomeTest : HomeTestBase() {

    private fun tab(act: HomeAct, item: Int, cls: Class<out Fragment>): Fragment {
        act.navaigation.selectedItemId = item
        waitFor("tab") { act.supportFragmentManager.findFragmentByTag(cls.name)?.view != null }
        return act.supportFragmentManager.findFragmentByTag(cls.name)!!
    }

    @Test
    fun functionMenuLoggedOutAndIn() {
        val act = launch(HomeAct::class.java)
        val menu = tab(act, R.id.navigation_function, FunctionFragment::class.java) as FunctionFragment
        // There are four menu entries. While logged out, the first one leads to LoginAct instead
        // of its own screen.
        waitFor("menu") { menu.recyclerView.adapter!!.itemCount == 4 }
        val items = rows(menu.recyclerView)
        assertEquals("入粮", items[0].findViewById<TextView>(R.id.item_function_name_tv).text.toString())
        // click idles before clicking but not after, and started reads the intent that the click
        // queued.
        click(items[0].findViewById<View>(R.id.item_root_view))
        assertEquals(LoginAct::class.java, started(act))
        assertEquals(View.VISIBLE, menu.newImg.visibility)
        click(menu.newImg)
        assertEquals(HomeNewsAct::class.java, started(act))
        login()
        menu.onResume()
        waitFor("menu again") { menu.recyclerView.adapter!!.itemCount == 4 }
        click(rows(menu.recyclerView)[0].findViewById<View>(R.id.item_root_view))
        assertEquals(InputFoodNewAct::class.java, started(act))
    }

    @Test
    fun bannersAndArticles() {
        server.addBanner(1, "", "<p>春季收购</p>", "")
        // Eleven articles: the first page holds ten, newest first, so 文章11 is on top and the
        // eleventh row arrives only with the next page.
        for (i in 1..11) server.addArticle("文章$i", "粮食报", 1, "<p>正文$i</p>", "", "")
        val act = launch(HomeAct::class.java)
        val news = tab(act, R.id.navigation_news, NewsFragment::class.java) as NewsFragment
        waitFor("articles") { news.newsRecyclerView.adapter!!.itemCount == 10 }
        val titles = { rows(news.newsRecyclerView).map { it.findViewById<TextView>(R.id.title_tv).text.toString() } }
        assertEquals("文章11", titles()[0])
        news.refreshLayout.autoLoadMore()
        waitFor("page 2") { news.newsRecyclerView.adapter!!.itemCount == 11 }
        server.addArticle("文章12", "粮食报", 1, "<p>正文12</p>", "", "")
        // Refresh reloads page one: 文章12 is now on top, and the list is back to ten rows because
        // the loaded second page is dropped.
        news.refreshLayout.autoRefresh()
        waitFor("refreshed") { titles()[0] == "文章12" }
        assertEquals(10, news.newsRecyclerView.adapter!!.itemCount)

        click(rows(news.newsRecyclerView)[0])
        // The detail screen shows the title of the clicked row, here the newest article.
        val detail = next<NewsDetailAct>(act)
        waitFor("detail") { detail.titleTv.text.toString() == "文章12" }

        // The banner's first child is a ViewPager whose pages appear once banner data arrives.
        // Clicking its first page opens BannerDetailAct, which shows the banner HTML as plain
        // text.
        waitFor("banner") { (news.banner.getChildAt(0) as ViewPager).childCount > 0 }
        click((news.banner.getChildAt(0) as ViewPager).getChildAt(0))
        val banner = next<BannerDetailAct>(act)
        assertEquals("春季收购", banner.findViewById<TextView>(R.id.contact_tv).text.toString().trim())
    }

    @Test
    fun myTabRowsAndTheShop() {
        val act = launch(HomeAct::class.java)
        val my = tab(act, R.id.navigation_my, MyFragment::class.java)
        val view = my.view!!
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.head_view_layout_without_login).visibility)
        // While logged out, list_item_2 leads to login, while list_item_1 opens the shop without
        // needing a login.
        click(view.findViewById<View>(R.id.list_item_2))
        assertEquals(LoginAct::class.java, started(act))
        click(view.findViewById<View>(R.id.list_item_1))
        val shop = next<ShopAct>(act)
        click(shop.findViewById<View>(R.id.back_img))
        assertTrue(shop.isFinishing)
        // After login and a manual onResume, the logged-in header shows and list_item_2 opens the
        // collection screen.
        login()
        my.onResume()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.head_view_layout).visibility)
        click(view.findViewById<View>(R.id.list_item_2))
        assertEquals(MyCollectionAct::class.java, started(act))
    }

    @Test
    fun tabbedNewsScreenOpensItsTabs() {
        val act = launch(NewsAct::class.java)
        assertEquals(4, act.tablayout.tabCount)
        assertEquals("热点", act.tablayout.getTabAt(0)!!.text.toString())
        // Moving to the last tab is expected to bring the manager's fragment count to four, one
        // per tab.
        act.viewpager.currentItem = 3
        waitFor("last tab") { act.supportFragmentManager.fragments.size == 4 }
    }

    @Test
    fun mainActivityAsksPermissionsAndSubtracts() {
        // Permissions are granted before launch, so MainActivity shows its granted toast at once.
        grant()
        val act = launch(MainActivity::class.java)
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast())
        click(act.findViewById<View>(R.id.updata_btn))
        assertEquals("-10", act.findViewById<EditText>(R.id.edit_text).text.toString())
    }
}
