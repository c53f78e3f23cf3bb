/*
 * Drives the login, registration, password-reset and profile-completion screens against the test
 * server. At each step it checks the toast shown, the screen started, what ends up in the app's
 * memory and preferences, and what the server has stored. Each test first creates its users on the
 * server, opens its first screen with launch, and follows each started screen with nextOf, so a
 * wrong screen change fails by class before anything is created. Clicks on buttons that send
 * requests go through click, so the double-click guard does not swallow a step.
 */
package com.renrora.daliangbao.accounts

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.activity.home.HomeAct
import com.renrora.daliangbao.activity.login.AgreementTipsAct
import com.renrora.daliangbao.activity.login.ForgetPasswordAct
import com.renrora.daliangbao.activity.login.ImproveUserDataAct
import com.renrora.daliangbao.activity.login.ImproveWareHouseAct
import com.renrora.daliangbao.activity.login.LoginAct
import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.activity.login.LoginWithCodeAct
import com.renrora.daliangbao.activity.login.RegisterAct
import com.renrora.daliangbao.activity.login.RegisterFailAct
import com.renrora.daliangbao.activity.login.RegisterSuccessAct
import com.renrora.daliangbao.activity.login.ResetPasswordCompleteAct
import com.renrora.daliangbao.activity.login.SetPasswordAct
import com.renrora.daliangbao.activity.login.VerficationCodeAct
import com.renrora.daliangbao.constants.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LoginTest : AccountsTest() {
    /**
     * Matches the mobile pattern of JudgePhoneUtil; the tests expect such input to switch the new
     * login to SMS codes, while an account name such as wang01 switches it to passwords.
     */
    private val phone = "13800000001"

    /**
     * Pops every remaining started intent and counts those for Home2Act, so a test can require
     * exactly one home start; the queue is empty afterwards.
     */
    private fun homesStarted(act: android.app.Activity) =
        generateSequence { shadowOf(act).nextStartedActivity }.count { it.component!!.className == Home2Act::class.java.name }

    @Test
    fun newLoginWithAccountAndPassword() {
        server.addUser("wang01", "abc123", "王五", "1")
        grantAll()
        val home = launch(Home2Act::class.java)
        // Tapping the contacts image while logged out is expected to open the new login screen.
        click(home.findViewById(R.id.contacts_img))
        val act = nextOf(home, LoginNewAct::class.java)
        act.phoneEdt.setText("wang01")
        // A non-phone account is expected to show the password field and hide the code field.
        assertEquals(View.VISIBLE, act.passwordLayout.visibility)
        assertEquals(View.GONE, act.verfyCodeLayout.visibility)
        act.passwordInput.setText("abc123")
        click(act.loginTv)
        // started waits for the login answer, because the next screen is only started once that
        // answer arrives.
        assertEquals(Home2Act::class.java.name, started(act))
        assertEquals("登录成功", toast())
        val token = pref("user_token")!!
        assertEquals(token, MyApplication.getInstance()!!.userToken)
        assertEquals("王五", MyApplication.getInstance()!!.userData.userName)
        // server.data returns the stored users as text, so this is a plain substring match.
        assertTrue(server.data("users").contains("王五"))
        assertTrue(act.isFinishing)
    }

    @Test
    fun newLoginWithSmsCode() {
        server.addUser(phone, "abc123", "张三", "1")
        val act = launch(LoginNewAct::class.java)
        act.phoneEdt.setText(phone)
        assertEquals(View.VISIBLE, act.verfyCodeLayout.visibility)
        click(act.getCodeTv)
        val code = smsCode(phone)
        // Once a code has been sent, the button text is expected to turn into a countdown.
        assertTrue(act.getCodeTv.text.toString(), Regex("\\d+秒后重新获取").matches(act.getCodeTv.text))
        // Picks a code that certainly differs from the real one: 000000, or 111111 when the real
        // code happens to be 000000.
        act.verfyCodeInput.setText(if (code == "000000") "111111" else "000000")
        click(act.loginTv)
        waitToast("验证码错误")
        act.verfyCodeInput.setText(code)
        click(act.loginTv)
        assertEquals(Home2Act::class.java.name, started(act))
        assertEquals("张三", MyApplication.getInstance()!!.userData.userName)
        // The stored user data is JSON text; the regex pulls out the digits of userAccount, which
        // must equal the phone.
        assertEquals(phone, pref("user_data")!!.let { Regex("\"userAccount\":\"(\\d+)\"").find(it)!!.groupValues[1] })
    }

    @Test
    fun newLoginChecksItsFields() {
        server.addUser("wang01", "abc123", "王五", "1")
        val act = launch(LoginNewAct::class.java)
        // With every field empty, each click is expected to raise the toast for the first missing
        // input. Which input that is depends on whether the account looks like a phone.
        click(act.loginTv)
        assertEquals("手机号不能为空", toast())
        // Asking for a code with no account raises its own toast.
        click(act.getCodeTv)
        assertEquals("账号不能为空", toast())
        act.phoneEdt.setText(phone)
        click(act.loginTv)
        assertEquals("验证码不能为空", toast())
        act.phoneEdt.setText("wang01")
        click(act.loginTv)
        assertEquals("密码码不能为空", toast())
        act.passwordInput.setText("wrong1")
        click(act.loginTv)
        waitToast("帐号或密码错误")
        // A wrong password must not start any screen; peeking leaves the queue untouched.
        assertNull(shadowOf(act).peekNextStartedActivity())
    }

    @Test
    fun leavingLoginLogsOutAndAgreementOpens() {
        // Logs in first so that leaving the login can be seen to clear the token and id from
        // memory and from preferences.
        logIn(phone)
        val act = launch(LoginNewAct::class.java)
        click(act.tipsTv)
        val tips = nextOf(act, AgreementTipsAct::class.java)
        assertEquals(Constants.AGREEMENT_STRING, tips.articleTextTv.text.toString())
        // The new login's back image is expected to return to Home2Act and log out. The older
        // LoginAct does the same on the back key but returns to HomeAct.
        click(act.backImg)
        assertEquals(Home2Act::class.java.name, started(act))
        assertEquals("", pref("user_token"))
        assertEquals("", pref("user_id"))
        assertEquals("", MyApplication.getInstance()!!.userToken)
        // A second user is logged in so that the old login has a token to clear.
        logIn("13800000002")
        val old = launch(LoginAct::class.java)
        old.onBackPressed()
        assertEquals(HomeAct::class.java.name, started(old))
        assertEquals("", pref("user_token"))
    }

    @Test
    fun oldLoginWithPhoneAndPassword() {
        server.addUser(phone, "abc123", "张三", "1")
        val act = launch(LoginAct::class.java)
        click(act.loginTv)
        assertEquals("账号或密码不能为空", toast())
        act.nameInput.setText(phone)
        // A too-short password is expected to open a dialog; the test only checks that some dialog
        // exists.
        act.passwordInput.setText("abc")
        click(act.loginTv)
        assertNotNull(ShadowDialog.getLatestDialog())
        act.passwordInput.setText("wrong12")
        click(act.loginTv)
        // Waits because the wrong password is only rejected once the server answers.
        waitToast("帐号或密码错误")
        act.passwordInput.setText("abc123")
        click(act.loginTv)
        assertEquals(Home2Act::class.java.name, started(act))
        assertEquals("登录成功", toast())
        assertEquals(pref("user_token"), MyApplication.getInstance()!!.userToken)
        assertEquals("张三", MyApplication.getInstance()!!.userData.userName)
    }

    @Test
    fun oldLoginWithSmsCode() {
        server.addUser(phone, "abc123", "张三", "1")
        val login = launch(LoginAct::class.java)
        click(login.codeLoginTv)
        val act = nextOf(login, LoginWithCodeAct::class.java)
        act.accountEdt.setText(phone)
        click(act.loginTv)
        assertEquals("验证码不能为空", toast())
        click(act.getCodeTv)
        act.verCodeEdt.setText(smsCode(phone))
        click(act.loginTv)
        // The old code login is expected to return to HomeAct, not Home2Act.
        assertEquals(HomeAct::class.java.name, started(act))
        assertEquals("张三", MyApplication.getInstance()!!.userData.userName)
    }

    @Test
    fun registerThenLogIn() {
        val login = launch(LoginAct::class.java)
        click(login.registerTv)
        val reg = nextOf(login, RegisterAct::class.java)
        reg.phoneEdt.setText(phone)
        // This click has a phone but no user name, so the name toast is expected.
        click(reg.nextStepTv)
        assertEquals("请输入用户名", toast())
        reg.phoneEdt.setText(phone)
        reg.userNameEdt.setText("李四")
        click(reg.nextStepTv)
        val ver = nextOf(reg, VerficationCodeAct::class.java)
        // The hint is compared with the app's own format string filled in with the phone.
        assertEquals(String.format(ver.getString(R.string.send_verification_code_to_targrt), phone), ver.tipsTv.text.toString())
        val code = smsCode(phone)
        // The resend control becoming visible is taken as the sign that the code request has been
        // answered.
        waitFor("code request answered") { ver.resendCodeTv.visibility == View.VISIBLE }
        ver.verCodeEdt.setText(code)
        click(ver.nextStepTv)
        val set = nextOf(ver, SetPasswordAct::class.java)
        set.setPasswordEdt.setText("abc123")
        // Different passwords are refused with a toast right away, with no wait for the server.
        set.reSetPasswordEdt.setText("abc124")
        click(set.completeRegisterTv)
        assertEquals("两次输入的密码不一致", toast())
        set.reSetPasswordEdt.setText("abc123")
        click(set.completeRegisterTv)
        val done = nextOf(set, RegisterSuccessAct::class.java)
        click(done.loginAccount)
        assertEquals(LoginAct::class.java.name, started(done))
        // The server must now accept the new credentials and hold the chosen user name.
        assertNotNull(server.login(phone, "abc123"))
        assertTrue(server.data("users").contains("李四"))
    }

    @Test
    fun registerRefusals() {
        server.addUser(phone, "abc123", "张三", "1")
        // Opens the password step directly with the extras it reads. This phone is already
        // registered on the server, so the registered-phone toast is expected.
        val taken = launch(SetPasswordAct::class.java, android.content.Intent()
            .putExtra("phone", phone).putExtra("uuID", "x").putExtra("userName", "李四"))
        taken.setPasswordEdt.setText("abc123")
        taken.reSetPasswordEdt.setText("abc123")
        click(taken.completeRegisterTv)
        waitToast("该手机号已注册")
        // An unregistered phone with the same extras is expected to lead to the failure screen,
        // whose button returns to RegisterAct.
        val expired = launch(SetPasswordAct::class.java, android.content.Intent()
            .putExtra("phone", "13800000002").putExtra("uuID", "x").putExtra("userName", "李四"))
        expired.setPasswordEdt.setText("abc123")
        expired.reSetPasswordEdt.setText("abc123")
        click(expired.completeRegisterTv)
        val fail = nextOf(expired, RegisterFailAct::class.java)
        click(fail.reRegisterAccount)
        assertEquals(RegisterAct::class.java.name, started(fail))
    }

    @Test
    fun forgotPassword() {
        server.addUser(phone, "abc123", "张三", "1")
        val login = launch(LoginAct::class.java)
        click(login.forgetPasswordTv)
        val act = nextOf(login, ForgetPasswordAct::class.java)
        click(act.completeTv)
        assertEquals("账号不能为空", toast())
        act.accountEdt.setText(phone)
        click(act.getCodeTv)
        val code = smsCode(phone)
        click(act.completeTv)
        assertEquals("验证码不能为空", toast())
        // Sets a wrong code and only the first new password, so the next clicks hit a missing
        // second password, then a mismatch, and then a server refusal of the code.
        act.codeEdt.setText(if (code == "000000") "111111" else "000000")
        act.newPasswordEdt.setText("new123")
        click(act.completeTv)
        assertEquals("密码不能为空", toast())
        act.newPasswordEdt2.setText("new124")
        click(act.completeTv)
        assertEquals("两次输入的密码不一致", toast())
        act.newPasswordEdt2.setText("new123")
        click(act.completeTv)
        // Waits because the refusal only comes with the server's answer.
        waitToast("密码重置失败")
        act.codeEdt.setText(code)
        click(act.completeTv)
        val done = nextOf(act, ResetPasswordCompleteAct::class.java)
        click(done.loginTv)
        assertEquals(LoginAct::class.java.name, started(done))
        assertNotNull(server.login(phone, "new123"))
        // The old password must stop working, which shows that the reset replaced it.
        assertNull(server.login(phone, "abc123"))
    }

    @Test
    fun newPhoneCompletesProfileAndFirstWarehouse() {
        val login = launch(LoginNewAct::class.java)
        login.phoneEdt.setText(phone)
        click(login.getCodeTv)
        login.verfyCodeInput.setText(smsCode(phone))
        // An unknown phone with a valid code is expected to be sent to profile completion instead
        // of home.
        click(login.loginTv)
        val act = nextOf(login, ImproveUserDataAct::class.java)
        click(act.commitTv)
        assertEquals("请输入姓名", toast())
        act.nameEdt.setText("赵六")
        click(act.commitTv)
        assertEquals("请选择有无仓库", toast())
        // Choosing the has-warehouse option makes the commit lead to the warehouse form.
        act.haveHouseButton.performClick()
        click(act.commitTv)
        val house = nextOf(act, ImproveWareHouseAct::class.java)
        click(house.saveTv)
        assertEquals("仓号不能为空", toast())
        house.numEdt.setText("1号仓")
        house.wareHouseNameEdt.setText("东库")
        click(house.saveTv)
        assertEquals("品类不能为空", toast())
        // Ticks one category box so that the category check passes.
        house.checkBox2.performClick()
        house.wareHouseCapacityEdt.setText("100")
        // A warning capacity of 120 above a capacity of 100 is refused; 80 passes.
        house.wareHouseWarningEdt.setText("120")
        click(house.saveTv)
        assertEquals("预警容量不得大于仓容量", toast())
        house.wareHouseWarningEdt.setText("80")
        click(house.structureImg)
        val dialog = ShadowDialog.getLatestDialog()
        // Walks the dialog's view tree level by level and takes the first visible ListView found.
        val list = generateSequence(listOf(dialog.window!!.decorView)) { vs ->
            vs.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }
                .ifEmpty { null }
        }.flatten().filterIsInstance<ListView>().first { it.visibility == View.VISIBLE }
        // Picks position 1 and confirms with tv_finish; the structure field is then expected to
        // show that entry.
        list.performItemClick(null, 1, 1)
        dialog.findViewById<TextView>(R.id.tv_finish).performClick()
        assertEquals("钢混仓", house.structureTv.text.toString())
        click(house.saveTv)
        assertEquals(Home2Act::class.java.name, started(house))
        // Exactly one home start is required, so saving must not start Home2Act twice.
        assertEquals(1, homesStarted(house))
        assertEquals("赵六", MyApplication.getInstance()!!.userData.userName)
        // The depot preference is expected to read 2 here and 1 on the no-warehouse path below.
        assertEquals("2", pref("user_depot"))
        val stored = server.data("depots")
        // Both the structure and the warehouse number must reach the server's stored depots.
        assertTrue(stored, stored.contains("钢混仓") && stored.contains("1号仓"))
        assertTrue(server.data("warehouses").contains("东库"))
    }

    @Test
    fun profileWithoutWarehouseGoesHome() {
        // A user logged in with an empty depot is one that home sends to profile completion, so
        // the screen can be opened directly.
        logIn(phone, depot = "")
        val act = launch(ImproveUserDataAct::class.java)
        act.nameEdt.setText("赵六")
        act.noHouseButton.performClick()
        click(act.commitTv)
        assertEquals(Home2Act::class.java.name, started(act))
        assertEquals(1, homesStarted(act))
        assertEquals("1", pref("user_depot"))
        assertEquals("赵六", MyApplication.getInstance()!!.userData.userName)
    }

    @Test
    fun backLeavesTheProfileOpenedWithoutData() {
        logIn(phone, depot = "")
        val act = launch(ImproveUserDataAct::class.java)
        // Sends a whole back press as separate down and up events; the screen is expected to
        // finish.
        act.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        act.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(act.isFinishing)
    }

    @Test
    fun homeSendsIncompleteProfileAndUnknownTokenOn() {
        grantAll()
        logIn(phone, depot = "")
        val home = launch(Home2Act::class.java)
        // A logged-in user with an empty depot is sent from home to profile completion.
        assertEquals(ImproveUserDataAct::class.java.name, started(home))
        // Switches to a second user that has a depot. Home is still expected to open profile
        // completion, now filled with that user's name and the has-warehouse option.
        MyApplication.getInstance()!!.userToken = server.login("13800000002".also { server.addUser(it, "abc123", "钱七", "2") }, "abc123")
        val withDepot = launch(Home2Act::class.java)
        val improve = nextOf(withDepot, ImproveUserDataAct::class.java)
        assertEquals("钱七", improve.nameEdt.text.toString())
        assertTrue(improve.haveHouseButton.isChecked)
        // A token the server does not know sends home to the new login.
        MyApplication.getInstance()!!.userToken = "unknown"
        val again = launch(Home2Act::class.java)
        assertEquals(LoginNewAct::class.java.name, started(again))
    }
}
