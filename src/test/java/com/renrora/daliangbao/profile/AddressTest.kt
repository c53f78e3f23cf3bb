/*
 * Tests the address screens: the list UserAddressAct, reached from UserInfoAct after the user
 * centre has loaded the profile, and EditAddressAct, which adds, edits or deletes one address.
 * Each step clicks through the ProfileCase helpers, which space clicks past the double-click
 * guard. The test then waits for a toast, the row count, or server's stored addresses.
 */
package com.renrora.daliangbao.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.userCenter.UserCenterAct
import com.renrora.daliangbao.activity.userInfo.EditAddressAct
import com.renrora.daliangbao.activity.userInfo.UserAddressAct
import com.renrora.daliangbao.activity.userInfo.UserInfoAct
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** My addresses, added, edited and deleted. */
class AddressTest : ProfileCase() {

    private fun addresses(): UserAddressAct {
        mainUser()
        val centre = launch(UserCenterAct::class.java)
        // UserInfoAct is launched only after the user centre has shown the account, so the user
        // data is already loaded.
        waitFor("user data") { texts(centre).contains("13800138000") }
        val info = launch(UserInfoAct::class.java)
        click(info, R.id.my_address_layout)
        return next(info, UserAddressAct::class.java) as UserAddressAct
    }

    @Test
    fun addEditDeleteAddress() {
        // Loads the region data that the address picker needs.
        cityData()
        val list = addresses()
        val rv = list.findViewById<RecyclerView>(R.id.address_recycler_view)
        waitFor("empty list") { list.findViewById<View>(R.id.no_data_layout).visibility == View.VISIBLE }
        click(list, R.id.add_address_tv)
        val add = next(list, EditAddressAct::class.java)
        assertEquals(View.GONE, add.findViewById<View>(R.id.delete_address_tv).visibility)
        add.findViewById<EditText>(R.id.name_edt).setText("王五")
        add.findViewById<EditText>(R.id.phone_edt).setText("13900001111")
        add.findViewById<EditText>(R.id.address_detail_edt).setText("中山路8号")
        click(add, R.id.address_edt)
        // Confirms the picker with its preselected region. The address text then starts with that
        // region and ends with the detail.
        click(find(add.window.decorView, "OK"))
        click(add, R.id.save_tv)
        waitToast("添加成功")
        waitFor("listed") { rows(rv) == 1 }
        val row = item(rv, 0)
        assertEquals("王五", row.findViewById<TextView>(R.id.name_tv).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.address_tv).text.endsWith("中山路8号"))

        // The edit icon opens EditAddressAct filled with the row's fields.
        click(row.findViewById(R.id.edit_img))
        val edit = next(list, EditAddressAct::class.java)
        assertEquals("王五", edit.findViewById<EditText>(R.id.name_edt).text.toString())
        edit.findViewById<EditText>(R.id.name_edt).setText("王六")
        click(edit, R.id.save_tv)
        waitToast("更新成功")
        // Uses waitTry because the rebound row may not be laid out yet, in which case item would
        // throw.
        waitTry("updated row") { item(rv, 0).findViewById<TextView>(R.id.name_tv).text.toString() == "王六" }
        assertTrue(server.data("addresses").contains("王六"))

        // Tapping the row itself opens the same screen, where delete is offered; commit_tv
        // confirms the delete in a dialog.
        click(item(rv, 0).findViewById(R.id.root_view))
        val del = next(list, EditAddressAct::class.java)
        click(del, R.id.delete_address_tv)
        click(dialogView(R.id.commit_tv))
        waitToast("删除成功")
        waitFor("emptied") { rows(rv) == 0 && server.data("addresses") == "[]" }
    }

    @Test
    fun addressListRefreshAndLoadMore() {
        val list = addresses()
        // Twelve addresses are added through server, so the list must refresh to see them. Pages
        // hold ten rows, and the second page brings the count to 12.
        for (i in 1..12) call("POST", "users/app/my/address", "addressName" to "收货人$i", "addressPhone" to "13900001111",
            "addressProvince" to "江苏省", "addressCity" to "南京市", "addressCounty" to "玄武区", "addressDetails" to "路$i")
        val rv = list.findViewById<RecyclerView>(R.id.address_recycler_view)
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoRefresh()
        waitFor("first page") { rows(rv) == 10 }
        refresh.autoLoadMore()
        waitFor("second page") { rows(rv) == 12 }
    }

    @Test
    fun addressChecks() {
        val list = addresses()
        click(list, R.id.add_address_tv)
        val add = next(list, EditAddressAct::class.java)
        // The checks run in this order: name, phone filled, region chosen, and only then phone
        // format. So 12ab passes until a region is set.
        click(add, R.id.save_tv); assertEquals("姓名不能为空", toast())
        add.findViewById<EditText>(R.id.name_edt).setText("王五")
        click(add, R.id.save_tv); assertEquals("手机号不能为空", toast())
        add.findViewById<EditText>(R.id.phone_edt).setText("12ab")
        click(add, R.id.save_tv); assertEquals("地址不能为空", toast())
        add.findViewById<EditText>(R.id.address_detail_edt).setText("中山路8号")
        click(add, R.id.save_tv); assertEquals("地址不能为空", toast())
        // Sets the region text directly, without using the picker.
        add.findViewById<TextView>(R.id.address_edt).text = "江苏省 - 南京市 - 玄武区"
        click(add, R.id.save_tv)
        waitToast("手机号格式不正确")
    }
}
