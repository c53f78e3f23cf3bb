/*
 * Most of these helpers poll through AppTest.waitFor, because server answers reach the screens off
 * the main thread. started and nextOf peek before creating, so a wrong screen fails by class name.
 * logIn sets up a session directly on the server and in the app, skipping the login screens.
 */
package com.renrora.daliangbao.accounts

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renrora.daliangbao.AppTest
import com.renrora.daliangbao.MyApplication
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Helpers of the accounts tests: clicks past the double-click guard, toasts, stored preferences, a logged-in user. */
abstract class AccountsTest : AppTest() {
    fun click(v: View) {
        // Advancing the clock by 2.1 s first runs anything queued on the main looper. It also
        // moves a previous click on the same view outside any guard interval up to 2100 ms.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        v.performClick()
    }

    /**
     * Null when no toast has been shown in this test.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun waitToast(text: String) = waitFor("toast $text") { toast() == text }

    /**
     * Reads the "daliangbao" preferences file in private mode (0), the same file logIn writes.
     */
    fun pref(key: String): String? =
        RuntimeEnvironment.getApplication().getSharedPreferences("daliangbao", 0).getString(key, null)

    fun smsCode(phone: String): String {
        // Polls because the server records the code only once the app's request has reached it.
        waitFor("SMS code to $phone") { server.lastSmsCode(phone) != null }
        return server.lastSmsCode(phone)!!
    }

    /** The class of the screen [from] started next, once the answers it waits for have come. */
    fun started(from: Activity): String {
        // Peeks instead of popping, so nextOf or next can still take the same intent afterwards.
        waitFor("a screen started by ${from.javaClass.simpleName}") { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).peekNextStartedActivity().component!!.className
    }

    fun <T : Activity> nextOf(from: Activity, cls: Class<T>): T {
        assertEquals(cls.name, started(from))
        return next(from)
    }

    /** A main account that is logged in as the app keeps it (token in memory and in preferences). */
    fun logIn(phone: String, password: String = "abc123", depot: String = "1"): String {
        // The user is created and logged in on the server, so the returned token is one the server
        // accepts.
        server.addUser(phone, password, "张三", depot)
        val token = server.login(phone, password)
        MyApplication.getInstance()!!.userToken = token
        // commit rather than apply, so the value is written before the next screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("daliangbao", 0).edit().putString("user_token", token).commit()
        return token
    }

    fun grantAll() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)

    fun findText(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        // Depth-first search: the root is checked before its children, and the first match in
        // child order wins.
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
