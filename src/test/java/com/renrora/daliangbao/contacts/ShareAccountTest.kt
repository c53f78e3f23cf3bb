/*
 * Exercises the sub-account screen reached from the home screen's member icon: adding, editing and
 * deleting a member through its dialog, logging in as that member, and refusing empty fields or an
 * unknown token. The same dialog serves both adding (from add_img) and editing (from tapping a
 * row), so save() fills it the same way each time. Between the edit and the delete, the test signs
 * in as the member and then switches back to the owner's token.
 */
package com.renrora.daliangbao.contacts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.activity.shareAccount.ShareAccountNewAct
import com.renrora.daliangbao.warehouses.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Sub-accounts, from the home screen's member icon of a phone account. */
class ShareAccountTest : SignedInTest() {
    /**
     * Set by openMembers and used to switch back to the owner after the member logs in.
     */
    private var token = ""

    private fun openMembers(): ShareAccountNewAct {
        token = signIn()
        val home = home()
        click(home, R.id.group_member_img)
        return next(home)
    }

    /**
     * Fills whichever member dialog is showing and saves it, both for a new member and for an
     * edited row.
     */
    private fun save(account: String, password: String, name: String) {
        val d = dialog()
        type(d, R.id.account_edt, account)
        type(d, R.id.password_edt, password)
        type(d, R.id.name_edt, name)
        click(d.findViewById(R.id.save_tv))
    }

    @Test
    fun addEditDeleteAndSubAccountLogsIn() {
        val members = openMembers()
        waitFor("no members") { members.findViewById<View>(R.id.no_data_layout).visibility == View.VISIBLE }
        click(members, R.id.add_img)
        save("wang01", "secret1", "王会计")
        waitFor("member row") { find(members, "wang01") != null && find(members, "王会计") != null }
        assertEquals("添加成功！", toast())

        click(row(find(members, "wang01")!!))
        save("wang02", "secret2", "王出纳")
        // The row shows the member's password as well as the account.
        waitFor("edited row") { find(members, "wang02") != null && find(members, "secret2") != null }
        assertEquals("修改成功！", toast())

        // The edited member's account and password must log in on the normal login screen and land
        // on Home2Act.
        val login = launch(LoginNewAct::class.java)
        type(login, R.id.login_act_input_phone_edt, "wang02")
        type(login, R.id.login_act_input_account_assword_edt, "secret2")
        click(login, R.id.login_act_login_tv)
        waitFor("signed in") { toast() == "登录成功" }
        assertEquals(Home2Act::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        useToken(token)

        click(row(find(members, "wang02")!!))
        // The row's dialog offers delete, and a second dialog confirms it.
        click(dialog().findViewById(R.id.delete_tv))
        click(dialog().findViewById(R.id.commit_tv))
        waitFor("deleted") { toast() == "删除成功！" }
        assertTrue(!server.data("users").contains("wang02"))
    }

    @Test
    fun emptyFieldsAreRefused() {
        val members = openMembers()
        click(members, R.id.add_img)
        val d = dialog()
        click(d.findViewById(R.id.save_tv))
        // Fields are checked in order: account, then password, then name, each with its own toast,
        // and the dialog stays open.
        assertEquals("请填写账号", toast())
        type(d, R.id.account_edt, "li01")
        click(d.findViewById(R.id.save_tv))
        assertEquals("请填写密码", toast())
        type(d, R.id.password_edt, "pw")
        click(d.findViewById(R.id.save_tv))
        assertEquals("请填写姓名", toast())
        assertTrue(d.isShowing)
    }

    @Test
    fun unknownTokenSendsToLogin() {
        useToken("no-such-token")
        val members = launch(ShareAccountNewAct::class.java)
        waitFor("login") { shadowOf(members).peekNextStartedActivity() != null }
        assertEquals(LoginNewAct::class.java.name, shadowOf(members).nextStartedActivity.component!!.className)
    }
}
