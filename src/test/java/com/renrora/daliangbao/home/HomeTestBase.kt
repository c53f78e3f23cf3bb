/*
 * Sets up the home and news tests: it registers and logs in an account on server, grants runtime
 * permissions, drives clicks and RecyclerView layout under Robolectric, and posts form requests to
 * build data. post and orderLogs need the token that login returns. orderLogs keeps its last gross
 * weight in a field, so later calls in the same test go on from it.
 */
package com.renrora.daliangbao.home

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrora.daliangbao.AppTest
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/** Helpers of the home and news tests: log in as the app keeps a login, grant permissions, post to the stand-in. */
abstract class HomeTestBase : AppTest() {
    val phone = "13800000001"

    /** A stored account, logged in the way the login screens leave it (token and profile kept). */
    fun login(depot: String = "1"): String {
        server.addUser(phone, "abc123", "张三", depot)
        val token = server.login(phone, "abc123")!!
        val app = MyApplication.getInstance()!!
        app.userToken = token
        app.userData = UserDataBean(userAccount = phone, userName = "张三")
        // The token is kept both in MyApplication and in SharedPreferences under user_token, so
        // screens that read either one see a logged-in user.
        SharedPreferencesTools.getInstance(app).putStringValue("user_token", token)
        return token
    }

    fun grant() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)

    fun home(): Home2Act {
        grant()
        return launch(Home2Act::class.java)
    }

    fun click(v: View) {
        // Pending main-looper work runs first; work that the click starts is left queued.
        shadowOf(Looper.getMainLooper()).idle()
        v.performClick()
    }

    /** Lets ButtonUtils accept another click. */
    fun later() = ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)

    fun rows(list: RecyclerView): List<View> {
        // Rows exist only after measure and layout. Only rows that fit in 1080 px of width and at
        // most 5000 px of height are returned, in on-screen order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun started(from: Activity): Class<*>? =
        shadowOf(from).nextStartedActivity?.component?.className?.let { Class.forName(it) }

    /** A form POST to the stand-in, as the app's screens send it. */
    fun post(path: String, token: String, vararg params: Pair<String, String>): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("token", token)
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { o -> o.write(params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray()) }
        return c.inputStream.use { String(it.readBytes()) }
    }

    /**
     * Starts at 10 for each test instance, and each edit adds 10.
     */
    private var gross = 10

    /** A stock-in order (made once) whose weighing row is then changed [edits] times: three order-change log rows an edit. */
    fun orderLogs(token: String, edits: Int) {
        // Tare is gross / 10 and price is gross * 100, so gross 40 gives tare 4 and price 4000. An
        // empty ID adds a new weighing row.
        val row = { g: Int, id: String -> "[{\"orderWeightID\":\"$id\",\"weighGross\":\"$g\",\"weighTare\":\"${g / 10}\",\"price\":\"${g * 100}\"}]" }
        // The order is created only while server holds no orders, so later calls edit that same
        // order.
        if (server.data("orders") == "[]") post("dl-userservice/users/app/personalstock/in", token, "customerName" to "李四",
            "grainType" to "1", "unit" to "2", "orderWeight" to row(gross, ""))
        val order = Regex("\"orderID\":\"(\\d+)\"").find(server.data("orders"))!!.groupValues[1]
        val rowId = Regex("\"orderWeightID\":\"(\\d+)\"").find(server.data("orders"))!!.groupValues[1]
        // With edits = 4, gross goes 20, 30, 40, 50. The last edit therefore moves price from 4000
        // to 5000 and gross from 40 to 50.
        repeat(edits) {
            gross += 10
            post("dl-userservice/users/app/personalstock/in", token, "orderID" to order, "customerName" to "李四",
                "grainType" to "1", "unit" to "2", "orderWeight" to row(gross, rowId))
        }
    }
}
