/*
 * Drives the stock-in order list of login("1") accounts through Robolectric: orders are first
 * posted with saveOrder, then the list, order form, delete dialog, payment log and search screens
 * are worked and checked against both the views and the server's stored tables. Each test logs in,
 * seeds orders, opens the list through stockIn(), and expands the date group with children()
 * before reaching order rows, which sit from position 1 on. The shared token from StockInBase
 * decides whose name each request and screen runs under, so a test that swaps it restores it
 * before opening any screen.
 */
package com.renrora.daliangbao.stockin

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.inputFood3.AddInputFoodAct
import com.renrora.daliangbao.activity.inputFood3.InputFoodNewAct
import com.renrora.daliangbao.activity.inputFood3.SearchFoodNewAct
import com.renrora.daliangbao.activity.inputFood3.SearchFoodResultAct
import com.renrora.daliangbao.activity.inputFood3.dialog.DeleteDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.PaymentRecordDialog
import com.renrora.daliangbao.activity.login.LoginNewAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** My stock-in orders listed by date, opened, edited, deleted and searched. */
class OrderListTest : StockInBase() {

    /** An order as the form sends it (the stand-in is set up through the app's own request). */
    fun saveOrder(customer: String, grain: String, gross: String, price: String, paid: String) {
        // The line total is gross times price as plain decimal text, e.g. gross 5 and price 100
        // give "500"; an empty price yields "0", so a priceless order carries no amount.
        val total = if (price.isEmpty()) "0" else (gross.toBigDecimal() * price.toBigDecimal()).toPlainString()
        // The empty orderID makes the request create a new order; unit and priceUnit are both "3",
        // the same codes the other helpers send.
        api("POST", "personalstock/in", "orderID" to "", "customerName" to customer, "grainType" to grain,
            "grainVariety" to "普通", "unit" to "3", "priceUnit" to "3", "paymentAmount" to paid,
            "orderWeight" to """[{"weighGross":"$gross","weighTare":"0","weighSubtract":"0","price":"$price","totalAmount":"$total"}]""")
    }

    /**
     * Waits for the header with the expected record count, e.g. "2条记录", then taps row 0 so the
     * order rows show below it; callers read orders at positions 1 and up.
     */
    fun children(list: InputFoodNewAct, records: String): RecyclerView {
        waitFor(records) { texts(list).contains(records) }
        val rv = list.findViewById<RecyclerView>(R.id.recycler_view)
        click(row(rv, 0))
        return rv
    }

    @Test
    fun ordersListedByDateAreDeletedAndOpened() {
        login("1")
        // 赵六 has no price and so a zero total, while 钱七 is 5 × 100 = 500 with 500 paid.
        saveOrder("赵六", "4", "10", "", "")
        saveOrder("钱七", "1", "5", "100", "500")
        val list = stockIn()
        val rv = children(list, "2条记录")
        // The later-saved 钱七 sits at position 1 and 赵六 at position 2.
        assertEquals("钱七", row(rv, 1).findViewById<TextView>(R.id.name_tv).text.toString())
        val zhao = row(rv, 2)
        // The fully paid 钱七 row offers no delete, while 赵六's row does.
        assertEquals(View.GONE, row(rv, 1).findViewById<View>(R.id.delete_tv).visibility)
        click(zhao.findViewById(R.id.delete_tv))
        click((ShadowDialog.getLatestDialog() as DeleteDialog).findViewById(R.id.commit_tv))
        // Both the toast and the new count must show, because the list reloads after the delete
        // reply.
        waitFor("deleted") { ShadowToast.getTextOfLatestToast() == "删除成功" && texts(list).contains("1条记录") }
        // Checks the server's table too, so the delete reached beyond the screen.
        assertFalse(server.data("orders").contains("赵六"))

        // After the reload the list is expanded again before the remaining order at position 1 is
        // opened.
        click(row(children(list, "1条记录"), 1))
        val add = next<AddInputFoodAct>(list)
        waitFor("the order shown") { text(add, R.id.name_edt) == "钱七" }
        // Grain type code "1" is shown as 水稻.
        assertEquals("水稻", text(add, R.id.food_type_tv))
        assertEquals("500", text(add, R.id.total_total_money_tv))
        // With all 500 paid, the opened form hides save; the partly paid order in
        // anOpenOrderIsPaidOffAndReleasedOnBack keeps it.
        assertEquals(View.GONE, add.findViewById<View>(R.id.save_tv).visibility)
        // the payment log arrives after the order: until then the row only says there is none
        waitFor("the payment log") {
            // Moves the main looper clock 2.1 s before each retry, so repeated taps on the payment
            // row are spaced apart and posted work runs between them.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS)
            click(add.findViewById(R.id.payment_record_layout))
            ShadowDialog.getLatestDialog() is PaymentRecordDialog
        }
        val log = ShadowDialog.getLatestDialog() as PaymentRecordDialog
        // The log must list a line naming 付款 with the 500 sent as paymentAmount.
        assertTrue(texts(log.window!!.decorView).any { it.contains("付款") && it.contains("500") })
    }

