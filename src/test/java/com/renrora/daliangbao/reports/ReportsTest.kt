/*
 * Tests the report screens opened from the home screen's "报表" menu, using orders that `orders()`
 * creates through the StockTest helpers. Each report test opens a screen through `report`, waits
 * with `shown` for the expected totals, then narrows the list by grain, customer, direction
 * (`spin`) or date until `empty` sees the no-data view. Every step waits for a result the previous
 * step could not have shown, so an answer that arrives late cannot pass for the new one. The last
 * test swaps the token after the menu opens and expects a redirect to login.
 */
package com.renrora.daliangbao.reports

import android.app.Activity
import android.view.View
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.activity.outputFood3.AddOutputFoodNewAct
import com.renrora.daliangbao.activity.reportRorm.AccountsFormAct
import com.renrora.daliangbao.activity.reportRorm.CrashFormAct
import com.renrora.daliangbao.activity.reportRorm.InOutFormDetailAct
import com.renrora.daliangbao.activity.reportRorm.InOutputFormAct
import com.renrora.daliangbao.activity.reportRorm.ReportFormAct
import com.renrora.daliangbao.activity.reportRorm.SelfProducedGrainDetailAct
import com.renrora.daliangbao.activity.reportRorm.SelfProducedGrainFormAct
import com.renrora.daliangbao.activity.reportRorm.TradeSortFormAct
import com.renrora.daliangbao.stockout.StockTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

