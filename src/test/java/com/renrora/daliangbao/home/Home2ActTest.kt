/*
 * Checks the Home2Act home screen: which function tiles and icons need a login, where each one
 * leads, the place name taken from a location, permission denial, refreshing the profile at start,
 * the update download, the double back press, and loading the province lists. Each test starts the
 * screen with home() from HomeTestBase, after login() when a signed-in user is needed. started()
 * then names the activity a click opened. Where a reply comes from the server, the test waits with
 * waitFor before checking.
 */
package com.renrora.daliangbao.home

import android.content.Intent
import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.addressBook.AddressBookAct
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.activity.home.HomeNewsAct
import com.renrora.daliangbao.activity.home.fragment.newsFragment.NewsAct
import com.renrora.daliangbao.activity.inputFood3.InputFoodNewAct
import com.renrora.daliangbao.activity.inputFood3.SearchFoodNewAct
import com.renrora.daliangbao.activity.login.ImproveUserDataAct
import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.activity.outputFood3.OutputFoodNewAct
import com.renrora.daliangbao.activity.reportRorm.ReportFormAct
import com.renrora.daliangbao.activity.shareAccount.ShareAccountNewAct
import com.renrora.daliangbao.activity.userCenter.UserCenterAct
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.io.File

class Home2ActTest : HomeTestBase() {

    /**
     * The function tiles are the rows of the home screen's recycler view, in display order.
     */
    private fun tiles(home: Home2Act) = rows(home.recyclerView)

    @Test
    fun functionsNeedLoginExceptNews() {
        val home = home()
        val tiles = tiles(home)
        assertEquals(listOf("入粮", "出粮", "报表", "资讯"), tiles.map { it.findViewById<TextView>(R.id.function_tv).text.toString() })
        // The first three tiles (intake, outflow and report) send a signed-out user to
        // LoginNewAct, while the fourth, news, opens NewsAct.
        for (i in 0..2) {
            click(tiles[i])
            assertEquals(LoginNewAct::class.java, started(home))
        }
        click(tiles[3])
        assertEquals("资讯", texts(next<NewsAct>(home)).last())
        listOf(R.id.contacts_img, R.id.group_member_img).forEach {
            click(home.findViewById<View>(it))
            assertEquals(LoginNewAct::class.java, started(home))
        }
        // The member icon is hidden when signed out and shown when signed in.
        assertEquals(View.GONE, home.membersImg.visibility)
    }

    @Test
    fun loggedInFunctionsAndIconsOpenTheirScreens() {
        login()
        val home = home()
        val tiles = tiles(home)
        listOf(InputFoodNewAct::class.java, OutputFoodNewAct::class.java, ReportFormAct::class.java).forEachIndexed { i, cls ->
            click(tiles[i])
            assertEquals(cls, started(home))
        }
        assertEquals(View.VISIBLE, home.membersImg.visibility)
        mapOf(R.id.contacts_img to AddressBookAct::class.java, R.id.group_member_img to ShareAccountNewAct::class.java,
            R.id.news_img to HomeNewsAct::class.java, R.id.my_img to UserCenterAct::class.java).forEach { (id, cls) ->
            click(home.findViewById<View>(id))
            assertEquals(cls, started(home))
        }
        click(home.searchLayout)
        val search = shadowOf(home).nextStartedActivity
        assertEquals(SearchFoodNewAct::class.java.name, search.component!!.className)
        // The default passed is true, so this fails unless the search intent really carries
        // needSearchCar as false.
        assertFalse(search.getBooleanExtra("needSearchCar", true))
        assertEquals("", search.getStringExtra("orderType"))
    }

    @Test
    fun placeComesFromTheLocationOnceGranted() {
        // Fields are comma separated, and the expected place joins the second, third and fourth
        // fields: "武汉市" + "洪山区" + "光谷广场".
        System.setProperty("daliangbao.location", "湖北省,武汉市,洪山区,光谷广场,珞喻路,湖北省武汉市洪山区珞喻路1号,30.5,114.4")
        try {
            val home = home()
            waitFor("place") { home.locationTv.text.toString() == "武汉市洪山区光谷广场" }
        } finally {
            // Cleared in finally so that no other test sees the fake location.
            System.clearProperty("daliangbao.location")
        }
    }

