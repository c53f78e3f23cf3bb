/*
 * Tests the order-change log screen HomeNewsAct and the article screen NewsDetailAct. Data is
 * built on server through the base helpers and post; the screen is then launched or opened from
 * Home2Act, and the test waits for rows, counters and toasts. open passes an article ID and waits
 * for its title, while logRows and comments read the texts of the rows that rows lays out. Clicks
 * close together are spaced with later, because a second click that comes too soon is not
 * accepted.
 */
package com.renrora.daliangbao.home

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.home.HomeNewsAct
import com.renrora.daliangbao.activity.home.fragment.newsFragment.FloatEdittorAct
import com.renrora.daliangbao.activity.home.fragment.newsFragment.NewsDetailAct
import com.renrora.daliangbao.activity.inputFood3.dialog.TipsDialog
import com.renrora.daliangbao.activity.login.LoginNewAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class NewsTest : HomeTestBase() {

    private fun logRows(act: HomeNewsAct) = rows(act.recyclerView).map { it.findViewById<TextView>(R.id.news_content_tv).text.toString() }

    @Test
    fun orderLogListRefreshesAndLoadsMore() {
        val token = login()
        // Four edits of one order give twelve log rows: the first page shows ten, and load more
        // brings the count to twelve.
        orderLogs(token, 4)
        val home = home()
        click(home.newsImg)
        val act = next<HomeNewsAct>(home)
        waitFor("log rows") { act.recyclerView.adapter!!.itemCount == 10 }
        val first = rows(act.recyclerView)[0]
        // The newest row is the last edit's price change from 4000 to 5000, as orderLogs computes
        // it. Its author is the logged-in user.
        assertEquals("客户李四的订单内容被修改；修改后的单价为5000元，原单价为4000元。", first.findViewById<TextView>(R.id.news_content_tv).text.toString())
        assertEquals("张三", first.findViewById<TextView>(R.id.user_name_tv).text.toString())
        assertTrue(logRows(act).contains("客户李四的订单内容被修改；修改后的毛重为50公斤，原毛重为40公斤。"))
        act.refreshLayout.autoLoadMore()
        waitFor("page 2") { act.recyclerView.adapter!!.itemCount == 12 }
        // One more edit goes to the same order, since it already exists: gross 60 and price 6000.
        // After refresh the top row names 6000, and the list is back to ten rows.
        orderLogs(token, 1)
        act.refreshLayout.autoRefresh()
        waitFor("refreshed") { logRows(act)[0].contains("修改后的单价为6000元") }
        assertEquals(10, act.recyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, act.noDataLayout.visibility)
    }

    @Test
    fun emptyOrderLogShowsTheEmptyView() {
        login()
        val act = launch(HomeNewsAct::class.java)
        // With no orders there are no log rows, so the empty view shows and the list is hidden.
        waitFor("empty view") { act.noDataLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, act.recyclerView.visibility)
    }

    @Test
    fun failedRequestToastsAndUnknownTokenGoesToLogin() {
        login()
        // The base URL points at port 1 of the local host, where the request is expected to fail,
        // so the screen shows a toast; any toast text counts.
        System.setProperty("daliangbao.base_url", "http://127.0.0.1:1/")
        launch(HomeNewsAct::class.java)
        waitFor("toast") { ShadowToast.getTextOfLatestToast() != null }
        System.setProperty("daliangbao.base_url", server.baseUrl())
        // With server back but holding a token it does not know, the screen sends the user to
        // LoginNewAct.
        com.renrora.daliangbao.MyApplication.getInstance()!!.userToken = "no-such-token"
        val act = launch(HomeNewsAct::class.java)
        // peek leaves the intent queued, so started can still read it.
        waitFor("login") { shadowOf(act).peekNextStartedActivity() != null }
        assertEquals(LoginNewAct::class.java, started(act))
    }

    private fun article(): String = server.addArticle("新粮上市", "粮食报", 1, "<p>今年新粮上市</p>", "", "")

    private fun open(id: String): NewsDetailAct {
        // The article ID goes in as an Integer under articleBean.
        val act = launch(NewsDetailAct::class.java, Intent().putExtra("articleBean", id.toInt() as java.io.Serializable))
        waitFor("article") { act.titleTv.text.isNotEmpty() }
        return act
    }

    private fun comments(act: NewsDetailAct) = rows(act.recyclerView).map { it.findViewById<TextView>(R.id.comment_detail_tv).text.toString() }

    @Test
    fun readArticleWithCountersAndComments() {
        val id = article()
        val token = login()
        // Twelve comments are posted before the article is opened. The counter shows 12, the first
        // page shows ten with the newest on top, and load more ends with the oldest in row 11.
        for (i in 1..12) post("dl-userservice/information/addArticleComment", token, "articleID" to id, "articleText" to "评论$i")
        val act = open(id)
        assertEquals("新粮上市", act.titleTv.text.toString())
        assertEquals("粮食报", act.comeFromTv.text.toString())
        // Opening the article counts one read, so the read counter shows 1.
        assertEquals("1", act.readedNumTv.text.toString())
        assertEquals("0", act.collectionNumTv.text.toString())
        assertEquals(View.VISIBLE, act.interactiveLayout.visibility)
        val web = act.webViewLayout.getChildAt(0) as WebView
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<p>今年新粮上市</p>"))
        waitFor("comments") { act.commentNumTv.text.toString() == "评论（12）" }
        assertEquals(10, act.recyclerView.adapter!!.itemCount)
        assertEquals("评论12", comments(act)[0])
        act.refreshLayout.autoLoadMore()
        waitFor("more comments") { act.recyclerView.adapter!!.itemCount == 12 }
        assertEquals("评论1", comments(act)[11])
    }

    @Test
    fun collectUncollectAndLike() {
        val id = article()
        login()
        val act = open(id)
        click(act.collectionLayout)
        waitFor("collected") { act.collectionNumTv.text.toString() == "1" }
        assertTrue(server.data("collections").contains("\"collectionType\":\"1\""))
        // Needed before the second click on collectionLayout, which would otherwise be ignored.
        later()
        click(act.collectionLayout)
        waitFor("uncollected") { act.collectionNumTv.text.toString() == "0" }
        // Uncollecting removes the stored row, so the store is empty again.
        assertEquals("[]", server.data("collections"))
        click(act.thumbsUpLayout)
        waitFor("liked") { act.thumbsUpNumTv.text.toString() == "1" }
        // A like is stored as collectionType 2 and a collection as 1. A freshly opened detail
        // screen still shows the stored like count.
        assertTrue(server.data("collections").contains("\"collectionType\":\"2\""))
        assertEquals("1", open(id).thumbsUpNumTv.text.toString())
    }

    @Test
    fun loggedOutReaderReadsButGetsTheLoginPrompt() {
        val id = article()
        val act = open(id)
        assertEquals("新粮上市", act.titleTv.text.toString())
        // While logged out, each of these actions shows a TipsDialog instead of acting. The dialog
        // is dismissed before the next click.
        for (v in listOf(act.collectionLayout, act.thumbsUpLayout, act.creatCommentTv)) {
            click(v)
            assertTrue(ShadowDialog.getLatestDialog() is TipsDialog)
            ShadowDialog.getLatestDialog().dismiss()
        }
        assertEquals("[]", server.data("collections"))
    }

    @Test
    fun writeACommentAndSkipABlankOne() {
        val id = article()
        login()
        val act = open(id)
        click(act.creatCommentTv)
        var editor = next<FloatEdittorAct>(act)
        // With only spaces, the editor closes without posting, which the last assertion checks
        // against server.
        editor.findViewById<EditText>(R.id.edit_tv).setText("  ")
        click(editor.findViewById<View>(R.id.send_tv))
        assertTrue(editor.isFinishing)
        later()
        click(act.creatCommentTv)
        editor = next(act)
        editor.findViewById<EditText>(R.id.edit_tv).setText("价格不错")
        later()
        click(editor.findViewById<View>(R.id.send_tv))
        waitFor("comment shown") { act.recyclerView.adapter!!.itemCount == 1 }
        assertEquals(listOf("价格不错"), comments(act))
        assertEquals("评论（1）", act.commentNumTv.text.toString())
        assertFalse(server.data("comments").contains("\"articleText\":\"  \""))
    }
}
