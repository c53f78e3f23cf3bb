/*
 * Drives the warehouse screens against the test backend. Most tests sign in, then reach the
 * warehouse list from the home screen through the user centre. There they add, rename, edit or
 * delete warehouses and depots through the forms, then check the rows shown and the server's
 * stored records as text. Validation tests check the toast each empty or over-limit field gives
 * and that nothing is saved. One test follows a new depot into the stock-in order form, and the
 * last one checks that an unknown token leads to the login screen.
 */
package com.renrora.daliangbao.warehouses

import android.view.View
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.TextView
import com.renrora.daliangbao.activity.inputFood3.AddInputFoodAct
import com.renrora.daliangbao.activity.inputFood3.InputFoodNewAct
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.activity.userCenter.UserCenterAct
import com.renrora.daliangbao.activity.wareHouse.AddDepotItemAct
import com.renrora.daliangbao.activity.wareHouse.AddWareHouseAct
import com.renrora.daliangbao.activity.wareHouse.EditDepotItemAct
import com.renrora.daliangbao.activity.wareHouse.WareHouseNewAct
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Warehouses and their depots, from the user centre's "my warehouses". */
class WareHouseTest : SignedInTest() {
    /**
     * Kept from signIn so that post can act as the same account from outside the app.
     */
    private lateinit var token: String

    /**
     * Home's my_img opens the user centre, and its list_item_2 opens the list; each next picks up
     * the activity the previous tap started.
     */
    private fun openList(): WareHouseNewAct {
        token = signIn()
        val home = home()
        click(home, R.id.my_img)
        val centre = next<UserCenterAct>(home)
        click(centre, R.id.list_item_2)
        return next(centre)
    }

    /**
     * Depot fields shared by the add-warehouse, add-depot and edit forms. box is a check_box_n id
     * for the grain category, and the tests expect check_box_n to be stored as depotGrainType "n".
     */
    private fun fillDepot(a: android.app.Activity, num: String, box: Int, ton: String, warn: String) {
        type(a, R.id.num_edt, num)
        click(a.findViewById<CheckBox>(box))
        type(a, R.id.ware_house_capacity_edt, ton)
        type(a, R.id.ware_house_warning_edt, warn)
    }

    /**
     * Fills the form but does not save, so callers can add fields or tap save_tv themselves. The
     * warning of 450 stays under the capacity of 500; a warning of 600 is refused in
     * depotChecksNumberAndWarning.
     */
    private fun addWarehouse(list: WareHouseNewAct, name: String, num: String): AddWareHouseAct {
        click(list, R.id.add_img)
        val add = next<AddWareHouseAct>(list)
        type(add, R.id.ware_house_name_edt, name)
        fillDepot(add, num, R.id.check_box_2, "500", "450")
        return add
    }

    /**
     * find gives the visible text view showing the depot number, and row climbs to its
     * RecyclerView row so the tap reaches the row's listener; a number not shown throws on !!.
     */
    private fun depotRow(list: WareHouseNewAct, num: String): View = row(find(list, num)!!)

