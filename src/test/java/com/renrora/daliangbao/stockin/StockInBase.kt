/*
 * Base for the stock-in tests: login creates and signs in a user on the test server, api sends
 * form requests under the current token, and helper methods seed depots and customers or walk from
 * the home screen to the stock-in list and order form. token and userID are set by login and must
 * exist before api, home or any screen helper is used. View helpers pair each action with idling
 * the main looper, so posted work and replies are handled before the next step.
 */
package com.renrora.daliangbao.stockin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrora.daliangbao.AppTest
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.activity.inputFood3.AddInputFoodAct
import com.renrora.daliangbao.activity.inputFood3.InputFoodNewAct
import com.renrora.daliangbao.activity.inputFood3.SelectCustomerNewAct
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A logged-in account with its depots and customers made on the stand-in, and helpers to drive the screens. */
abstract class StockInBase : AppTest() {
    /**
     * Sent as the token header by api and copied into the app by home(); tests may swap it to act
     * as another account.
     */
    lateinit var token: String
    /**
     * Server ID of the logged-in user, compared with the user_id the home screen stores.
     */
    lateinit var userID: String

    fun login(userDepot: String, phone: String = "13800000001", name: String = "张三") {
        // userDepot is passed through to the new user; tests use "1" and "2".
        userID = server.addUser(phone, "pw123456", name, userDepot)
        token = server.login(phone, "pw123456")!!
        // Grants the storage, location and phone-state permissions up front, before any screen is
        // launched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        // A fixed comma-separated place string under the system property daliangbao.location, set
        // before any screen starts.
        System.setProperty("daliangbao.location", "江苏省,南京市,玄武区,粮库,中山路,中山路1号,32.05,118.78")
    }

    /** A request to the stand-in as the logged-in account (what other areas' screens would send). */
    fun api(method: String, path: String, vararg form: Pair<String, String>): String {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val url = server.baseUrl() + "dl-userservice/users/app/" + path
        // A GET carries no body, as OkHttp refuses one for that method; other methods send the
        // form.
        val req = Request.Builder().url(url).header("token", token).method(method, if (method == "GET") null else body).build()
        // Fails the test with the whole reply unless it contains a statusCode of 0; use closes the
        // response, and its raw text is returned.
        OkHttpClient().newCall(req).execute().use { val s = it.body()!!.string(); assertTrue(s, s.contains("\"statusCode\":0")); return s }
    }

    /** A depot in [warehouse], which is made with it the first time. */
    fun addDepot(warehouse: String, depot: String, grain: String, variety: String) {
        // Looks up a warehouse by name in the server's warehouses table; the first call for a name
        // finds none.
        val w = com.google.gson.JsonParser().parse(server.data("warehouses")).asJsonArray
            .map { it.asJsonObject }.firstOrNull { it["depotName"].asString == warehouse }
        val fields = arrayOf("depotNumberName" to depot, "depotGrainType" to grain, "depotVariety" to variety, "depotTon" to "500")
        // Example: addDepot("一号库", "1号仓", …) creates the warehouse with its first depot, then
        // addDepot("一号库", "2号仓", …) adds the second under that warehouse's depotID.
        if (w == null) api("POST", "addDepot", "depotName" to warehouse, *fields)
        else api("POST", "addDepotNum", "depotID" to w["depotID"].asString, *fields)
    }

    /**
     * customerType is "1" for every customer made here.
     */
    fun addCustomer(name: String, phone: String) = api("POST", "customer/add",
        "customerType" to "1", "customerName" to name, "customerPhone" to phone)

    /** Home2Act as a logged-in user reaches it; it stores the user's data as the app does. */
    fun home(): Home2Act {
        val app = RuntimeEnvironment.getApplication()
        SharedPreferencesTools.getInstance(app).putStringValue("user_token", token)
        SharedPreferencesTools.getInstance(app).putStringValue("user_id", "") // the singleton outlives a test
        MyApplication.getInstance()!!.userToken = token
        val home = launch(Home2Act::class.java)
        // Waits until the launched home screen has stored this user's ID; clearing user_id first
        // keeps a value from an earlier test from passing the wait.
        waitFor("user data") { SharedPreferencesTools.getInstance(app).getStringValue("user_id", "") == userID }
        return home
    }

