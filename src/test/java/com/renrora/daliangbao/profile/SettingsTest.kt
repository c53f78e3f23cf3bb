/*
 * Tests the settings screens and feedback. settings reaches SettingsAct from the user centre once
 * the account is shown, and each test first calls mainUser. Feedback is sent from AddFeedAct with
 * images picked from a temporary gallery. It is then listed in FeedBackAct, with an unread mark
 * once answered, and opened in FeedDetailAct, which marks it read on server.
 */
package com.renrora.daliangbao.profile

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.settings.AboutUsAct
import com.renrora.daliangbao.activity.settings.AddFeedAct
import com.renrora.daliangbao.activity.settings.ContactUsAct
import com.renrora.daliangbao.activity.settings.FeedBackAct
import com.renrora.daliangbao.activity.settings.FeedDetailAct
import com.renrora.daliangbao.activity.settings.SettingsAct
import com.renrora.daliangbao.activity.userCenter.UserCenterAct
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.CacheUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Jobs 7 and 8: settings (cache, log out, about, contact) and feedback. */
class SettingsTest : ProfileCase() {

    private fun settings(): SettingsAct {
        val centre = launch(UserCenterAct::class.java)
        waitFor("user data") { texts(centre).contains("13800138000") }
        click(centre, R.id.list_item_5)
        return next(centre, SettingsAct::class.java) as SettingsAct
    }

    @Test
    fun settingsClearCacheAboutContactAndLogOut() {
        mainUser()
        val s = settings()
        // A 3000-byte file makes the cache non-empty. Its size is read before the click, because
        // clearing the cache changes it.
        File(app.cacheDir, "old.bin").writeBytes(ByteArray(3000))
        val size = CacheUtil.getTotalCacheSize(app)
        click(s, R.id.list_item_4)
        // The toast shows the size measured before clearing, after a leading space.
        assertEquals(" 已清除" + size + "缓存", toast())
        assertFalse(File(app.cacheDir, "old.bin").exists())

        click(s, R.id.list_item_1)
        val about = next(s, AboutUsAct::class.java)
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName,
            about.findViewById<TextView>(R.id.version_tv).text.toString())
        click(about, R.id.back_img)
        click(s, R.id.list_item_2)
        val contact = next(s, ContactUsAct::class.java)
        click(contact, R.id.us_phone_tv)
        // The phone number opens the dialer with a tel URI rather than placing a call.
        val dial = shadowOf(contact).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)
        click(contact, R.id.back_img)

        click(s, R.id.list_item_5)
        // Log out asks for confirmation first.
        click(dialogView(R.id.commit_tv))
        assertFalse(MyApplication.instance!!.isLogin)
        assertEquals("", SharedPreferencesTools.getInstance(app).getStringValue("user_token", "x"))
        assertTrue(s.isFinishing)
        val centre = launch(UserCenterAct::class.java)
        assertEquals(View.VISIBLE, centre.findViewById<View>(R.id.head_view_layout_without_login).visibility)
    }

    @Test
    fun feedbackWithImagesListedDetailAndRead() {
        mainUser()
        // Puts three images in the gallery that the picker reads.
        gallery(3)
        val s = settings()
        click(s, R.id.list_item_3)
        val add = next(s, AddFeedAct::class.java)
        // Empty text is refused with a toast before anything is sent.
        click(add, R.id.add_feed_tv)
        assertEquals("请填写您的意见", toast())
        click(add, R.id.add_img_layout)
        // pick runs the selector and hands back its result, and all three images come back as
        // thumbnails.
        pick(add)
        val thumbs = add.findViewById<RecyclerView>(R.id.img_recycler)
        assertEquals(3, rows(thumbs))
        click(item(thumbs, 2).findViewById(R.id.delete_img))
        assertEquals(2, rows(thumbs))
        add.findViewById<EditText>(R.id.feed_edt).setText("称重页面希望能导出")
        click(add, R.id.add_feed_tv)
        waitToast("提交成功")
        assertTrue(add.isFinishing)
        assertFalse(s.isFinishing)
        val stored = JSONArray(server.data("opinions")).getJSONObject(0)
        // Stored image paths are joined with #, so two images split into two parts.
        assertEquals(2, stored.getString("opinionImg").split("#").size)

        // An answer from server makes the list show the unread dot and the reply text.
        server.replyFeedback(stored.getString("opinionID"), "已安排")
        click(add, R.id.history_img)
        val list = next(add, FeedBackAct::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("list") { rows(rv) == 1 }
        assertEquals(View.VISIBLE, item(rv, 0).findViewById<View>(R.id.circle_dot).visibility)
        assertEquals("已安排", item(rv, 0).findViewById<TextView>(R.id.title_2).text.toString())
        click(item(rv, 0).findViewById(R.id.root_view))
        val detail = next(list, FeedDetailAct::class.java)
        // The detail shows the text, the reply and the two remaining images.
        assertTrue(texts(detail).containsAll(listOf("称重页面希望能导出", "已安排")))
        assertEquals(2, rows(detail.findViewById(R.id.recycler_view)))
        waitFor("marked read") { JSONArray(server.data("opinions")).getJSONObject(0).getString("opinionRead") == "1" }
        // The list row updates once the detail has marked the feedback read; waitTry covers a row
        // that is not bound yet.
        waitTry("dot gone") { item(rv, 0).findViewById<View>(R.id.circle_dot).visibility == View.GONE }
    }

    @Test
    fun feedbackListPagesAndReloadsAfterSubmission() {
        mainUser()
        // Eleven opinions: pages hold ten, so load more gives 11 and refresh goes back to the
        // first page of 10.
        for (i in 1..11) call("POST", "users/app/my/opinion", "opinionText" to "意见$i")
        val list = launch(FeedBackAct::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("first page") { rows(rv) == 10 }
        list.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        waitFor("second page") { rows(rv) == 11 }
        list.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        waitFor("refreshed") { rows(rv) == 10 }
        click(list, R.id.add_feed_tv)
        val add = next(list, AddFeedAct::class.java)
        add.findViewById<EditText>(R.id.feed_edt).setText("新的意见")
        click(add, R.id.add_feed_tv)
        waitToast("提交成功")
        // After submitting, the list reloads and the new opinion is at the top.
        waitTry("reloaded") { item(rv, 0).findViewById<TextView>(R.id.title_1).text.toString() == "新的意见" }
    }
}
