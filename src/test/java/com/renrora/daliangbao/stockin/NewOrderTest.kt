/*
 * Tests the new stock-in order form under Robolectric. The form is opened from the stock-in list
 * via `stockIn()` and `newOrder()`, a customer, grain, depot and price unit are chosen, and
 * weighed rows are added with `addRow`. The totals are recomputed as rows are added, edited in
 * `EditFoodIndexDialog` or deleted through `DeleteDialog`. After saving, the order that `order()`
 * returns and the depot weight are checked against the numbers typed into the form. The other
 * tests cover depot choice by grain, the form's refusals in order, and denied permissions.
 */
package com.renrora.daliangbao.stockin

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.inputFood3.dialog.DeleteDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.EditFoodIndexDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A new stock-in order typed, its rows edited, saved on the stand-in. */
class NewOrderTest : StockInBase() {

    @Test
    fun newOrderIsSavedAndStocksTheDepot() {
        login("2")
        addDepot("一号库", "1号仓", "1", "籼稻")
        addCustomer("李四", "13900000002")
        val list = stockIn()
        val add = newOrder(list)
        pickCustomer(add)
        assertEquals("李四", text(add, R.id.name_edt))
        assertEquals("13900000002", text(add, R.id.phone_edt))
        // backing out of the picker a second time keeps the customer chosen
        click(add.findViewById(R.id.select_customer_img))
        // The picker is cancelled with no data, and the customer fields keep the earlier choice.
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)

        click(add.findViewById(R.id.select_food_img))
        pick(add, "水稻")
        // Only one depot holds rice, so choosing "水稻" fills in that depot and its variety by
        // itself.
        waitFor("the only rice depot chosen") { text(add, R.id.ware_house_edt) == "一号库-1号仓" }
        assertEquals("籼稻", text(add, R.id.food_type_edt))
        click(add.findViewById(R.id.select_cash_unit_img))
        pick(add, "元/公斤")
        assertEquals("元/公斤", text(add, R.id.cash_unit_tv))

        click(add.findViewById(R.id.show_quality_layout))
        // The quality panel has to be opened before its water field can be reached. The value ends
        // up as paddyWater on the order's row priced at 2.
        type(add.findViewById<View>(R.id.rice_layout).findViewById<EditText>(R.id.paddy_water_edt), "13.5")
        addRow(add, "30", "10", "0.5", "2")
        addRow(add, "20", "8", "", "2")
        // net 19.5 t + 12 t at 2 元/公斤: 39000 + 24000
        assertEquals(listOf("50", "18", "0.5", "31.5", "63000"), listOf(R.id.item_order_total_weight1_tv,
            R.id.item_order_total_weight2_tv, R.id.item_order_total_weight3_tv, R.id.item_order_total_weight4_tv,
            R.id.item_order_total_total_money_tv).map { text(add, it) })
        // The summary row adds the rows column by column: 30 + 20, 10 + 8, a 0.5 deduction from
        // the first row only, and 19.5 + 12 net. The order total equals its money column.
        assertEquals("63000", text(add, R.id.total_total_money_tv))
        type(add, R.id.consult_money_edt, "60000")
        type(add, R.id.paid_money_edt, "20000")
        // The unpaid amount is taken from the agreed 60000 rather than the 63000 total: 60000 −
        // 20000 = 40000.
        assertEquals("40000", text(add, R.id.unpaid_money_edt))