    /** Home → 入粮. */
    fun stockIn(): InputFoodNewAct {
        val home = home()
        // Row 0 of the home list is the 入粮 entry.
        click(row(home.findViewById(R.id.recycler_view), 0))
        return next(home)
    }

    /** The stock-in list → add → a new order form. */
    fun newOrder(list: InputFoodNewAct): AddInputFoodAct {
        click(list.findViewById(R.id.add_img))
        return next(list)
    }

    fun click(v: View) {
        v.performClick()
        // Advances the looper 2.1 s after the tap, so work the tap posted or delayed runs before
        // the next step.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
    }

    /** Lets answers already on their way arrive. */
    fun settle() = repeat(5) { Thread.sleep(60); ShadowLooper.idleMainLooper() }

    fun type(a: Activity, id: Int, text: String) = type(a.findViewById<EditText>(id), text)

    fun type(e: EditText, text: String) {
        e.setText(text)
        // Runs work posted by the text change before the caller reads dependent fields.
        ShadowLooper.idleMainLooper()
    }

    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    fun row(rv: RecyclerView, i: Int): View {
        // Scrolls first so the row at [i] gets bound, then waits until the adapter has more than i
        // items and a view holder exists for i.
        rv.scrollToPosition(i)
        waitFor("row $i") { rv.adapter != null && rv.adapter!!.itemCount > i && rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Picks [label] in the picker shown over [a] and confirms it. */
    fun pick(a: Activity, label: String) {
        val lists = mutableListOf<ListView>()
        fun walk(v: View) {
            // Only visible ListViews are collected, in tree order; the last one found is taken as
            // the picker on top.
            if (v is ListView && v.visibility == View.VISIBLE) lists.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(a.window.decorView)
        val list = lists.last()
        // A label matches any item whose text begins with it; the first such item is chosen, and
        // no match throws NoSuchElementException.
        val pos = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().startsWith(label) }
        // Selects the item without a row view, passing its position as the id.
        list.performItemClick(null, pos, pos.toLong())
        val finishes = mutableListOf<View>()
        fun find(v: View) {
            // Confirmation buttons are gathered the same way; the last shown tv_finish is tapped.
            if (v.id == R.id.tv_finish && v.isShown) finishes.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(a.window.decorView)
        click(finishes.last())
    }

    /** In an order form: 选择客户 → tick [index] → 确定, the result handed back. */
    fun pickCustomer(add: AddInputFoodAct, index: Int = 0) {
        click(add.findViewById(R.id.select_customer_img))
        // Peeked, not taken, so next() can still start the customer screen from it, and the
        // request is kept for the hand-back.
        val request = shadowOf(add).peekNextStartedActivityForResult().intent
        val sel = next<SelectCustomerNewAct>(add)
        val box = row(sel.findViewById(R.id.recycler_view), index).findViewById<android.widget.CheckBox>(R.id.check_box)
        // Ticks the box without idling; the following click idles.
        box.performClick()
        click(sel.findViewById(R.id.select_tv))
        // Robolectric does not deliver the picker's result by itself, so its result code and
        // intent are fed to the order form here.
        shadowOf(add).receiveResult(request, shadowOf(sel).resultCode, shadowOf(sel).resultIntent)
    }

    /** One weighing row typed and added. */
    fun addRow(add: AddInputFoodAct, gross: String, tare: String, sub: String, price: String) {
        type(add, R.id.weight1_edt, gross)
        type(add, R.id.weight2_edt, tare)
        type(add, R.id.weight3_edt, sub)
        type(add, R.id.price_edt, price)
        // Tapping add_tv commits the four typed fields as one weighing row.
        click(add.findViewById(R.id.add_tv))
    }

    /**
     * The i-th stored order as JSON, in the order of the server's orders table.
     */
    fun order(i: Int = 0): com.google.gson.JsonObject =
        com.google.gson.JsonParser().parse(server.data("orders")).asJsonArray[i].asJsonObject

    /**
     * Peeks at the next activity started by [a] without removing it.
     */
    fun intentOf(a: Activity): Intent = shadowOf(a).peekNextStartedActivity()
}