    @Test
    fun anotherMembersOrderHasNoDelete() {
        login("1")
        // The sub-account is created under the owner's token; its own token comes from logging in
        // with the same credentials.
        api("POST", "createSubaccounts", "userAccount" to "wang01", "userPassword" to "secret1", "userName" to "王会计")
        val owner = token
        token = server.login("wang01", "secret1")!!
        // Saved while token is the sub-account's, so the order is made by the member, not the
        // owner.
        saveOrder("赵六", "4", "10", "", "")
        // Restored before stockIn(), because home() copies the current token into the app, and the
        // list must be viewed as the owner.
        token = owner
        val rv = children(stockIn(), "1条记录")
        // The owner sees the member's order without a delete action.
        assertEquals(View.GONE, row(rv, 1).findViewById<View>(R.id.delete_tv).visibility)
    }

    @Test
    fun anOpenOrderIsPaidOffAndReleasedOnBack() {
        login("1")
        // 4 × 250 gives a total of 1000 with 300 paid, leaving 700 open.
        saveOrder("孙八", "2", "4", "250", "300")
        val list = stockIn()
        click(row(children(list, "1条记录"), 1))
        var add = next<AddInputFoodAct>(list)
        waitFor("the order shown") { text(add, R.id.name_edt) == "孙八" }
        assertEquals("300.00", text(add, R.id.paid_money_edt))
        // Opening the order marks it on the server as locked by this user.
        assertTrue(server.data("orders").contains("\"lockUser\":\"$userID\""))
        // The back key goes straight to the activity's onKeyDown; the lock must be cleared by the
        // time the form is finishing.
        add.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        waitFor("released") { add.isFinishing }
        assertTrue(server.data("orders").contains("\"lockUser\":\"\""))

        // The list is not expanded again here; position 1 is taken as the same order.
        click(row(list.findViewById(R.id.recycler_view), 1))
        add = next(list)
        waitFor("the order shown again") { text(add, R.id.name_edt) == "孙八" }
        // 1000 total − 300 paid = 700 unpaid.
        assertEquals("700", text(add, R.id.unpaid_money_edt))
        type(add, R.id.paid_money_edt, "1000")
        // Typing 1000 recomputes unpaid at once as 1000 − 1000 = 0.
        assertEquals("0", text(add, R.id.unpaid_money_edt))
        click(add.findViewById(R.id.save_tv))
        waitFor("saved") { add.isFinishing }
        // Saving the full amount moves orderState to "1"; two payment entries are expected, the
        // 300 from creation and this save.
        assertEquals("1", order()["orderState"].asString)
        assertEquals(2, com.google.gson.JsonParser().parse(server.data("payments")).asJsonArray.size())
    }

    @Test
    fun ordersAreSearched() {
        login("1")
        // Each filter drops one order: 赵六 fails the name filter, 钱七 is grain "1" and fully paid,
        // and 钱九 (grain "4", 500 total, nothing paid) is the only match.
        saveOrder("赵六", "4", "10", "", "")
        saveOrder("钱七", "1", "5", "100", "500")
        saveOrder("钱九", "4", "5", "100", "")
        val list = stockIn()
        click(list.findViewById(R.id.search_linear_layout))
        val search = next<SearchFoodNewAct>(list)
        click(search.findViewById(R.id.start_date_layout))
        // Confirms the date dialog with its OK button, keeping the date it shows.
        click(search.window.decorView.findViewWithText("OK"))
        type(search, R.id.name_edt, "钱")
        // "张" matches the default login name 张三, who made all three orders.
        type(search, R.id.creat_user_edt, "张")
        click(search.findViewById(R.id.food_type_layout))
        pick(search, "玉米")
        click(search.findViewById(R.id.food_state_layout))
        pick(search, "未完成")
        click(search.findViewById(R.id.commit_tv))
        // The search screen closes itself once it hands over to the result screen.
        assertTrue(search.isFinishing)
        val result = next<SearchFoodResultAct>(search)
        waitFor("one order found") { texts(result).contains("1条记录") }
        // Expands the result's group so 钱九 appears at position 1.
        click(row(result.findViewById(R.id.recycler_view), 0))
        assertEquals("钱九", row(result.findViewById(R.id.recycler_view), 1).findViewById<TextView>(R.id.name_tv).text.toString())
    }

    @Test
    fun anUnknownTokenSendsToLogin() {
        login("1")
        val list = stockIn()
        // Both the test's token and the app's token are replaced, so the form's request is sent
        // with a token the server does not know.
        token = "stale"
        com.renrora.daliangbao.MyApplication.getInstance()!!.userToken = "stale"
        val add = newOrder(list)
        type(add, R.id.name_edt, "王五")
        click(add.findViewById(R.id.select_food_img))
        pick(add, "水稻")
        // Gross 10, tare 2, no deduction and no price.
        addRow(add, "10", "2", "", "")
        click(add.findViewById(R.id.save_tv))
        // Success means the next started activity is the login screen.
        waitFor("login") { org.robolectric.Shadows.shadowOf(add).peekNextStartedActivity()?.component?.className == LoginNewAct::class.java.name }
    }

    /**
     * Depth-first search for a shown TextView whose text equals [text]; each miss below throws
     * NoSuchElementException, which runCatching turns into null so the search moves on to the next
     * child, and only a miss over the whole tree reaches the caller.
     */
    private fun View.findViewWithText(text: String): View {
        if (this is TextView && this.text.toString() == text && isShown) return this
        if (this is android.view.ViewGroup) for (i in 0 until childCount) {
            val found = runCatching { getChildAt(i).findViewWithText(text) }.getOrNull()
            if (found != null) return found
        }
        throw NoSuchElementException(text)
    }
}