    @Test
    fun deniedPermissionsToastAndClose() {
        // Launched directly rather than through home(), the screen shows the authorisation-failed
        // toast and finishes.
        val home = launch(Home2Act::class.java)
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast())
        assertTrue(home.isFinishing)
    }

    @Test
    fun profileIsRefreshedAtStart() {
        login()
        val home = home()
        // The profile is in only once the stored user_data JSON holds a userOne field.
        waitFor("profile") { SharedPreferencesTools.getInstance(home).getStringValue("user_data", "").contains("userOne") }
        val user = MyApplication.getInstance()!!.userData
        assertEquals("1", user.userOne)
        // The user_id preference is the userID the refresh stored, as text.
        assertEquals(user.userID.toString(), SharedPreferencesTools.getInstance(home).getStringValue("user_id", ""))
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun incompleteProfileIsSentToCompleteIt() {
        // A profile with an empty depot is sent to ImproveUserDataAct.
        login(depot = "")
        val home = home()
        waitFor("profile screen") { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(ImproveUserDataAct::class.java, started(home))
    }

    @Test
    fun unknownTokenSendsToLogin() {
        login()
        MyApplication.getInstance()!!.userToken = "no-such-token"
        val home = home()
        waitFor("login") { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(LoginNewAct::class.java, started(home))
    }

    @Test
    fun newerVersionIsDownloadedAndInstalled() {
        // A 50,000-byte temp file whose bytes are their index cut to a byte, so the install check
        // can compare exact content.
        val apk = File.createTempFile("update", ".apk").apply { writeBytes(ByteArray(50_000) { it.toByte() }); deleteOnExit() }
        // The test server offers version 2, named "1.1.0", with HTML notes and the temp file as
        // the download.
        server.setLatestVersion(2, "1.1.0", "<p>修复问题</p>", apk.path)
        val home = home()
        waitFor("update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("1.1.0", dialog.findViewById<TextView>(R.id.version_name_tv).text.toString())
        // The dialog shows the notes with the HTML tags removed.
        assertEquals("修复问题", dialog.findViewById<TextView>(R.id.contact_tv).text.toString().trim())
        click(dialog.findViewById<View>(R.id.updata_tv))
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.npb).visibility)
        // The dialog closes when the download ends, then the install intent, the full 100
        // progress, and the process kill are checked.
        waitFor("install") { !dialog.isShowing }
        val install = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(File(install.data!!.path!!).readBytes().contentEquals(apk.readBytes()))
        assertEquals(100, (dialog.findViewById<View>(R.id.npb) as com.vector.update_app.view.NumberProgressBar).progress)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun noNewerVersionShowsNothing() {
        // The server offers version 1 with no notes or file, which the test expects to raise no
        // dialog.
        server.setLatestVersion(1, "1.0", "", "")
        home()
        // waitFor is used here as a one-second pause: its condition only turns true after end.
        val end = System.currentTimeMillis() + 1000
        waitFor("the answer") { System.currentTimeMillis() > end }
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun twoBackPressesLeave() {
        val home = home()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first back press only shows the press-again toast, and the second one finishes the
        // screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(home.isFinishing)
    }

    @Test
    fun provinceListsAreLoaded() {
        home()
        val app = MyApplication.getInstance()!!
        waitFor("city data") { app.options3Items?.isNotEmpty() == true }
        // options2Items holds one city list per province, so its size matches options1Items.
        assertEquals(app.options1Items!!.size, app.options2Items!!.size)
        assertTrue(app.options1Items!![0].pickerViewText.isNotEmpty())
        assertTrue(app.options3Items!![0][0].isNotEmpty())
    }
}