    @Test
    fun addWarehouseWithItsFirstDepotAndRefresh() {
        val list = openList()
        waitFor("empty list") { list.findViewById<View>(R.id.no_data_layout).visibility == View.VISIBLE }
        val add = addWarehouse(list, "东库", "1号仓")
        type(add, R.id.ware_house_food_type_edt, "强筋麦")
        type(add, R.id.ware_house_volume_edt, "800")
        click(add, R.id.select_building_year_img)
        // The date picker is found by walking the window's views for the first DatePicker.
        val picker = findDate(add.window.decorView)!!
        // DatePicker months count from 0, so 5 is June and the form shows "2015-06-01".
        picker.updateDate(2015, 5, 1)
        click(find(add, add.getString(android.R.string.ok))!!)
        assertEquals("2015-06-01", add.findViewById<TextView>(R.id.ware_house_building_year_tv).text.toString())
        click(add, R.id.select_building_structure_img)
        val structures = dialog()
        // Selects the third row (position 2, id 2); the structure stored is "钢构仓", so that row
        // holds it.
        findList(structures.window!!.decorView)!!.let { it.performItemClick(it, 2, 2) }
        click(structures.findViewById(R.id.tv_finish))
        click(add, R.id.save_tv)
        // Saving returns to the list, which must show both the warehouse name and its first depot
        // number.
        waitFor("warehouse row") { find(list, "东库") != null && find(list, "1号仓") != null }
        assertTrue(add.isFinishing)
        val depots = server.data("depots")
        // The first depot's stored fields: grain type "2" from check_box_2, and the structure by
        // its name.
        for (v in listOf("\"depotNumName\":\"1号仓\"", "\"depotGrainType\":\"2\"", "\"depotVariety\":\"强筋麦\"", "\"depotTon\":\"500\"",
            "\"depotTonwarn\":\"450\"", "\"depotVolume\":\"800\"", "\"depotYear\":\"2015-06-01\"", "\"depotStructure\":\"钢构仓\""))
            assertTrue(v, depots.contains(v))

        // a warehouse added elsewhere (another phone of the account) shows after a pull to refresh
        post("users/app/addDepot", token, "depotName" to "西库", "depotNumberName" to "9号仓", "depotGrainType" to "1")
        // Starts the same load a pull to refresh would.
        list.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        waitFor("refreshed list") { find(list, "西库") != null }
    }

    @Test
    fun renameAndDeleteWarehouse() {
        val list = openList()
        val add = addWarehouse(list, "东库", "1号仓")
        click(add, R.id.save_tv)
        waitFor("row") { find(list, "东库") != null }
        // The list holds one warehouse, so the first "编辑" found is its edit button.
        click(find(list, "编辑")!!)
        val edit = dialog()
        type(edit, R.id.name_edt, "南库")
        click(edit.findViewById(R.id.save_tv))
        waitFor("renamed") { find(list, "南库") != null }
        assertTrue(server.data("warehouses").contains("南库"))

        click(find(list, "编辑")!!)
        // Delete opens a confirm dialog, which dialog() then returns as the latest one.
        click(dialog().findViewById(R.id.delete_tv))
        click(dialog().findViewById(R.id.commit_tv))
        waitFor("deleted") { list.findViewById<View>(R.id.no_data_layout).visibility == View.VISIBLE }
        // Deleting the warehouse also leaves no depots on the server.
        assertEquals("[]", server.data("warehouses"))
        assertEquals("[]", server.data("depots"))
    }

    @Test
    fun addDepotToWarehouse() {
        val list = openList()
        click(addWarehouse(list, "东库", "1号仓"), R.id.save_tv)
        waitFor("row") { find(list, "东库") != null }
        click(find(list, "添加仓号")!!)
        val add = next<AddDepotItemAct>(list)
        // The add-depot form comes with the warehouse's name filled in.
        assertEquals("东库", add.findViewById<TextView>(R.id.ware_house_name_edt).text.toString())
        fillDepot(add, "2号仓", R.id.check_box_4, "300", "")
        click(add, R.id.save_tv)
        waitFor("new depot row") { find(list, "2号仓") != null }
        assertTrue(server.data("depots").contains("\"depotGrainType\":\"4\""))
        // The total sums depot capacities, 500 + 300 = 800. substringBefore drops any decimal
        // part, so "800.0" passes.
        assertEquals("800", list.findViewById<TextView>(R.id.total_num_tv).text.toString().substringBefore("."))
    }

    @Test
    fun editAndDeleteDepot() {
        val list = openList()
        click(addWarehouse(list, "东库", "1号仓"), R.id.save_tv)
        waitFor("row") { find(list, "1号仓") != null }
        click(depotRow(list, "1号仓"))
        val edit = next<EditDepotItemAct>(list)
        assertEquals("东库", edit.findViewById<TextView>(R.id.ware_house_name_edt).text.toString())
        assertEquals("500", edit.findViewById<TextView>(R.id.ware_house_capacity_edt).text.toString())
        // The edit form reloads the saved category, here check_box_2.
        assertTrue(edit.findViewById<CheckBox>(R.id.check_box_2).isChecked)
        type(edit, R.id.num_edt, "3号仓")
        click(edit.findViewById<CheckBox>(R.id.check_box_1))
        click(edit, R.id.save_tv)
        waitFor("edited row") { find(list, "3号仓") != null }
        // After check_box_1 is tapped, the depot is stored with grain type "1".
        assertTrue(server.data("depots").contains("\"depotGrainType\":\"1\""))

        click(depotRow(list, "3号仓"))
        val again = next<EditDepotItemAct>(list)
        click(again, R.id.delete_tv)
        click(dialog().findViewById(R.id.commit_tv))
        waitFor("depot gone") { find(list, "3号仓") == null }
        assertEquals("[]", server.data("depots"))
    }

