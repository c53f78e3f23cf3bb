/*
 * Drives the safety-centre screens against the test server: changing the password by SMS code,
 * rejecting a wrong code, changing the account phone, and a refused phone change. Each test signs
 * in with logIn, opens a screen, fills its fields, clicks, and then checks the toast, the next
 * activity, and what server.login or server.data report. Every smsCode call comes after the
 * matching get-code click. A token the server does not know sends the user to LoginNewAct.
 */
package com.renrora.daliangbao.accounts

import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.activity.home.HomeAct
import com.renrora.daliangbao.activity.userCenter.UserCenterAct
import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.activity.safetyCenter.ResetAccountAct
import com.renrora.daliangbao.activity.safetyCenter.ResetAccountDetailAct
import com.renrora.daliangbao.activity.safetyCenter.ResetAccountFailAct
import com.renrora.daliangbao.activity.safetyCenter.ResetAccountSuccessAct
import com.renrora.daliangbao.activity.safetyCenter.ResetPasswordAct
import com.renrora.daliangbao.activity.safetyCenter.ResetPasswordSuccessAct
import com.renrora.daliangbao.activity.safetyCenter.SafetyCenterAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class SafetyCenterTest : AccountsTest() {
    private val phone = "13800000001"

    /**
     * Hides digits 4 to 7 of the number, so "13800000001" becomes "138****0001", which is how the
     * tip text shows the phone.
     */
    private fun masked(p: String) = p.substring(0, 3) + "****" + p.substring(7)

    @Test
    fun changePasswordBySmsToOwnPhone() {
        logIn(phone)
        val menu = launch(SafetyCenterAct::class.java)
        click(menu.resetPassword)
        val act = nextOf(menu, ResetPasswordAct::class.java)
        click(act.commitTv)
        // An empty form is refused before anything is sent, with the toast saying the password or
        // code is empty.
        assertEquals("密码或验证码不能为空", toast())
        click(act.getCode)
        val code = smsCode(phone)
        // The tip is the send_verification_code_to_targrt string with the masked phone filled in,
        // and it may appear only after the code request returns, hence the wait.
        waitFor("masked phone") { act.tipsTv.text.toString() == String.format(act.getString(R.string.send_verification_code_to_targrt), masked(phone)) }
        act.setPasswordEdt.setText("new123")
        act.resetPasswordEdt.setText("new124")
        act.verficationCodeEdt.setText(code)
        click(act.commitTv)
        // The two password fields differ ("new123" and "new124"), so the mismatch toast must come
        // even though the code is right.
        assertEquals("两次输入密码不一致", toast())
        act.resetPasswordEdt.setText("new123")
        click(act.commitTv)
        val done = nextOf(act, ResetPasswordSuccessAct::class.java)
        assertNotNull(server.login(phone, "new123"))
        // The old password "abc123" must stop working once the change succeeds.
        assertNull(server.login(phone, "abc123"))
        click(done.skipTv)
        assertEquals(HomeAct::class.java.name, started(done))
    }

    @Test
    fun wrongCodeAndUnknownToken() {
        logIn(phone)
        val act = launch(ResetPasswordAct::class.java)
        click(act.getCode)
        val code = smsCode(phone)
        act.setPasswordEdt.setText("new123")
        act.resetPasswordEdt.setText("new123")
        // Picks a code that cannot match the one sent: "111111" if the real code is "000000",
        // otherwise "000000".
        act.verficationCodeEdt.setText(if (code == "000000") "111111" else "000000")
        click(act.commitTv)
        waitToast("验证码错误")
        // A rejected code leaves the old password valid.
        assertNotNull(server.login(phone, "abc123"))
        // With a token the server does not know, the next code request ends on the login screen.
        MyApplication.getInstance()!!.userToken = "unknown"
        click(act.getCode)
        assertEquals(LoginNewAct::class.java.name, started(act))
    }

    @Test
    fun changeAccountPhone() {
        val newPhone = "13900000002"
        logIn(phone)
        val menu = launch(SafetyCenterAct::class.java)
        click(menu.resetAccount)
        val act = nextOf(menu, ResetAccountAct::class.java)
        click(act.commitTv)
        assertEquals("验证码不能为空", toast())
        click(act.getCodeTv)
        val code = smsCode(phone)
        // Only a contains check here, because the whole tip text of this screen is not compared.
        waitFor("masked phone") { act.tipsTv.text.toString().contains(masked(phone)) }
        act.codeEdt.setText(code)
        click(act.commitTv)
        val detail = nextOf(act, ResetAccountDetailAct::class.java)
        click(detail.getCodeTv)
        assertEquals("请输入手机号", toast())
        // "1390000" has only seven digits, so it is refused with the malformed-number toast rather
        // than the empty one.
        detail.phoneEdt.setText("1390000")
        click(detail.getCodeTv)
        assertEquals("请输入正确的手机号", toast())
        detail.phoneEdt.setText(newPhone)
        click(detail.getCodeTv)
        // The code comes from the new phone, not the old one, because the detail screen sends it
        // to the number just typed.
        detail.codeEdt.text = smsCode(newPhone)
        click(detail.commitTv)
        val done = nextOf(detail, ResetAccountSuccessAct::class.java)
        assertEquals("修改成功", toast())
        assertEquals(done.getString(R.string.rest_account_success), done.tipsTitle.text.toString())
        // The users store is read as text, and the new phone must appear as a userAccount value.
        assertTrue(server.data("users").contains("\"userAccount\":\"$newPhone\""))
        // The password is unchanged, so the new phone now logs in with "abc123".
        assertNotNull(server.login(newPhone, "abc123"))
        // Advances the main looper 3.1 seconds before checking which activity the success screen
        // started.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
        assertEquals(UserCenterAct::class.java.name, started(done))
    }

    @Test
    fun changeAccountRefusedShowsFailure() {
        logIn(phone)
        // Opens the detail screen directly with a made-up "uuID" of "x", skipping the old-phone
        // check, and uses a code that was never sent, so the server refuses the change.
        val act = launch(ResetAccountDetailAct::class.java, android.content.Intent().putExtra("uuID", "x"))
        act.phoneEdt.setText("13900000002")
        act.codeEdt.text = "123456"
        click(act.commitTv)
        val fail = nextOf(act, ResetAccountFailAct::class.java)
        assertEquals("修改失败", toast())
        assertNotEquals(fail.getString(R.string.rest_account_success), fail.tipsTitle.text.toString())
        assertTrue(fail.tipsTitle.text.isNotBlank())
        // A refused change must not create a login for the new phone.
        assertNull(server.login("13900000002", "abc123"))
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
        assertEquals(Home2Act::class.java.name, started(fail))
    }
}
