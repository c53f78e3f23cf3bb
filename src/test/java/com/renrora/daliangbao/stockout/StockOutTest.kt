/*
 * Tests the stock-out screens reached through the home screen's 出粮 entry, on an account with
 * depots that stocked() seeds with 20 t of grain "4" in depot A1, a buyer 李四 and a car. Orders are
 * seeded through order(), which always sells to the last customer made; screens are checked
 * against field text and the server's tables, where stock-in and stock-out orders share the orders
 * table. Locking while an order is open, the checks made on save, and the switch to the login
 * screen on an unknown token are covered as well.
 */
package com.renrora.daliangbao.stockout

import android.app.Activity
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.inputFood3.InventoryStatus2Act
import com.renrora.daliangbao.activity.inputFood3.SearchFoodNewAct
import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.activity.outputFood3.AddOutputFoodNewAct
import com.renrora.daliangbao.activity.outputFood3.OutputFoodNewAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Stock-out orders, from the home screen's 出粮 entry. */
class StockOutTest : StockTest() {
    /**
     * ID of depot A1, set by stocked() and used by order() for sub-type "1".
     */
    lateinit var depot: String

    /** A depot of 玉米 holding 20 t, a buyer 李四, a car; logged in with depots. */
    private fun stocked() {
        login("2")
        depot = addDepot("一号库", "A1", "4", "黄玉米")
        // 赵六 is added as customer type "1" and delivers 30 − 10 = 20 t at 1000, the stock the
        // stock-out form later offers.
        stockIn(addCustomer("赵六", "13900000009", "1"), "赵六", depot, "4", "30", "10", "1000")
        // Added after 赵六, so it is the last customer and the one order() sells to.
        addCustomer("李四", "13900000002")
        addCar("苏A12345")
    }

    private fun list(): OutputFoodNewAct {
        val home = home()
        clickText(home, "出粮")
        val list = started(home, OutputFoodNewAct::class.java)
        // Either rows or the no-data layout shows that the first load has finished.
        waitFor("orders") { list.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 ||
                list.findViewById<android.view.View>(R.id.no_data_layout).visibility == android.view.View.VISIBLE }
        return list
    }

    private fun order(outType: String, price: String, paid: String) =
        stockOut(ids("customers", "customerID").last(), "李四", if (outType == "1") depot else "", "4", outType, "5", "1", price, paid)

    private fun openRow(list: Activity, id: Int = R.id.root_view) {
        val rv = list.findViewById<RecyclerView>(R.id.recycler_view)
        // Uses laid-out children, not adapter positions: tapping the first child reveals more, and
        // the first order row is then child 1, whose [id] view is tapped.
        click(rv.getChildAt(0))
        waitFor("rows") { rv.childCount > 1 }
        click(rv.getChildAt(1).findViewById(id))
    }

