/*
 * Checks the user centre and the screens it leads to under Robolectric: the menu rows, the
 * collected-articles list, personal-info editing, avatar upload, sub-accounts and the QR code.
 * Most tests call `mainUser()` to log in, set up data through `server` or `call`, and then wait
 * for the asynchronously loaded account data before clicking anything. Results are checked in two
 * places: in the views, and in the raw JSON the server stores under "users" and "files". The QR
 * test decodes the drawn bitmap with ZXing and compares the text with the id `mainUser()` returns.
 */
package com.renrora.daliangbao.profile

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.collection.MyCollectionAct
import com.renrora.daliangbao.activity.functionUpgrade.FunctionUpgradeAct
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.activity.home.fragment.newsFragment.NewsDetailAct
import com.renrora.daliangbao.activity.home.present.Home2Present
import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.activity.settings.SettingsAct
import com.renrora.daliangbao.activity.userCenter.UserCenterAct
import com.renrora.daliangbao.activity.userInfo.EditUserInfoAct
import com.renrora.daliangbao.activity.userInfo.SubaccountUserInfoAct
import com.renrora.daliangbao.activity.userInfo.UserInfoAct
import com.renrora.daliangbao.activity.userInfo.UserQRCodeAct
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs 1-5: the user centre, collected articles, personal info, the avatar and the QR code. */
class UserCenterTest : ProfileCase() {

    /**
     * Waits for the account number to appear, so the caller must have logged in first or the wait
     * never ends.
     */
    private fun userCenter(): UserCenterAct {
        val a = launch(UserCenterAct::class.java)
        waitFor("user data") { texts(a).contains("13800138000") }
        return a
    }

    @Test
    fun userCentreFromHomeShowsAccountAndOpensMenus() {
        mainUser()
        // The permissions are granted before the home screen starts so that its permission checks
        // pass and `my_img` can be reached.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        val home = launch(Home2Act::class.java)
        click(home, R.id.my_img)
        val centre = next(home, UserCenterAct::class.java)
        waitFor("user data") { texts(centre).containsAll(listOf("张三", "13800138000")) }
        assertEquals(View.GONE, centre.findViewById<View>(R.id.list_item_2).visibility) // no warehouse
        // Each menu row starts its own screen, and `started` checks the screen that was just
        // started before the next click.
        click(centre, R.id.list_item_1); started(centre, MyCollectionAct::class.java)
        click(centre, R.id.list_item_4); started(centre, FunctionUpgradeAct::class.java)
        click(centre, R.id.list_item_5); started(centre, SettingsAct::class.java)
        click(centre, R.id.name_layout); started(centre, UserInfoAct::class.java)
    }

    @Test
    fun loggedOutHeaderLeadsToLogin() {
        // No `mainUser()` here, so the centre shows the logged-out header, and both the header and
        // the collections row lead to login.
        val centre = launch(UserCenterAct::class.java)
        assertEquals(View.VISIBLE, centre.findViewById<View>(R.id.head_view_layout_without_login).visibility)
        click(centre, R.id.head_view_layout_without_login); started(centre, LoginNewAct::class.java)
        click(centre, R.id.list_item_1); started(centre, LoginNewAct::class.java)
    }

    @Test
    fun unknownTokenSendsToLogin() {
        mainUser()
        // The server does not know this token. Both the collections screen and the centre answer
        // the rejected request by starting login, which happens asynchronously, so each one is
        // awaited by peeking.
        MyApplication.instance!!.userToken = "stale"
        val info = launch(MyCollectionAct::class.java)
        waitFor("login") { shadowOf(info).peekNextStartedActivity() != null }
        started(info, LoginNewAct::class.java)
        val centre = launch(UserCenterAct::class.java)
        waitFor("login from the centre") { shadowOf(centre).peekNextStartedActivity() != null }
        started(centre, LoginNewAct::class.java)
    }

