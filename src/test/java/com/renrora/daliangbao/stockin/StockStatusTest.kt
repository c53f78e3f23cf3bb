/*
 * Checks the stock status screens against stock the server derives from seeded stock-in orders:
 * per grain type and variety for a login("1") account, per warehouse and depot for login("2").
 * Orders are posted directly with the five-argument stockIn, the screens are reached through the
 * list's residual weight field, and losses are entered in DamageDialog and then checked both on
 * screen and in the server's losses table.
 */
package com.renrora.daliangbao.stockin

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.inputFood3.InventoryStatus2Act
import com.renrora.daliangbao.activity.inputFood3.InventoryStatusAct
import com.renrora.daliangbao.activity.inputFood3.InventoryStatusDetailAct
import com.renrora.daliangbao.activity.inputFood3.dialog.DamageDialog
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Stock per grain type and per depot, computed by the stand-in from the orders; losses entered. */
class StockStatusTest : StockInBase() {

    /**
     * Overloads StockInBase's stockIn(): this one posts an order of [tons] gross with no tare,
     * deduction or price; an empty depotID leaves the order without a depot.
     */
    fun stockIn(customer: String, grain: String, variety: String, depotID: String, tons: String) =
        api("POST", "personalstock/in", "orderID" to "", "customerName" to customer, "grainType" to grain,
            "grainVariety" to variety, "depotID" to depotID, "unit" to "3", "priceUnit" to "3",
            "orderWeight" to """[{"weighGross":"$tons","weighTare":"0","weighSubtract":"0","price":"","totalAmount":"0"}]""")

    fun loss(dialog: DamageDialog, weight: String) {
        // Sets the weight without idling; the commit click idles afterwards.
        dialog.findViewById<EditText>(R.id.weight_edt).setText(weight)
        click(dialog.findViewById(R.id.commite_tv))
    }

    @Test
    fun stockPerGrainTypeAndItsDetailWithALoss() {
        login("1")
        // Grain "1" gets 10 + 5 = 15 t split over two varieties, and grain "4" gets 3 t.
        stockIn("甲", "1", "早籼", "", "10")
        stockIn("乙", "1", "晚籼", "", "5")
        stockIn("丙", "4", "黄玉米", "", "3")
        val list = stockIn()
        click(list.findViewById(R.id.residual_weight_tv))
        val status = next<InventoryStatusAct>(list)
        // Grain "1" appears as 水稻 and "4" as 玉米.
        waitFor("stock per grain") { texts(status).containsAll(listOf("水稻", "15吨", "玉米", "3吨")) }

        click(row(status.findViewById(R.id.recycler_view), 0))
        val detail = next<InventoryStatusDetailAct>(status)
        waitFor("stock per variety") { texts(detail).containsAll(listOf("水稻", "15", "早籼", "10", "晚籼", "5")) }
        click(row(detail.findViewById(R.id.recycler_view), 0))
        val dialog = ShadowDialog.getLatestDialog() as DamageDialog
        assertTrue(texts(dialog.window!!.decorView).contains("早籼"))
        // An empty weight must leave the dialog open.
        loss(dialog, "")
        assertTrue(dialog.isShowing)
        loss(dialog, "2.5")
        // 早籼 drops from 10 to 7.5 and the 水稻 total from 15 to 12.5.
        waitFor("the loss counted") { texts(detail).containsAll(listOf("12.5", "7.5")) }
        // The status screen underneath shows the new total too, so it fetched again.
        waitFor("the totals refetched") { texts(status).contains("12.5吨") }
    }

    @Test
    fun stockPerDepotAndCleaningADepot() {
        login("2")
        addDepot("一号库", "1号仓", "1", "籼稻")
        addDepot("一号库", "2号仓", "2", "白麦")
        addDepot("二号库", "A仓", "4", "黄玉米")
        // Depot IDs in creation order: 1号仓, 2号仓, A仓.
        val depots = JsonParser().parse(server.data("depots")).asJsonArray.map { it.asJsonObject["depotID"].asString }
        stockIn("甲", "1", "", depots[0], "20")
        stockIn("乙", "2", "", depots[1], "8")
        val list = stockIn()
        click(list.findViewById(R.id.residual_weight_tv))
        val status = next<InventoryStatus2Act>(list)
        // A仓 has no orders and is still listed with 0吨.
        waitFor("stock per depot") { texts(status).containsAll(listOf("一号库", "1号仓", "20吨", "2号仓", "8吨", "二号库", "A仓", "0吨")) }

        // Each warehouse row holds its own nested list of depots; position 1 of the first is 2号仓.
        val depotsOfFirst = row(status.findViewById(R.id.recycler_view), 0).findViewById<RecyclerView>(R.id.recycler_view)
        click(row(depotsOfFirst, 1))
        loss(ShadowDialog.getLatestDialog() as DamageDialog, "9")
        // 9 t is more than the 8 t in 2号仓, so the loss is refused.
        waitFor("refused") { ShadowToast.getTextOfLatestToast() == "损耗重量不能大于库存重量" }
        // The dialog is opened again for an allowed loss.
        click(row(depotsOfFirst, 1))
        loss(ShadowDialog.getLatestDialog() as DamageDialog, "8")
        // Losing all 8 t removes 8吨 from the screen.
        waitFor("the depot cleaned") { !texts(status).contains("8吨") }
        // The refused attempt left no record.
        assertEquals(1, JsonParser().parse(server.data("losses")).asJsonArray.size())
        // 1号仓 keeps its 20 t and 2号仓 stays listed.
        assertTrue(texts(status).containsAll(listOf("20吨", "2号仓")))
    }
}