    @Test
    fun newOrderFromDepotTakesItsStock() {
        stocked()
        val list = list()
        click(list, R.id.add_img)
        val add = started(list, AddOutputFoodNewAct::class.java)
        // The address joins city, district and place from the daliangbao.location property set in
        // grant().
        waitFor("place") { text(add, R.id.address_tv) == "南京市玄武区粮食市场" }
        click(add, R.id.select_customer_img)
        pickFrom(add, "李四")
        click(add, R.id.select_car_img)
        pickFrom(add, "苏A12345")
        // backing out of either picker a second time keeps what was chosen
        for (picker in listOf(R.id.select_customer_img, R.id.select_car_img)) {
            click(add, picker)
            // A second visit to each picker is cancelled; the earlier choice must stay.
            shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        }
        assertEquals(listOf("李四", "13900000002", "苏A12345"), listOf(text(add, R.id.name_edt), text(add, R.id.phone_edt), text(add, R.id.car_edt)))
        click(add, R.id.select_food_img)
        pick(add, "玉米")
        // The only depot holding 玉米 is filled in, offering its 20 t.
        waitFor("depot") { text(add, R.id.ware_house_tv) == "一号库-A1" }
        assertEquals("20", text(add, R.id.weight_edt))
        type(add, R.id.weight1_edt, "10")
        type(add, R.id.weight2_edt, "2")
        // Net weight is gross minus tare: 10 − 2 = 8.
        assertEquals("8", text(add, R.id.weight4_edt))
        type(add, R.id.price_edt, "2")
        // 8 t at 2 per ton gives 16.
        assertEquals("16", text(add, R.id.total_total_money_tv))
        click(add, R.id.select_cash_unit_img)
        pick(add, "元/公斤")
        // Switching the price unit to per kilogram gives 8000 kg × 2 = 16000.
        assertEquals("16000", text(add, R.id.total_total_money_tv))
        click(add, R.id.show_quality_layout)
        // The density goes straight into the corn quality field that show_quality_layout revealed.
        add.findViewById<android.view.View>(R.id.corn_layout).findViewById<android.widget.EditText>(R.id.density_edt).setText("720")
        type(add, R.id.paid_money_edt, "6000")
        // 16000 − 6000 = 10000 unpaid.
        assertEquals("10000", text(add, R.id.unpaid_money_edt))
        click(add, R.id.save_tv)
        waitFor("saved") { add.isFinishing }
        val o = stored("orders").last()
        // orderType "2" is a stock-out order and orderOuttype "1" the from-depot sub-type; amounts
        // are stored with two decimals.
        assertEquals(listOf("2", "1", "李四", "苏A12345", "16000.00", "6000.00", "10000.00", "720"),
            listOf("orderType", "orderOuttype", "customerName", "carLicense", "orderAmount", "paymentAmount", "unpaidAmount").map { o[it].asString }
                    + o["rows"].asJsonArray[0].asJsonObject["maizeDensity"].asString)
        assertTrue(o["orderAddress"].asString.contains("玄武区"))
        assertEquals(ids("customers", "customerID").last(), o["customerUserID"].asString)
        // The depot's remaining stock is 20 − 8 = 12.
        assertTrue(api("GET", "users/app/personalstock/out/grainType", "grainType" to "4").contains("\"depotWeight\":\"12\""))
        waitFor("list reloaded") { texts(list).contains("1条记录") }
    }

