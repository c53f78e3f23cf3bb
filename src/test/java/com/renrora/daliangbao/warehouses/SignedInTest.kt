package com.renrora.daliangbao.warehouses

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.renrora.daliangbao.AppTest
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** A main account signed in as the login screen leaves it (token, user id, depot kind), and screen helpers. */
abstract class SignedInTest : AppTest() {
    val app get() = RuntimeEnvironment.getApplication()

    fun signIn(phone: String = "13800000001", depot: String = "2"): String {
        val id = server.addUser(phone, "pass1234", "张三", depot)
        return useToken(server.login(phone, "pass1234")!!, id, depot)
    }

    fun useToken(token: String, id: String = "", depot: String = "2"): String {
        val sp = SharedPreferencesTools.getInstance(app)
        sp.putStringValue("user_token", token)
        sp.putStringValue("user_id", id)
        sp.putStringValue("user_depot", depot)
        MyApplication.getInstance()!!.userToken = token
        return token
    }

    fun home(): Home2Act {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        val home = launch(Home2Act::class.java)
        // its profile check may open profile completion (a depot account without a warehouse): not the path under test
        waitFor("user data") { shadowOf(home).peekNextStartedActivity() != null || MyApplication.getInstance()!!.userData.userID != 0L }
        shadowOf(home).clearNextStartedActivities()
        return home
    }

    /** A tap, 2.1 s after the last one (ButtonUtils drops a second tap on one id within 2 s). */
    fun click(v: View) {
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun click(a: Activity, id: Int) = click(a.findViewById<View>(id))

    fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    fun type(d: Dialog, id: Int, text: String) = d.findViewById<EditText>(id).setText(text)

    /** The visible text view showing exactly [text] under [root], or null. */
    fun find(root: View, text: String): TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    fun find(a: Activity, text: String) = find(a.window.decorView, text)

    /** The first visible list under [v] (a picker's rows), or null. */
    fun findList(v: View): ListView? {
        if (v is ListView && v.visibility == View.VISIBLE) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findList(v.getChildAt(i))?.let { return it }
        return null
    }

    /** The row of a RecyclerView that holds [v]. */
    fun row(v: View): View = if (v.parent is androidx.recyclerview.widget.RecyclerView) v else row(v.parent as View)

    /** The same account on another phone: a form post to the backend with its token. */
    fun post(path: String, token: String, vararg parts: Pair<String, String>) {
        val body = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
        parts.forEach { body.addFormDataPart(it.first, it.second) }
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.baseUrl() + "dl-userservice/" + path)
            .header("token", token).post(body.build()).build()).execute().close()
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun waitToast(text: String) = waitFor("toast $text") { toast() == text }
}
