/*
 * Base for the stock-out tests: grant() sets up permissions and a fixed location before each test,
 * login signs in and stores the token and depot mode, and the add, stockIn and stockOut helpers
 * seed data through form requests that must succeed. ids and stored read the server's tables back
 * in stored order, which is how helpers return the ID of what they just made. View helpers search
 * only visible subtrees, and each tap waits 2.1 s before it and runs posted main-thread work after
 * it.
 */
package com.renrora.daliangbao.stockout

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.renrora.daliangbao.AppTest
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/** A logged-in account with depots, customers, cars and stock made through the stand-in's own requests. */
abstract class StockTest : AppTest() {
    /**
     * Sent as the token header by api; login sets it, and tests may overwrite it so requests are
     * refused.
     */
    lateinit var token: String

    @Before
    fun grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        // A fixed comma-separated place string under daliangbao.location, set before any screen
        // starts.
        System.setProperty("daliangbao.location", "江苏省,南京市,玄武区,粮食市场,中山路,中山路1号,32.05,118.79")
    }

    /** The app's own request, as the stand-in answers it: the JSON message, or a failure. */
    fun api(method: String, path: String, vararg params: Pair<String, String>): String {
        // Keys and values are URL-encoded as UTF-8 and joined with &; the same string is the POST
        // body or the GET query.
        val query = params.joinToString("&") { URLEncoder.encode(it.first, "UTF-8") + "=" + URLEncoder.encode(it.second, "UTF-8") }
        val post = method == "POST"
        // The path is relative to dl-userservice/, so callers include users/app/.
        val c = URL(server.baseUrl() + "dl-userservice/" + path + if (post) "" else "?$query").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("token", token)
        if (post) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(query.toByteArray()) }
        }
        // HttpURLConnection throws on reading inputStream for an HTTP error status, before any
        // JSON is parsed.
        val body = JsonParser().parse(c.inputStream.reader().readText()).asJsonObject
        // A non-zero statusCode throws IllegalStateException naming the path and the whole reply.
        check(body["statusCode"].asInt == 0) { "$path: $body" }
        // The message element as JSON text, so a string comes back in quotes.
        return body["message"].toString()
    }

    /** Logs in as the app does (token and depot mode saved), for an account with depots ("2") or without ("1"). */
    fun login(userDepot: String = "2") {
        // userDepot goes both into the server's user and into the user_depot preference below.
        server.addUser("13800000001", "abc123", "张三", userDepot)
        token = server.login("13800000001", "abc123")
        val prefs = SharedPreferencesTools.getInstance(RuntimeEnvironment.getApplication())
        prefs.putStringValue("user_token", token)
        prefs.putStringValue("user_depot", userDepot)
        MyApplication.getInstance()!!.userToken = token
    }

    fun addDepot(warehouse: String, num: String, grainType: String, variety: String): String {
        api("POST", "users/app/addDepot", "depotName" to warehouse, "depotNumberName" to num, "depotGrainType" to grainType,
            "depotVariety" to variety, "depotTon" to "500")
        // The new depot is taken to be the last row of the depots table.
        return ids("depots", "depotID").last()
    }

    /**
     * customerType defaults to "2"; stocked() passes "1" for the supplier.
     */
    fun addCustomer(name: String, phone: String, type: String = "2"): String {
        api("POST", "users/app/customer/add", "customerType" to type, "customerName" to name, "customerPhone" to phone)
        return ids("customers", "customerID").last()
    }

    fun addCar(license: String) = api("POST", "users/app/my/cars", "carLicesne" to license, "carWeight" to "2")

    /** A stock-in order of one weighing: gross and tare in tons, price in 元/吨. */
    fun stockIn(customerID: String, name: String, depotID: String, grainType: String, gross: String, tare: String, price: String, paid: String = "0") {
        // orderWeight is a JSON array with the one weighing; net weight is gross minus tare, e.g.
        // 30 − 10 = 20 t.
        val row = """[{"weighGross":"$gross","weighTare":"$tare","weighSubtract":"0","price":"$price"}]"""
        api("POST", "users/app/personalstock/in", "customerName" to name, "customerUserID" to customerID, "depotID" to depotID,
            "grainType" to grainType, "unit" to "3", "priceUnit" to "3", "orderWeight" to row, "paymentAmount" to paid)
    }

    /** A stock-out order of one weighing: sub-type "1" from a depot, "2" direct (self-produced). */
    fun stockOut(customerID: String, name: String, depotID: String, grainType: String, outType: String, gross: String, tare: String,
                 price: String, paid: String = "0") {
        // orderWeight here is the single weighing object; grainVariety is always 自产 and orderType
        // carries the sub-type.
        val row = """{"weighGross":"$gross","weighTare":"$tare","weighSubtract":"0","price":"$price"}"""
        api("POST", "users/app/personalstock/out", "customerName" to name, "customerUserID" to customerID, "depotID" to depotID,
            "grainType" to grainType, "grainVariety" to "自产", "unit" to "3", "priceUnit" to "3", "orderType" to outType,
            "orderWeight" to row, "paymentAmount" to paid)
    }

    /** Chooses a spinner entry as a user does; the screen reloads from onItemSelected. */
    fun spin(a: Activity, position: Int) {
        a.findViewById<android.widget.Spinner>(R.id.spinner).setSelection(position)
        // Idles so the reload started from onItemSelected runs before the caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Taps a date field and confirms the date picker on [day] ("yyyy-MM-dd"). */
    fun pickDate(a: Activity, id: Int, day: String) {
        click(a, id)
        // Splits "yyyy-MM-dd" into year, month and day; the month is passed as m − 1 because
        // DatePicker months count from 0.
        val (y, m, d) = day.split("-").map { it.toInt() }
        (find(a.window.decorView) { it is android.widget.DatePicker } as android.widget.DatePicker).updateDate(y, m - 1, d)
        // Confirms through the dialog button labelled with the platform's OK string.
        clickText(a, a.getString(android.R.string.ok))
    }

    /**
     * One field of every row of [table], in stored order.
     */
    fun ids(table: String, field: String) = JsonParser().parse(server.data(table)).asJsonArray.map { it.asJsonObject[field].asString }

    fun stored(table: String) = JsonParser().parse(server.data(table)).asJsonArray.map { it.asJsonObject }

    /** The home screen, once it has stored the account's data. */
    fun home(): Home2Act {
        val home = launch(Home2Act::class.java)
        // Ready once any non-empty user_id is stored in SharedPreferences.
        waitFor("user data") { SharedPreferencesTools.getInstance(home).getStringValue("user_id", "").isNotEmpty() }
        return home
    }

    /** Taps a view after the 2 s double-click guard. */
    fun click(v: View) {
        // The wait comes before the tap so it lands more than 2 s after the previous one; the idle
        // afterwards runs what the tap posted.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        v.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    fun click(a: Activity, id: Int) = click(a.findViewById<View>(id))

    /** Taps the nearest clickable view holding [text]. */
    fun clickText(a: Activity, text: String) {
        var v: View? = find(a.window.decorView) { it is TextView && it.text.toString() == text } ?: throw AssertionError("no $text")
        // Walks up from the matching text to the first ancestor with a click listener; if none has
        // one, v!! fails.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        click(v!!)
    }

    fun find(v: View, test: (View) -> Boolean): View? {
        // An invisible or gone view hides its whole subtree, the root included.
        if (v.visibility != View.VISIBLE) return null
        if (test(v)) return v
        // Depth-first; the first match in tree order is returned.
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * No idle here; the next click runs what the change posted.
     */
    fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Picks the row of a picker that shows [row] and confirms it with 完成 (tv_finish). */
    fun pick(a: Activity, row: String) {
        // The first visible ListView holding an item that begins with [row] is taken as the
        // picker.
        val list = find(a.window.decorView) { v -> v is ListView && (0 until v.adapter.count).any { v.adapter.getItem(it).toString().startsWith(row) } } as ListView
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().startsWith(row) }
        list.performItemClick(null, i, i.toLong())
        // The first visible tv_finish in the tree confirms the choice.
        click(find(a.window.decorView) { it.id == R.id.tv_finish }!!)
    }

    /** Runs the picker screen [a] started for a result: ticks the row showing [row], taps select_tv, hands the result back. */
    fun pickFrom(a: Activity, row: String) {
        // Takes the pending for-result request off the queue, so the picker is built here from its
        // intent rather than by next().
        val req = shadowOf(a).nextStartedActivityForResult
        val cls = Class.forName(req.intent.component!!.className).asSubclass(Activity::class.java)
        val picker = Robolectric.buildActivity(cls, req.intent).setup().get()
        val rv = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for a TextView showing exactly [row] inside the list.
        waitFor("rows") { rv.adapter != null && rv.adapter!!.itemCount > 0 && find(rv) { it is TextView && it.text.toString() == row } != null }
        var line: View = find(rv) { it is TextView && it.text.toString() == row }!!
        // Climbs to the row's top view, a direct child of the list, to reach its checkbox.
        while (line.parent != rv) line = line.parent as View
        click(find(line) { it is CheckBox }!!)
        click(picker, R.id.select_tv)
        // Hands the picker's result back to [a] with the original request.
        shadowOf(a).receiveResult(req.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Text of the latest toast, or null if none has shown.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> started(from: Activity, cls: Class<T>): T {
        // Checks the class of the next started activity before next() brings it up; an unexpected
        // class fails naming what was started.
        val i: Intent = shadowOf(from).peekNextStartedActivity() ?: throw AssertionError("nothing started")
        check(i.component!!.className == cls.name) { "started ${i.component!!.className}" }
        return next(from)
    }
}