    @Test
    fun listOpensDeletesSearchesAndShowsStock() {
        stocked()
        // A from-depot order with no price or payment, which the list then deletes.
        order("1", "0", "0")
        val list = list()
        openRow(list, R.id.delete_tv)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.commit_tv))
        waitFor("deleted") { toast() == "删除成功" }
        // Only the stock-in order from stocked() is left.
        assertEquals(1, stored("orders").size)
        order("1", "1000", "0")
        val again = list()
        openRow(again)
        val add = started(again, AddOutputFoodNewAct::class.java)
        // Opening a row passes its orderID to the form.
        assertEquals(ids("orders", "orderID").last(), add.intent.getStringExtra("orderID"))
        click(again, R.id.search_linear_layout)
        val search = started(again, SearchFoodNewAct::class.java)
        // The search screen is told it searches stock-out orders.
        assertEquals("2", search.intent.getStringExtra("orderType"))
        click(again, R.id.residual_weight_tv)
        // An account with depots gets the per-depot stock screen.
        started(again, InventoryStatus2Act::class.java)
    }

    @Test
    fun editShowsSubTypeAndPaymentsThenLeavingUnlocks() {
        stocked()
        // A direct (sub-type "2") order of 4 t at 1000 with 500 paid.
        order("2", "1000", "500")
        val list = list()
        openRow(list)
        val edit = started(list, AddOutputFoodNewAct::class.java)
        waitFor("order") { text(edit, R.id.name_edt) == "李四" }
        assertTrue(edit.findViewById<RadioButton>(R.id.food_2_rb).isChecked)
        // 4 t, 4 × 1000 = 4000, 500 paid and 4000 − 500 = 3500 unpaid.
        assertEquals(listOf("4", "4000", "500.00", "3500"), listOf(R.id.weight4_edt, R.id.total_total_money_tv, R.id.paid_money_edt,
            R.id.unpaid_money_edt).map { text(edit, it) })
        click(edit, R.id.payment_record_layout)
        val log = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(log.toString(), log.containsAll(listOf("已收共计", "500.00")))
        ShadowDialog.getLatestDialog().dismiss()
        // While the form is open the order is locked by the first user, the logged-in one.
        assertEquals(ids("users", "userID")[0], stored("orders").last()["lockUser"].asString)
        click(edit, R.id.back_img)
        // Leaving through back_img clears the lock before the form finishes.
        waitFor("unlocked") { stored("orders").last()["lockUser"].asString.isEmpty() }
        assertTrue(edit.isFinishing)

        val list2 = list()
        openRow(list2)
        val edit2 = started(list2, AddOutputFoodNewAct::class.java)
        waitFor("order") { text(edit2, R.id.name_edt) == "李四" }
        // Raises the paid amount from 500 to 800.
        type(edit2, R.id.paid_money_edt, "800")
        click(edit2, R.id.save_tv)
        waitFor("saved") { edit2.isFinishing }
        assertEquals("800.00", stored("orders").last()["paymentAmount"].asString)
        // One payment from seeding and one from this save.
        assertEquals(2, stored("payments").size)
    }

    @Test
    fun saveChecksCustomerGrainDepotAmountsAndStock() {
        stocked()
        // A 大豆 depot exists but holds no stock.
        addDepot("二号库", "B2", "3", "大豆")
        val list = list()
        click(list, R.id.add_img)
        val add = started(list, AddOutputFoodNewAct::class.java)
        fun save(expect: String) {
            click(add, R.id.save_tv)
            assertEquals(expect, toast())
        }
        // Each save attempt must stop on the first missing or wrong item, shown as a toast:
        // customer, grain, depot, amounts, then remaining stock.
        save("请选择客户")
        // A typed name is enough for the customer check.
        type(add, R.id.name_edt, "王五")
        save("请选择品类")
        click(add, R.id.select_food_img)
        pick(add, "大豆")
        waitFor("no depot") { toast() == "您的仓库中尚未储存当前种类的粮食" }
        save("请选择仓库")
        click(add, R.id.select_food_img)
        pick(add, "玉米")
        waitFor("depot") { text(add, R.id.weight_edt) == "20" }
        type(add, R.id.weight1_edt, "10")
        type(add, R.id.consult_money_edt, "100")
        // A weight with 100 in consult_money_edt and no price is rejected as incomplete.
        save("当前订单数据不全，无法结算金额！")
        type(add, R.id.consult_money_edt, "")
        type(add, R.id.weight1_edt, "30")
        type(add, R.id.weight2_edt, "5")
        // 30 − 5 = 25 t exceeds the 20 t in A1.
        save("剩余重量不足")
        assertFalse(add.isFinishing)
        // Only the seeded stock-in order exists, so no attempt was saved.
        assertEquals(1, stored("orders").size)
    }

    @Test
    fun unknownTokenSendsToLogin() {
        stocked()
        val list = list()
        // Both the test's and the app's token are replaced after the list has loaded.
        token = "0"
        com.renrora.daliangbao.MyApplication.getInstance()!!.userToken = "expired"
        click(list, R.id.add_img)
        val add = started(list, AddOutputFoodNewAct::class.java)
        click(add, R.id.select_food_img)
        pick(add, "玉米")
        // Picking 玉米 sends a request with the replaced token; the login screen must follow.
        waitFor("login") { shadowOf(add).peekNextStartedActivity() != null }
        started(add, LoginNewAct::class.java)
    }
}
