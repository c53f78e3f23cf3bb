/*
 * Exercises the my-cars screens reached from the user centre: adding a car with two uploaded
 * photos, editing and deleting it, paging the list ten at a time, and refusing an empty plate or
 * an unknown token. The tests go through the real UI of MyCarsAct and AddCars and then read the
 * server's "cars" and "files" stores as text. Photo slots are filled by replaying the gallery
 * picker's result into AddCars. After a save or delete, AddCars closes and the MyCarsAct list
 * reloads.
 */
package com.renrora.daliangbao.contacts

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelectorActivity
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.cars.AddCars
import com.renrora.daliangbao.activity.cars.MyCarsAct
import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.activity.userCenter.UserCenterAct
import com.renrora.daliangbao.warehouses.SignedInTest
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

/** My cars, from the user centre. */
class CarsTest : SignedInTest() {
    /**
     * Set by signIn in openCars or carsInPagesOfTen, and used for direct posts to the server.
     */
    private lateinit var token: String

    /**
     * The route is home, then the my icon, then the user centre's third list item.
     */
    private fun openCars(): MyCarsAct {
        token = signIn()
        val home = home()
        click(home, R.id.my_img)
        val centre = next<UserCenterAct>(home)
        click(centre, R.id.list_item_3)
        return next(centre)
    }

    /**
     * The number of rows the recycler adapter holds; the !! fails the test if no adapter is set
     * yet.
     */
    private fun count(cars: MyCarsAct) = cars.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount

    /** Picks the gallery's image for a photo slot; AddCars uploads it. */
    private fun photo(add: AddCars, slot: Int) {
        click(add, slot)
        // The slot click starts the picker for a result. The picker is built from that same
        // intent, and its result code and intent are handed back to AddCars as if it had returned.
        val request = shadowOf(add).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(PictureSelectorActivity::class.java, request.intent).create().get()
        shadowOf(add).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun addCarWithPhotosThenEditAndDelete() {
        // Makes a one-image gallery by copying the app's car icon into a temp folder, then points
        // the daliangbao.gallery_dir property at that folder so the picker lists it.
        val dir = Files.createTempDirectory("gallery").toFile()
        File("src/main/res/mipmap-xhdpi/ic_cars.png").copyTo(File(dir, "car.png"))
        System.setProperty("daliangbao.gallery_dir", dir.path)
        val cars = openCars()
        waitFor("no cars") { cars.findViewById<View>(R.id.no_data_layout).visibility == View.VISIBLE }
        click(cars, R.id.add_car_tv)
        val add = next<AddCars>(cars)
        type(add, R.id.car_code_edt, "鲁A12345")
        type(add, R.id.car_id_edt, "LVS123")
        type(add, R.id.car_size_edt_1, "4.2")
        type(add, R.id.car_size_edt_2, "2")
        type(add, R.id.car_size_edt_3, "1.9")
        type(add, R.id.car_weight_edt, "1500")
        click(add, R.id.car_style_tv)
        val picker = dialog()
        // Checks that the first style in the picker list is "小型轿车" and selects it before
        // confirming with finish_tv.
        findList(picker.window!!.decorView)!!.let { assertEquals("小型轿车", it.adapter.getItem(0)); it.performItemClick(it, 0, 0) }
        click(picker.findViewById<View>(R.id.finish_tv))
        assertEquals("小型轿车", add.findViewById<TextView>(R.id.car_style_tv).text.toString())
        photo(add, R.id.car_id_front)
        photo(add, R.id.car_img_back)
        // Two uploads leave two "key" entries in the files store, and splitting on "key" then
        // gives 3 pieces.
        waitFor("uploads") { server.data("files").split("\"key\"").size == 3 }
        Thread.sleep(300)
        click(add, R.id.save_tv)
        waitFor("car row") { find(cars, "鲁A12345") != null }
        assertEquals("添加成功！", toast())
        // The list shows the style as "小型汽车" and the size as the three fields joined by "*" plus
        // "mm".
        assertTrue(find(cars, "小型汽车") != null && find(cars, "4.2*2*1.9mm") != null)
        val stored = server.data("cars")
        // The style is stored as carType "1", and the size without the "mm" unit.
        assertTrue(stored, stored.contains("\"carType\":\"1\"") && stored.contains("\"carSize\":\"4.2*2*1.9\""))
        // The two photo fields picked hold uploads, while carImg was never picked and stays empty.
        assertTrue(stored, !stored.contains("\"carDlImg\":\"\"") && !stored.contains("\"carImgBody\":\"\"") && stored.contains("\"carImg\":\"\""))

        // Tapping the row reopens AddCars filled with the stored car.
        click(row(find(cars, "鲁A12345")!!))
        val edit = next<AddCars>(cars)
        assertEquals("LVS123", edit.findViewById<TextView>(R.id.car_id_edt).text.toString())
        assertEquals("1.9", edit.findViewById<TextView>(R.id.car_size_edt_3).text.toString())
        type(edit, R.id.car_code_edt, "鲁B54321")
        // Clearing the back slot's photo must empty carImgBody on save while carDlImg keeps its
        // upload.
        click(edit.findViewById<View>(R.id.car_img_back).findViewById<View>(R.id.delete_img))
        click(edit, R.id.save_tv)
        waitFor("edited row") { find(cars, "鲁B54321") != null }
        assertEquals("更新成功！", toast())
        val edited = server.data("cars")
        assertTrue(edited, !edited.contains("\"carDlImg\":\"\"") && edited.contains("\"carImgBody\":\"\""))

        click(row(find(cars, "鲁B54321")!!))
        val del = next<AddCars>(cars)
        click(del, R.id.delete_car_tv)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("no cars again") { cars.findViewById<View>(R.id.no_data_layout).visibility == View.VISIBLE }
        assertEquals("[]", server.data("cars"))
    }

    @Test
    fun carsInPagesOfTen() {
        token = signIn()
        // 10..20 is eleven cars, posted straight to the server, so the list shows 10 rows first,
        // 11 after loading more, and 10 again after a refresh.
        for (i in 10..20) post("users/app/my/cars", token, "carLicesne" to "鲁C$i")
        val home = home()
        click(home, R.id.my_img)
        val centre = next<UserCenterAct>(home)
        click(centre, R.id.list_item_3)
        val cars = next<MyCarsAct>(centre)
        waitFor("first page") { count(cars) == 10 }
        cars.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        waitFor("second page") { count(cars) == 11 }
        cars.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        waitFor("refreshed") { count(cars) == 10 }
    }

    @Test
    fun emptyPlateIsRefusedAndUnknownTokenSendsToLogin() {
        val cars = openCars()
        click(cars, R.id.add_car_tv)
        val add = next<AddCars>(cars)
        click(add, R.id.save_tv)
        // Saving with no plate is refused before any request, so the store stays "[]".
        assertEquals("车牌号不能为空", toast())
        assertEquals("[]", server.data("cars"))

        // Starting MyCarsAct again with a token the server rejects must lead to LoginNewAct.
        useToken("no-such-token")
        val again = launch(MyCarsAct::class.java)
        waitFor("login") { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(LoginNewAct::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