    @Test
    fun collectedArticlesListLoadMoreOpenAndReloadOnChange() {
        mainUser()
        // Eleven articles are collected through the API, so the first page holds 10 rows and
        // loading more adds the 11th.
        val ids = (1..11).map { server.addArticle("文章$it", "来源", 1, "<p>正文$it</p>", "", "") }
        ids.forEach { call("POST", "information/updateCollection", "articleID" to it, "collectionType" to "1", "isCollection" to "1") }
        val centre = userCenter()
        click(centre, R.id.list_item_1)
        val list = next(centre, MyCollectionAct::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.recycler_view)
        // Lays the list out at a fixed size before looking up row 0. Without measure and layout no
        // view holder exists, and the `!!` would throw.
        fun first(): String {
            rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
            return rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title_tv).text.toString()
        }
        waitFor("first page") { rows(rv) == 10 }
        list.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        waitFor("second page") { rows(rv) == 11 }
        // A refresh goes back to the first page of 10 rows, with "文章11" at the top.
        list.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        waitFor("refreshed") { rows(rv) == 10 }
        assertEquals("文章11", first())
        click(rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.root_view))
        val detail = next(list, NewsDetailAct::class.java)
        waitFor("article") { texts(detail).contains("文章11") }
        // Un-collecting in the detail screen makes the list reload. Ten articles stay collected,
        // so the count is still 10 and "文章10" moves to the top.
        click(detail, R.id.collection_layout) // un-collects it
        waitTry("reloaded without it") { rows(rv) == 10 && first() == "文章10" }
    }

    @Test
    fun editProfileIsSavedAndShownAgain() {
        mainUser()
        // The city data has to be loaded first, because the address picker reads `options3Items`.
        Home2Present().initCityData(app)
        waitFor("city data") { MyApplication.instance!!.options3Items != null }
        val centre = userCenter()
        click(centre, R.id.name_layout)
        val info = next(centre, UserInfoAct::class.java)
        click(info, R.id.user_info_layout)
        val edit = next(info, EditUserInfoAct::class.java)
        fun value(row: Int) = edit.findViewById<View>(row).findViewById<EditText>(R.id.description_value)
        value(R.id.name_layout).setText("李四")
        value(R.id.e_mail_layout).setText("li@example.com")
        value(R.id.nation_layout).setText("汉族")
        edit.findViewById<EditText>(R.id.address_detail_edt).setText("人民路1号")
        // The sex dialog's "women" choice is saved as "userSex":"2" and shown as "女" when the
        // screen is opened again.
        click(value(R.id.sex_layout))
        click(dialogView(R.id.women)); click(dialogView(R.id.commit_tv))
        click(value(R.id.address_layout))
        // The address picker confirms with its "OK" button, found in the window's decor view.
        click(find(edit.window.decorView, "OK"))
        click(edit, R.id.save_tv)
        waitToast("修改成功")
        val user = server.data("users")
        // Each expected value is looked for as a substring of the raw "users" JSON, and the value
        // itself is the failure message.
        listOf("李四", "li@example.com", "汉族", "人民路1号", "\"userSex\":\"2\"").forEach { assertTrue(it, user.contains(it)) }
        assertEquals("李四", MyApplication.instance!!.userData.userName)
        val again = launch(EditUserInfoAct::class.java)
        assertTrue(texts(again).containsAll(listOf("李四", "女", "汉族", "人民路1号")))
        assertTrue(value(R.id.address_layout).text.isNotBlank())
    }

    @Test
    fun avatarFromGalleryIsUploadedAndShown() {
        mainUser()
        // With gallery(1) the pick leads to an upload whose URL contains "/files/". The next test
        // uses gallery(0) and expects nothing to be stored.
        gallery(1)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        userCenter()
        val edit = launch(EditUserInfoAct::class.java)
        click(edit.findViewById<View>(R.id.head_view_layout))
        dialogClick("从相册选择")
        pick(edit)
        waitFor("upload") { server.data("users").contains("/files/") }
        val centre = launch(UserCenterAct::class.java)
        waitFor("photo url") { MyApplication.instance!!.userData.userPhotoUrl.contains("/files/") }
        assertTrue(centre.findViewById<View>(R.id.head_view_layout).visibility == View.VISIBLE)
    }

    @Test
    fun avatarNotPickedOrNotAllowed() {
        mainUser()
        gallery(0)
        userCenter()
        val edit = launch(EditUserInfoAct::class.java)
        click(edit.findViewById<View>(R.id.head_view_layout))
        // Without storage permission, tapping the avatar only toasts and shows no dialog.
        assertEquals("未授权无法使用该功能", toast())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(edit.findViewById<View>(R.id.head_view_layout))
        // After the permission is granted, the "拍照" route under gallery(0) leaves no entry in
        // "files".
        dialogClick("拍照")
        pick(edit)
        assertTrue(!server.data("files").contains("key"))
    }

    @Test
    fun subAccountInfoAndAvatar() {
        mainUser()
        // The sub-account is created through the API while the main user is logged in, and then
        // the test logs in as it.
        call("POST", "users/app/createSubaccounts", "userAccount" to "zhang01", "userPassword" to "pass01", "userName" to "小张")
        login("zhang01", "pass01")
        gallery(1)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val centre = launch(UserCenterAct::class.java)
        waitFor("sub-account data") { texts(centre).contains("zhang01") }
        // A sub-account's centre hides the upgrade row.
        assertEquals(View.GONE, centre.findViewById<View>(R.id.list_item_4).visibility)
        click(centre, R.id.name_layout)
        val sub = next(centre, SubaccountUserInfoAct::class.java)
        // The sub-account info screen shows the name, the account and the password.
        assertTrue(texts(sub).containsAll(listOf("小张", "zhang01", "pass01")))
        click(sub, R.id.head_view_layout)
        dialogClick("从相册选择")
        pick(sub)
        waitToast("修改成功")
        assertTrue(MyApplication.instance!!.userData.userPhotoUrl.contains("/files/"))
    }

    @Test
    fun qrCodeEncodesTheAccount() {
        val id = mainUser()
        val centre = userCenter()
        click(centre, R.id.name_layout)
        val info = next(centre, UserInfoAct::class.java)
        click(info, R.id.my_qr_code_layout)
        val qr = next(info, UserQRCodeAct::class.java)
        assertTrue(texts(qr).containsAll(listOf("张三", "13800138000")))
        // The QR image is decoded by copying its pixels into an int array and passing them through
        // RGBLuminanceSource, HybridBinarizer and QRCodeReader. The decoded text must equal the id
        // `mainUser()` returned.
        val bmp = (qr.findViewById<ImageView>(R.id.qr_code_img).drawable as BitmapDrawable).bitmap
        val px = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, px)))).text
        assertEquals(id, text)
    }
}
