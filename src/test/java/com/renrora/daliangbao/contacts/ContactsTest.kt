/*
 * Exercises the contacts book reached from the home screen: paging each tab ten at a time, adding
 * a buyer contact with a region chosen from three picker lists, then editing and deleting it, and
 * refusing bad input or an unknown token. The two tabs are fragments, and visible() always looks
 * inside the one not hidden, so clicking a tab changes which list the helpers read. The region
 * lists come from MyApplication's options1Items, options2Items and options3Items, which openBook
 * waits for. Results are checked both in the list and in the server's "customers" store.
 */
package com.renrora.daliangbao.contacts

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.addressBook.AddAddressBookAct
import com.renrora.daliangbao.activity.addressBook.AddressBookAct
import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.warehouses.SignedInTest
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The contacts book from the home screen's contacts icon: sellers (type 1) and buyers (type 2). */
class ContactsTest : SignedInTest() {
    private lateinit var token: String

    private fun openBook(): AddressBookAct {
        token = signIn()
        val home = home()
        // The region picker is built from options3Items, so the book is opened only once that city
        // data has arrived.
        waitFor("city data") { MyApplication.getInstance()!!.options3Items != null }
        click(home, R.id.contacts_img)
        return next(home)
    }

    /** The visible tab's list and refresh layout. */
    private fun visible(book: AddressBookAct, id: Int): View {
        // The first fragment that is not hidden is the current tab; first throws if every fragment
        // is hidden.
        val fragment = book.supportFragmentManager.fragments.first { !it.isHidden }
        return fragment.view!!.findViewById(id)
    }

    private fun count(book: AddressBookAct) = (visible(book, R.id.recycler_view) as RecyclerView).adapter!!.itemCount

    @Test
    fun twoTabsInPagesOfTen() {
        val book = openBook()
        waitFor("empty sellers") { visible(book, R.id.no_data_layout).visibility == View.VISIBLE }
        // Eleven sellers and one buyer are posted straight to the server after the empty list has
        // loaded, so a refresh is needed to show them.
        for (i in 1..11) post("users/app/customer/add", token, "customerType" to "1", "customerName" to "卖家$i")
        post("users/app/customer/add", token, "customerType" to "2", "customerName" to "买家")
        (visible(book, R.id.refreshLayout) as SmartRefreshLayout).autoRefresh()
        waitFor("first page") { count(book) == 10 }
        (visible(book, R.id.refreshLayout) as SmartRefreshLayout).autoLoadMore()
        waitFor("second page") { count(book) == 11 }
        // output_food_tab_tv switches to the buyers tab, which must hold only the one buyer.
        click(book, R.id.output_food_tab_tv)
        waitFor("buyers") { count(book) == 1 && find(book, "买家") != null }
        assertTrue(find(book, "卖家1") == null)
    }

    @Test
    fun addContactWithRegionThenEditAndDelete() {
        val book = openBook()
        click(book, R.id.output_food_tab_tv)
        waitFor("buyers tab") { visible(book, R.id.no_data_layout).visibility == View.VISIBLE }
        click(visible(book, R.id.add_contacts))
        val add = next<AddAddressBookAct>(book)
        // Adding from the buyers tab gives the add screen that tab's title.
        assertEquals("添加出粮联系人", (add.findViewById<TextView>(R.id.navigation_title)).text.toString())
        type(add, R.id.user_name_edt, "李四")
        type(add, R.id.user_phone_edt, "13912345678")
        click(add, R.id.user_address_tv)
        val lists = mutableListOf<ListView>()
        // Collects every visible ListView under the window, depth first, so that the three picker
        // columns can be found.
        fun walk(v: View) { if (v is ListView && v.visibility == View.VISIBLE) lists.add(v); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(add.window.decorView)
        assertEquals(3, lists.size)
        // Picks position 1 in the first column, the second province; the other two columns keep
        // their first entries, index 0.
        lists[0].performItemClick(lists[0], 1, 1)
        click(find(add, add.getString(android.R.string.ok))!!)
        val app = MyApplication.getInstance()!!
        val province = app.options1Items!![1].pickerViewText
        val county = app.options3Items!![1][0][0]
        // The address text is province, city and county joined by " - ", taken from index 1,
        // [1][0] and [1][0][0] of the three lists.
        assertEquals("$province - ${app.options2Items!![1][0]} - $county", add.findViewById<TextView>(R.id.user_address_tv).text.toString())
        type(add, R.id.detail_address_edt, "粮站路1号")
        click(add, R.id.save_tv)
        waitFor("new row") { find(book, "李四") != null }
        assertTrue(server.data("customers").contains("\"customerType\":\"2\""))
        // The stored contact keeps type "2" for a buyer and the county name.
        assertTrue(server.data("customers").contains(county))

        click(row(find(book, "李四")!!))
        val edit = next<AddAddressBookAct>(book)
        assertEquals("编辑联系人", edit.findViewById<TextView>(R.id.navigation_title).text.toString())
        assertEquals("13912345678", edit.findViewById<TextView>(R.id.user_phone_edt).text.toString())
        type(edit, R.id.user_name_edt, "李五")
        click(edit, R.id.save_tv)
        waitFor("edited row") { find(book, "李五") != null }
        // The detail address from the first save must survive an edit that only changed the name.
        assertTrue(server.data("customers").contains("粮站路1号"))

        click(row(find(book, "李五")!!))
        val del = next<AddAddressBookAct>(book)
        click(del, R.id.delete_tv)
        // Delete asks for confirmation in a second dialog, confirmed with commit_tv.
        click(dialog().findViewById(R.id.commit_tv))
        waitFor("deleted") { visible(book, R.id.no_data_layout).visibility == View.VISIBLE }
        assertEquals("[]", server.data("customers"))
    }

    @Test
    fun emptyNameAndMalformedPhoneAreRefused() {
        val book = openBook()
        click(visible(book, R.id.add_contacts))
        val add = next<AddAddressBookAct>(book)
        click(add, R.id.save_tv)
        assertEquals("姓名不能为空", toast())
        type(add, R.id.user_name_edt, "王五")
        // "13x?" holds letters and symbols, so the phone check refuses it.
        type(add, R.id.user_phone_edt, "13x?")
        click(add, R.id.save_tv)
        waitToast("电话号码格式不正确")
        // A refused save keeps the add screen open and sends nothing to the store.
        assertFalse(add.isFinishing)
        assertEquals("[]", server.data("customers"))
    }

    @Test
    fun unknownTokenSendsToLogin() {
        useToken("no-such-token")
        val book = launch(AddressBookAct::class.java)
        waitFor("login") { shadowOf(book).peekNextStartedActivity() != null }
        assertEquals(LoginNewAct::class.java.name, shadowOf(book).nextStartedActivity.component!!.className)
    }
}