        click(add.findViewById(R.id.save_tv))
        waitFor("saved") { add.isFinishing }
        val o = order()
        assertEquals("李四", o["customerName"].asString)
        // customerUserID must match the first customerID in the stored customers JSON, which is
        // the record the picker chose.
        assertEquals(server.data("customers").substringAfter("\"customerID\":\"").substringBefore("\""), o["customerUserID"].asString)
        // orderAmount stays at the computed 63000.00 even though 60000 was agreed.
        assertEquals("63000.00", o["orderAmount"].asString)
        assertEquals("40000.00", o["unpaidAmount"].asString)
        // The "元/公斤" unit is stored as "2".
        assertEquals("2", o["orderPriceunit"].asString)
        assertEquals("13.5", o["rows"].asJsonArray.first { it.asJsonObject["price"].asString == "2" }.asJsonObject["paddyWater"].asString)
        assertTrue(o["orderAddress"].asString.contains("玄武区"))
        // The depot's stock becomes the order's net weight of 31.5.
        assertTrue(api("GET", "personalstock/depot/depotWeight").contains("\"depotWeight\":\"31.5\""))
        waitFor("the list reloaded") { texts(list).contains("1条记录") }
    }

    @Test
    fun rowsAreEditedAndDeletedAndTheTotalsFollow() {
        login("1")
        val add = newOrder(stockIn())
        click(add.findViewById(R.id.select_food_img))
        pick(add, "玉米")
        // The two rows are 8 × 100 = 800 and 4 × 100 = 400, so the order totals 1200.
        addRow(add, "10", "2", "", "100")
        addRow(add, "5", "1", "", "100")
        assertEquals("1200", text(add, R.id.total_total_money_tv))

        click(row(add.findViewById(R.id.recycler_view), 0))
        val edit = ShadowDialog.getLatestDialog() as EditFoodIndexDialog
        type(edit.findViewById(R.id.weight1_edt), "12")
        // The dialog recomputes the row as it is typed into: 12 − 2 = 10, and 10 × 100 = 1000.
        assertEquals("10", edit.findViewById<EditText>(R.id.weight4_edt).text.toString())
        assertEquals("1000", edit.findViewById<EditText>(R.id.total_money_edt).text.toString())
        click(edit.findViewById(R.id.tv_commit))
        // After the edit, the totals are 12 + 5 = 17 and 1000 + 400 = 1400.
        assertEquals("17", text(add, R.id.item_order_total_weight1_tv))
        assertEquals("1400", text(add, R.id.total_total_money_tv))

        click(row(add.findViewById(R.id.recycler_view), 0))
        // Deleting a row needs a second confirmation in `DeleteDialog`, and one row with a total
        // of 1000 remains.
        click((ShadowDialog.getLatestDialog() as EditFoodIndexDialog).findViewById(R.id.delete_tv))
        click((ShadowDialog.getLatestDialog() as DeleteDialog).findViewById(R.id.commit_tv))
        assertEquals(1, (add.findViewById<View>(R.id.recycler_view) as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount)
        assertEquals("1000", text(add, R.id.item_order_total_total_money_tv))
        assertEquals("1000", text(add, R.id.total_total_money_tv))

        click(add.findViewById(R.id.select_food_img))
        // Changing the grain while rows exist asks for confirmation first. Accepting it clears the
        // quality values, so the rice water field comes back empty.
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        pick(add, "水稻")
        click(row(add.findViewById(R.id.recycler_view), 0))
        val cleared = (ShadowDialog.getLatestDialog() as EditFoodIndexDialog).findViewById<View>(R.id.rice_layout)
        assertEquals("", cleared.findViewById<EditText>(R.id.paddy_water_edt).text.toString())
    }

    @Test
    fun noDepotForTheGrainOffersToSetOne() {
        login("2")
        addDepot("一号库", "1号仓", "2", "强筋麦")
        addDepot("一号库", "2号仓", "2", "白麦")
        val add = newOrder(stockIn())
        click(add.findViewById(R.id.select_food_img))
        pick(add, "大豆")
        // No depot holds soybeans, so the form shows an AlertDialog tip, and the negative button
        // dismisses it.
        waitFor("the tip") { ShadowDialog.getLatestDialog() is AlertDialog }
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        click(add.findViewById(R.id.select_food_img))
        pick(add, "小麦")
        // Two depots hold wheat, so none is chosen for the user. Picking "2号仓" by hand sets its
        // variety "白麦".
        settle()
        click(add.findViewById(R.id.select_ware_house_img))
        pick(add, "一号库-2号仓")
        assertEquals("白麦", text(add, R.id.food_type_edt))
    }

    @Test
    fun theFormRefusesWhatItChecks() {
        login("2")
        addDepot("一号库", "1号仓", "1", "籼稻")
        addDepot("一号库", "2号仓", "1", "粳稻")
        val add = newOrder(stockIn())
        // The refusals come in a fixed order: weight on add, then customer, then depot on save.
        click(add.findViewById(R.id.add_tv))
        assertEquals("请填写毛重", ShadowToast.getTextOfLatestToast())
        click(add.findViewById(R.id.save_tv))
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast())
        type(add, R.id.name_edt, "王五")
        click(add.findViewById(R.id.save_tv))
        assertEquals("请选择仓库", ShadowToast.getTextOfLatestToast())
        click(add.findViewById(R.id.select_food_img))
        pick(add, "水稻")
        settle()
        click(add.findViewById(R.id.select_ware_house_img))
        pick(add, "一号库-1号仓")
        addRow(add, "10", "2", "", "")
        type(add, R.id.paid_money_edt, "100")
        click(add.findViewById(R.id.save_tv))
        // A row without a price is refused once an amount has been paid. After the paid amount is
        // cleared, the order saves with orderState "0".
        assertEquals("当前有子订单数据不全，无法结算金额！", ShadowToast.getTextOfLatestToast())
        type(add, R.id.paid_money_edt, "")
        click(add.findViewById(R.id.save_tv))
        waitFor("saved unpriced") { add.isFinishing }
        assertEquals("0", order()["orderState"].asString)
    }

    @Test
    fun permissionsDeniedCloseTheForm() {
        login("2")
        addDepot("一号库", "1号仓", "1", "籼稻")
        val list = stockIn()
        // Fine location is denied before the form opens, so the form toasts "授权失败" and finishes
        // itself.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val add = newOrder(list)
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast())
        assertTrue(add.isFinishing)
    }
}
