package com.renrora.daliangbao.profile

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrora.daliangbao.AppTest
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.luck.picture.lib.PictureSelectorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.file.Files
import java.time.Duration

/** Helpers of the profile tests: a logged-in account, clicks past the double-click guard, the gallery folder. */
abstract class ProfileCase : AppTest() {
    val app get() = RuntimeEnvironment.getApplication()
    var token = ""
    private var gallery: File? = null

    @After
    fun dropGallery() {
        gallery?.deleteRecursively()
        System.clearProperty("daliangbao.gallery_dir")
    }

    /** Logs in as the app keeps a login: the token in SharedPreferences and MyApplication. */
    fun login(account: String = "13800138000", password: String = "123456"): String {
        token = server.login(account, password)!!
        SharedPreferencesTools.getInstance(app).putStringValue("user_token", token)
        MyApplication.instance!!.userToken = token
        return token
    }

    fun mainUser(name: String = "张三", depot: String = "1"): String {
        val id = server.addUser("13800138000", "123456", name, depot)
        login()
        return id
    }

    /** Calls the stand-in as another client would (setting up data another area's screens make). */
    fun call(method: String, path: String, vararg params: Pair<String, String>): String {
        val query = params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        val c = URL(server.baseUrl() + "dl-userservice/" + path + "?" + query).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("token", token)
        return c.inputStream.use { String(it.readAllBytes()) }
    }

    fun click(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun click(a: Activity, id: Int) = click(a.findViewById<View>(id))

    /** The visible text view of [root] showing [text]. */
    fun find(root: View, text: String): View {
        if (root.visibility == View.VISIBLE && root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) {
            val hit = runCatching { find(root.getChildAt(i), text) }.getOrNull()
            if (hit != null) return hit
        }
        throw AssertionError("no \"$text\" shown")
    }

    fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    fun dialogClick(text: String) = click(find(ShadowDialog.getLatestDialog().window!!.decorView, text))

    /** [waitFor] where a check that throws (a row not bound yet) counts as not yet. */
    fun waitTry(what: String, done: () -> Boolean) = waitFor(what) { runCatching(done).getOrDefault(false) }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun waitToast(text: String) = waitFor("toast $text") { ShadowToast.showedToast(text) }

    fun rows(rv: RecyclerView) = rv.adapter?.itemCount ?: 0

    /** The row view at [pos], laid out as on a screen. */
    fun item(rv: RecyclerView, pos: Int): View {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    fun cityData() {
        com.renrora.daliangbao.activity.home.present.Home2Present().initCityData(app)
        waitFor("city data") { MyApplication.instance!!.options3Items != null }
    }

    fun next(from: Activity, cls: Class<*>): Activity {
        val a = next<Activity>(from)
        assertEquals(cls, a.javaClass)
        return a
    }

    fun <T> started(from: Activity, cls: Class<T>) =
        assertEquals(cls.name, shadowOf(from).nextStartedActivity.component!!.className)

    /** A gallery holding [count] images (the app's own placeholder art). */
    fun gallery(count: Int) {
        val dir = Files.createTempDirectory("gallery").toFile()
        val png = File("src/main/res/mipmap-xhdpi/ic_address.png").takeIf { it.exists() }
            ?: File("src/main/res").walk().first { it.name.endsWith(".png") }
        for (i in 1..count) png.copyTo(File(dir, "img$i.png"))
        gallery = dir
        System.setProperty("daliangbao.gallery_dir", dir.path)
    }

    /** Runs the picture selector the activity started and hands its result back. */
    fun pick(from: Activity) {
        val req = shadowOf(from).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(PictureSelectorActivity::class.java, req.intent).create().get()
        shadowOf(from).receiveResult(req.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
