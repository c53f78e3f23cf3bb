/*
 * Drives a login screen that accepts either a phone number with a verification code or an account
 * with a password, switching between the two input rows as the first field changes. Clicks are
 * checked here and passed to LoginNewPresent, which answers through the LoginNewView callbacks
 * this class implements. A successful login saves the token and depot, then either opens
 * ImproveUserDataAct or asks the presenter for the user's profile. Saving that profile finishes
 * the login: Home2Act opens, an EventBus event is posted and this screen closes. A 60-second
 * countdown on the get-code button blocks repeated requests until it ends or the request fails.
 */
package com.renrora.daliangbao.activity.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.activity.login.present.LoginNewPresent
import com.renrora.daliangbao.activity.login.view.LoginNewView
import com.renrora.daliangbao.beans.LoginUserDataBean
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

class LoginNewAct : BaseActivity<LoginNewView, LoginNewPresent>(), LoginNewView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.tips_tv)
    lateinit var tipsTv: TextView
    @BindView(R.id.login_act_input_phone_edt)
    lateinit var phoneEdt: EditText
    @BindView(R.id.login_act_get_code_tv)
    lateinit var getCodeTv: TextView
    @BindView(R.id.login_act_input_password_edt)
    lateinit var verfyCodeInput: EditText
    @BindView(R.id.login_act_input_password_lay)
    lateinit var verfyCodeLayout: LinearLayout
    @BindView(R.id.login_act_input_account_assword_edt)
    lateinit var passwordInput: EditText
    @BindView(R.id.login_act_input_account_password_lay)
    lateinit var passwordLayout: LinearLayout
    @BindView(R.id.login_act_login_tv)
    lateinit var loginTv: TextView

    /**
     * Built once in init and reused for every code request; start() on a running CountDownTimer
     * restarts it from the full 60 seconds.
     */
    private var myCountDownTimer: MyCountDownTimer? = null
    /**
     * Format string for the countdown label, read from resources so onTick can fill in the seconds
     * left.
     */
    private var reSendCodeString: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_login_new
    }

    override fun createView(): LoginNewView {
        return this
    }

    override fun createPresenter(): LoginNewPresent {
        return LoginNewPresent()
    }

    override fun init() {
        // 状态栏透明
        StatusBarUtil.setTransparent(this)
        //状态栏字体和图标颜色的设置
        StatusBarHelper.setStatusBarLightMode(this)

        reSendCodeString = resources.getString(R.string.count_down_time_text)
        // 60000 ms total with a tick every 1000 ms, so the label counts down about 60 times before
        // onFinish re-enables the button.
        myCountDownTimer = MyCountDownTimer(60000, 1000, getCodeTv, reSendCodeString!!)

        // Html.fromHtml renders the font tag, so part of the notice shows in a different colour;
        // tapping tipsTv opens AgreementTipsAct.
        tipsTv.text = Html.fromHtml("登录代表同意大粮宝<font color='#157cf5'>用户协议、隐私政策</font>，并授权使用您的大粮宝账号信息（如昵称、头像）以便您统一管理")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from writing to getCodeTv after the activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer?.cancel()
        }
    }

    /**
     * Back always leaves for Home2Act and wipes the stored token, user data and user id, both in
     * preferences and in MyApplication, so the app is left logged out.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@LoginNewAct, Home2Act::class.java))
        SharedPreferencesTools.getInstance(applicationContext)!!.putStringValue("user_token", "")
        MyApplication.getInstance()?.userToken = ""
        SharedPreferencesTools.getInstance(applicationContext)!!.putObject("user_data", UserDataBean(), UserDataBean::class.java)
        SharedPreferencesTools.getInstance(applicationContext)!!.putStringValue("user_id", "")
        finishActivity()
    }

    override fun getVerCodeSuccess() {
    }

    /**
     * Undoes the countdown started in onClick, so the user can ask for a code again at once; the
     * message argument is not shown.
     */
    override fun getVerCodeFail(string: String) {
        if (myCountDownTimer != null) {
            myCountDownTimer?.cancel()
        }
        getCodeTv.text = resources.getText(R.string.get_verification_code)
        getCodeTv.isClickable = true
    }

    /**
     * The token is saved before the branch, so even the ImproveUserDataAct path is treated as
     * logged in; that path skips getUserData and leaves this activity open.
     */
    override fun loginSuccess(loginUserDataBean: LoginUserDataBean) {
        SharedPreferencesTools.getInstance(applicationContext)!!.putStringValue("user_token",
                loginUserDataBean.userToken)
        SharedPreferencesTools.getInstance(applicationContext)!!.putStringValue("user_depot",
                loginUserDataBean.userDepot)
        MyApplication.getInstance()?.userToken = loginUserDataBean.userToken
        if (loginUserDataBean.userOne == "2") {
            //跳转改善资料
            startActivity(Intent(this@LoginNewAct, ImproveUserDataAct::class.java))
            return
        }
        // The login finishes only when getUserDataSuccess or getUserDataFail comes back from the
        // presenter.
        presenter.getUserData()
    }

    override fun loginFail(string: String) {
        // The error text is chosen by the same phone test that picks the input row, so it names
        // the field the user actually filled in.
        if (isPhone(phoneEdt.text.toString())) {
            showToast("验证码错误")
        } else {
            showToast("帐号或密码错误")
        }
        dismissProgressDialog()
    }

    override fun getUserDataSuccess(userData: UserDataBean) {
        SharedPreferencesTools.getInstance(applicationContext)!!.putStringValue("user_id",
                userData.userID.toString())
        SharedPreferencesTools.getInstance(applicationContext)!!.putObject("user_data",
                userData, UserDataBean::class.java)
        MyApplication.getInstance()?.userData = userData
        dismissProgressDialog()
        showToast("登录成功")
        startActivity(Intent(this@LoginNewAct, Home2Act::class.java))
        // Posted after Home2Act is started, so a listener for this event can refresh the logged-in
        // state.
        EventBus.getDefault().post(MessageEvent(10001))
        finishActivity()
    }

    override fun getUserDataFail() {
        dismissProgressDialog()
    }

    @OnClick(R.id.back_img, R.id.tips_tv, R.id.login_act_get_code_tv, R.id.login_act_login_tv)
    fun onClick(view: View) {
        // A second tap on the same view in quick succession is ignored, so one tap does not send
        // duplicate code or login requests.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> onBackPressed()
            R.id.tips_tv -> startActivity(Intent(this@LoginNewAct, AgreementTipsAct::class.java))
            R.id.login_act_get_code_tv -> {
                if (phoneEdt.text.toString().isBlank()) {
                    showToast("账号不能为空")
                    return
                }
                // The countdown starts as soon as the request is sent, not when it succeeds;
                // getVerCodeFail stops it if the request fails.
                presenter.getVerCodeWithAccount(phoneEdt.text.toString())
                if (myCountDownTimer != null) {
                    myCountDownTimer?.start()
                }
            }
            R.id.login_act_login_tv -> {
                if (phoneEdt.text.toString().isBlank()) {
                    showToast("手机号不能为空")
                    return
                }
                // Only the visible row is checked, but both fields' text is always sent to
                // goLogin, so a hidden field may still carry old input.
                if (verfyCodeLayout.visibility == View.VISIBLE) {
                    if (verfyCodeInput.text.toString().isBlank()) {
                        showToast("验证码不能为空")
                        return
                    }
                }
                if (passwordLayout.visibility == View.VISIBLE) {
                    if (passwordInput.text.toString().isBlank()) {
                        showToast("密码码不能为空")
                        return
                    }
                }
                presenter.goLogin(phoneEdt.text.toString(), verfyCodeInput.text.toString(),
                        passwordInput.text.toString())
            }
        }
    }

    /**
     * Runs on each edit of the code or password field and only changes the login button's
     * background; a click is still checked in onClick.
     */
    @OnTextChanged(value = [R.id.login_act_input_account_assword_edt, R.id.login_act_input_password_edt], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun setAccount(s: CharSequence, start: Int, before: Int, count: Int) {
        if (phoneEdt.text.toString().isBlank()) {
            loginTv.setBackgroundResource(R.drawable.blue_unpressed_cornor_20)
            return
        }
        // The button looks active once the phone field and at least one of code or password are
        // filled, e.g. "abc" plus password "x" is active, "abc" with both empty is not.
        if (verfyCodeInput.text.toString().isBlank() && passwordInput.text.toString().isBlank()) {
            loginTv.setBackgroundResource(R.drawable.blue_unpressed_cornor_20)
            return
        }
        loginTv.setBackgroundResource(R.drawable.blue_cornor_20)
    }

    @OnTextChanged(value = [R.id.login_act_input_phone_edt], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun changeToAccount(s: CharSequence, start: Int, before: Int, count: Int) {
        // "13812345678" shows the code row; "user01" shows the password row, and the code row
        // stays hidden until a full valid number is typed.
        if (isPhone(s.toString())) {
            verfyCodeLayout.visibility = View.VISIBLE
            passwordLayout.visibility = View.GONE
        } else {
            verfyCodeLayout.visibility = View.GONE
            passwordLayout.visibility = View.VISIBLE
        }
        // The button state is refreshed here as well, because the annotation on setAccount does
        // not cover the phone field.
        setAccount(s, start, before, count)
    }

    /**
     * 判断是否是手机号
     *
     * @param phone 手机号
     * @return 返回判断是否是手机号的结果
     */
    private fun isPhone(phone: String): Boolean {
        // matches() needs the whole string: 11 digits starting with an allowed three-digit prefix,
        // e.g. "13812345678" passes, "12012345678" and "1381234567" fail; the pattern is compiled
        // again on every call.
        val str = "^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(166)|(17[0135678])|(18[0-9])|(19[89]))\\d{8}\$"
        val p = Pattern.compile(str)
        val m = p.matcher(phone)
        return m.matches()
    }

    /**
     * Holds the button it relabels and the format string; the timer is created only after both are
     * ready in init.
     */
    private class MyCountDownTimer(millisInFuture: Long,
                                   countDownInterval: Long,
                                   var view: TextView,
                                   var string: String) : CountDownTimer(millisInFuture,
            countDownInterval) {

        override fun onFinish() {
            view.text = "获取验证码"
            view.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            view.isClickable = false
            // Integer division rounds down, so 59400 ms left shows 59; the string must take one
            // integer argument.
            view.text = String.format(string, millisUntilFinished / 1000)
        }
    }
}