    @Test
    fun stockInPicksTheDepotByGrainType() {
        val list = openList()
        click(addWarehouse(list, "东库", "1号仓"), R.id.save_tv)
        waitFor("row") { find(list, "1号仓") != null }
        // Stores user data with userDepot "2" before home() is opened again.
        SharedPreferencesTools.getInstance(app).putObject("user_data", UserDataBean(userDepot = "2"), UserDataBean::class.java)
        val home = home()
        waitFor("functions") { find(home, "入粮") != null }
        // Taps the view holding the "入粮" label, not the label itself.
        click(find(home, "入粮")!!.parent as View)
        val orders = next<InputFoodNewAct>(home)
        click(orders, R.id.add_img)
        val order = next<AddInputFoodAct>(orders)
        click(order, R.id.select_food_img)
        // Picks the grain in row 1. The depot field should then be filled with the warehouse and
        // depot names joined by "-".
        findList(order.window.decorView)!!.let { it.performItemClick(it, 1, 1) }
        click(order, R.id.tv_finish)
        waitFor("depot filled") { order.findViewById<TextView>(R.id.ware_house_edt).text.toString() == "东库-1号仓" }
    }

    @Test
    fun emptyNamesNumbersAndCategoryAreRefused() {
        val list = openList()
        click(list, R.id.add_img)
        val add = next<AddWareHouseAct>(list)
        // Each save fills one more field and gets the next check's message: depot number first,
        // then name, then category.
        click(add, R.id.save_tv)
        assertEquals("仓号不能为空", toast())
        type(add, R.id.num_edt, "1号仓")
        click(add, R.id.save_tv)
        assertEquals("仓库名称不能为空", toast())
        type(add, R.id.ware_house_name_edt, "东库")
        click(add, R.id.save_tv)
        assertEquals("品类不能为空", toast())
        assertFalse(add.isFinishing)
        // None of the refused saves reached the server.
        assertEquals("[]", server.data("warehouses"))
    }

    @Test
    fun depotChecksNumberAndWarning() {
        val list = openList()
        click(addWarehouse(list, "东库", "1号仓"), R.id.save_tv)
        waitFor("row") { find(list, "1号仓") != null }
        click(find(list, "添加仓号")!!)
        val add = next<AddDepotItemAct>(list)
        click(add, R.id.save_tv)
        assertEquals("仓号不能为空", toast())
        click(depotRow(list, "1号仓"))
        val edit = next<EditDepotItemAct>(list)
        // Clears the number of an existing depot; the edit form gives the same message as the add
        // form.
        type(edit, R.id.num_edt, "")
        click(edit, R.id.save_tv)
        assertEquals("仓号不能为空", toast())
        type(edit, R.id.num_edt, "1号仓")
        // 600 is over the depot's capacity of 500, so the save is refused.
        type(edit, R.id.ware_house_warning_edt, "600")
        click(edit, R.id.save_tv)
        assertEquals("预警容量不得大于仓容量", toast())
    }

    @Test
    fun unknownTokenSendsToLogin() {
        // A token the server does not know, with no sign-in; the list is launched directly,
        // without home().
        useToken("no-such-token")
        val list = launch(WareHouseNewAct::class.java)
        waitFor("login") { shadowOf(list).peekNextStartedActivity() != null }
        assertEquals(LoginNewAct::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    /**
     * Depth-first search for the first DatePicker under v; unlike findList, it ignores visibility.
     */
    private fun findDate(v: View): DatePicker? {
        if (v is DatePicker) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findDate(v.getChildAt(i))?.let { return it }
        return null
    }
}