/** Reports, from the home screen's 报表 entry, over orders and payments stored on the stand-in. */
class ReportsTest : StockTest() {
    /**
     * The date string is built once per test instance; 86_400_000 ms is one day. The orders are
     * created during the test and so carry today's date, which means an end date of yesterday
     * leaves every list empty.
     */
    private val yesterday = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() - 86_400_000))

    /** In: 赵六 20 t (paid 5000 of 20000), 钱七 10 t (unpaid 10000) into 一号库-A1 (玉米). Out: 李四 4 t from the depot
     *  (8000, paid 3000) and 2 t of own 水稻 (1000, paid 400). */
    private fun orders() {
        login("2")
        val depot = addDepot("一号库", "A1", "4", "黄玉米")
        stockIn(addCustomer("赵六", "13900000009", "1"), "赵六", depot, "4", "30", "10", "1000", "5000")
        stockIn(addCustomer("钱七", "13900000008", "1"), "钱七", depot, "4", "15", "5", "1000")
        val li = addCustomer("李四", "13900000002")
        stockOut(li, "李四", depot, "4", "1", "5", "1", "2000", "3000")
        stockOut(li, "李四", "", "1", "2", "3", "1", "500", "400")
    }

    /**
     * Opens the report menu from the home screen, taps `entry` and returns the screen it started,
     * already cast to `cls`.
     */
    private fun <T : Activity> report(entry: Int, cls: Class<T>): T {
        val home = home()
        clickText(home, "报表")
        val menu = started(home, ReportFormAct::class.java)
        click(menu, entry)
        return started(menu, cls)
    }

    /**
     * Waits until every given string appears, and the joined strings name the wait if it times
     * out.
     */
    private fun shown(a: Activity, vararg what: String) = waitFor(what.joinToString()) { texts(a).containsAll(what.toList()) }

    private fun empty(a: Activity) = waitFor("empty view") { a.findViewById<View>(R.id.no_data_layout).visibility == View.VISIBLE }

    @Test
    fun menuOpensEveryReport() {
        login("1")
        val home = home()
        clickText(home, "报表")
        val menu = started(home, ReportFormAct::class.java)
        mapOf(R.id.volume_form to TradeSortFormAct::class.java, R.id.cash_form to CrashFormAct::class.java,
            R.id.in_output_form to InOutputFormAct::class.java, R.id.account_form to AccountsFormAct::class.java,
            R.id.self_produced_grain_form to SelfProducedGrainFormAct::class.java).forEach { (id, cls) ->
            click(menu, id)
            // This only checks the intent each row starts; the reports are not launched.
            assertEquals(cls.name, shadowOf(menu).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun rankingByTypeGrainAndCustomer() {
        orders()
        val a = report(R.id.volume_form, TradeSortFormAct::class.java)
        // The shares are computed from inbound weight: 20 / 30 = 66.67% and 10 / 30 = 33.33%. Once
        // only one customer is selected, that customer shows 100.00%.
        shown(a, "入库重量（吨）", "赵六", "20", "66.67%", "钱七", "10", "33.33%")
        click(a, R.id.food_type_layout)
        pick(a, "水稻")
        // No rice was stocked in, so filtering the inbound side by "水稻" empties the list.
        empty(a)
        click(a, R.id.food_type_layout)
        pick(a, "玉米")
        shown(a, "赵六", "钱七")
        click(a, R.id.name_layout)
        pickFrom(a, "钱七")
        waitFor("one customer") { !texts(a).contains("赵六") && texts(a).containsAll(listOf("钱七", "100.00%")) }
        // spin(a, 1) switches the report to the outbound side, where the only buyer took 4 t of
        // corn and 2 t of rice.
        spin(a, 1)
        shown(a, "出库重量（吨）", "李四", "4")
        click(a, R.id.food_type_layout)
        pick(a, "水稻")
        shown(a, "出库重量（吨）", "李四", "2")
    }

    @Test
    fun paymentsByTypeCustomerAndDates() {
        orders()
        val a = report(R.id.cash_form, CrashFormAct::class.java)
        shown(a, "已付（元）", "赵六", "玉米    黄玉米", "5000.00")
        // each step waits for a list that the step before can't show, so a late answer can't pass for it
        click(a, R.id.name_layout)
        pickFrom(a, "钱七")
        empty(a)
        spin(a, 1)
        // The amount received on the outbound side is 3000 + 400 = 3400.00.
        shown(a, "已收（元）", "李四", "3400.00")
        pickDate(a, R.id.end_data_tv, yesterday)
        empty(a)
    }

    @Test
    fun accountsByTypeCustomerAndDates() {
        orders()
        val a = report(R.id.account_form, AccountsFormAct::class.java)
        // Inbound totals: 20000 + 10000 = 30000.00 owed, 5000.00 paid and 25000.00 unpaid.
        shown(a, "已付（元）", "未付（元）", "30000.00", "5000.00", "25000.00")
        click(a, R.id.name_layout)
        pickFrom(a, "钱七")
        waitFor("钱七 only") { !texts(a).contains("赵六") && texts(a).containsAll(listOf("钱七", "10000.00", "0.00")) }
        spin(a, 1)
        // Outbound totals: 8000 + 1000 = 9000.00, of which 3400.00 was received and 5600.00 is
        // still due.
        shown(a, "已收（元）", "未收（元）", "9000.00", "3400.00", "5600.00")
        clickText(a, "李四")
        val order = shadowOf(a).nextStartedActivity
        assertEquals(AddOutputFoodNewAct::class.java.name, order.component!!.className)
        // The row opens the order with isEnable false. Building that activity from the same intent
        // shows the order read-only, with no save button and a disabled paid field.
        assertFalse(order.getBooleanExtra("isEnable", true))
        val view = Robolectric.buildActivity(AddOutputFoodNewAct::class.java, order).setup().get()
        waitFor("read-only order") { text(view, R.id.name_edt) == "李四" && view.findViewById<View>(R.id.save_tv).visibility == View.GONE }
        assertFalse(view.findViewById<View>(R.id.paid_money_edt).isEnabled)
        // one pick at a time: an answer still on its way could land after the next one's
        pickDate(a, R.id.end_data_tv, yesterday)
        empty(a)
        pickDate(a, R.id.start_data_tv, yesterday)
        empty(a)
    }

    @Test
    fun stockSummaryAndDetailPerDepot() {
        orders()
        val a = report(R.id.in_output_form, InOutputFormAct::class.java)
        // The depot row shows 30 in (20 + 10), 4 out and 26 left.
        shown(a, "仓号", "一号库-A1", "30", "4", "26")
        clickText(a, "一号库-A1")
        val d = started(a, InOutFormDetailAct::class.java)
        shown(d, "一号库-A1", "入库量（吨）", "赵六", "钱七", "30")
        spin(d, 1)
        shown(d, "出库量（吨）", "李四", "4")
        // The outbound view of the depot detail lists only the buyer, so the inbound customers are
        // gone.
        assertFalse(texts(d).contains("赵六"))
        pickDate(d, R.id.end_data_tv, yesterday)
        empty(d)
    }

    @Test
    fun stockSummaryPerGrainWithoutDepots() {
        login("1")
        stockIn(addCustomer("赵六", "13900000009", "1"), "赵六", "", "2", "12", "2", "800")
        val a = report(R.id.in_output_form, InOutputFormAct::class.java)
        // With no depot, the summary is grouped by grain under "品类" instead of by "仓号".
        shown(a, "品类", "小麦", "10")
        clickText(a, "小麦")
        val d = started(a, InOutFormDetailAct::class.java)
        shown(d, "小麦", "入库量（吨）", "赵六", "10")
    }

    @Test
    fun selfProducedSummaryAndDetail() {
        orders()
        val a = report(R.id.self_produced_grain_form, SelfProducedGrainFormAct::class.java)
        shown(a, "水稻", "2")
        // Only the own-grown rice that was sold appears here; the depot corn does not.
        assertFalse(texts(a).contains("玉米"))
        clickText(a, "水稻")
        val d = started(a, SelfProducedGrainDetailAct::class.java)
        shown(d, "水稻", "出库量（吨）", "李四", "自产", "2")
        spin(d, 1)
        // On the second tab the 1000.00 rice sale is split into 400.00 received and 600.00
        // outstanding.
        shown(d, "李四", "400.00", "600.00", "1000.00")
        pickDate(d, R.id.end_data_tv, yesterday)
        empty(d)
    }

    @Test
    fun unknownTokenSendsToLogin() {
        orders()
        val home = home()
        clickText(home, "报表")
        val menu = started(home, ReportFormAct::class.java)
        // The token is replaced after the menu has opened, so the report's first request is
        // rejected: login starts and the depot row is never shown.
        MyApplication.getInstance()!!.userToken = "expired"
        click(menu, R.id.in_output_form)
        val a = started(menu, InOutputFormAct::class.java)
        waitFor("login") { shadowOf(a).peekNextStartedActivity() != null }
        started(a, LoginNewAct::class.java)
        assertTrue(texts(a).none { it == "一号库-A1" })
    }
}
