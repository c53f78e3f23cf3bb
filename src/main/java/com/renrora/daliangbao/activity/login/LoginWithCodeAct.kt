/*
 * Handles login with an account and a one-time verification code. Taps go through OnClick, which
 * checks the inputs and passes requests to the presenter, and results come back through the view
 * callbacks below. A successful login stores the token and then requests the user's data. Only
 * when that request succeeds is the data saved, the home screen opened and two events posted. A
 * countdown on the get-code button blocks repeated requests until it ends, the code request fails
 * or the screen is destroyed.
 */
package com.renrora.daliangbao.activity.login

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.HomeAct
import com.renrora.daliangbao.activity.login.present.LoginActWithCodePresent
import com.renrora.daliangbao.activity.login.view.LoginWithCodeView
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.jaeger.library.StatusBarUtil

import org.greenrobot.eventbus.EventBus

class LoginWithCodeAct : BaseActivity<LoginWithCodeView, LoginActWithCodePresent>(), LoginWithCodeView {
    private var reSendCodeString: String? = null
    private var myCountDownTimer: MyCountDownTimer? = null
    override fun init() {
        StatusBarUtil.setTransparent(this)
        reSendCodeString = resources.getString(R.string.count_down_time_text)
        // The countdown lasts sixty seconds and ticks once a second. It holds getCodeTv, so while
        // it runs it controls that button's text, clickability and background.
        myCountDownTimer = MyCountDownTimer(60000, 1000, getCodeTv, reSendCodeString!!)
    }

    override fun createView(): LoginWithCodeView {
        return this
    }

    override fun createPresenter(): LoginActWithCodePresent {
        return LoginActWithCodePresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_with_code
    }
    @BindView(R.id.login_act_input_phone_edt) lateinit var accountEdt: EditText
    @BindView(R.id.login_act_input_code_edt) lateinit var verCodeEdt: EditText
    @BindView(R.id.activity_login_use_code_tv) lateinit var loginWithUsername: TextView
    @BindView(R.id.activity_login_forget_password_tv) lateinit var forgetPassword: TextView
    @BindView(R.id.login_act_get_code_tv) lateinit var getCodeTv: TextView
    @BindView(R.id.login_act_login_tv) lateinit var loginTv: TextView
    @BindView(R.id.login_act_go_register) lateinit var registerTv: TextView
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops pending ticks from updating the view after the screen is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer!!.cancel()
        }
    }

    override fun getVerCodeSuccess() {

    }

    /**
     * The countdown is stopped and the button is reset to the clickable look that onFinish also
     * sets, so the user can request a code again at once.
     */
    override fun getVerCodeFail(string: String) {
        showToast(string)
        if (myCountDownTimer != null)
            myCountDownTimer!!.cancel()
        getCodeTv.text = resources.getText(com.renrora.daliangbao.R.string.get_verification_code)
        getCodeTv.isClickable = true
        getCodeTv.setBackgroundResource(R.drawable.login_btn_background)
    }

    /**
     * The progress dialog opened for login stays up here. It is closed later by getUserDataSuccess
     * or getUserDataFail.
     */
    override fun loginSuccess(token: String) {
        MyApplication.getInstance()?.setUserToken(token)
        SharedPreferencesTools.getInstance(applicationContext).putStringValue("user_token", token)
        presenter!!.getUserData()
    }

    override fun loginFail(string: String) {
        dismissProgressDialog()
        showToast(string)
    }

    override fun getUserDataSuccess(userData: UserDataBean) {
        //获取用户信息成功后讲保存登录信息，并直接跳转到首页
        SharedPreferencesTools.getInstance(applicationContext).putStringValue("user_id", userData.userID.toString() + "")
        // The user ID is stored as a string, and the whole bean is stored as an object under a
        // separate key.
        SharedPreferencesTools.getInstance(applicationContext).putObject("user_data", userData, UserDataBean::class.java)
        MyApplication.getInstance()?.setUserData(userData)
        dismissProgressDialog()
        showToast("登录成功")
        startActivity(Intent(this, HomeAct::class.java))
        // The two event codes are posted after the home screen has been started and before this
        // screen finishes.
        EventBus.getDefault().post(MessageEvent(10000))
        EventBus.getDefault().post(MessageEvent(10001))
        finishActivity()
    }

    /**
     * Only the dialog is closed here, so the token stored in loginSuccess stays saved in memory
     * and in preferences.
     */
    override fun getUserDataFail() {
        dismissProgressDialog()
    }

    @OnClick(R.id.login_act_go_register, R.id.activity_login_use_code_tv, R.id.activity_login_forget_password_tv, R.id.login_act_get_code_tv, R.id.login_act_login_tv)
    fun OnClick(view: View) {
        // A tap that isFastDoubleClick reports for this view ID is ignored completely.
        if (isFastDoubleClick(view.id)) return
        when (view.id) {
            R.id.login_act_get_code_tv -> if (accountEdt.text.toString().isBlank()) {
                showToast("账号不能为空")
            } else {
                // The countdown starts when the request is sent, not when it succeeds.
                // getVerCodeSuccess does nothing, so a running countdown just continues.
                presenter!!.getVerCodeWithAccount(accountEdt.text.toString())
                if (myCountDownTimer != null)
                    myCountDownTimer!!.start()
            }
            // The account is checked first, then the code. The dialog opens only when both are
            // non-blank.
            R.id.login_act_login_tv -> if (accountEdt.text.toString().isBlank()) {
                showToast("账号不能为空")
            } else if (verCodeEdt.text.toString().isBlank()) {
                showToast("验证码不能为空")
            } else {
                showProgressDialog("正在登录...")
                presenter!!.loginWithCode(accountEdt.text.toString(), verCodeEdt.text.toString())
            }
            // Each navigation branch starts another screen and finishes this one.
            R.id.activity_login_forget_password_tv -> {
                startActivity(Intent(this, ForgetPasswordAct::class.java))
                finishActivity()
            }
            R.id.activity_login_use_code_tv -> {
                startActivity(Intent(this, LoginAct::class.java))
                finishActivity()
            }
            R.id.login_act_go_register -> {
                startActivity(Intent(this, RegisterAct::class.java))
                finishActivity()
            }
        }
    }

    private class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long, var view: TextView, var string: String) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            view.isClickable = false
            // Integer division turns the remaining milliseconds into whole seconds, so 42500 ms
            // shows as 42 in the format string.
            view.text = java.lang.String.format(string, millisUntilFinished / 1000)
            view.setBackgroundResource(R.drawable.login_btn_blue_cornor_5_pressed)
        }

        override fun onFinish() {
            // This runs when the full sixty seconds pass. The button becomes clickable again with
            // its normal background.
            view.text = "获取验证码"
            view.isClickable = true
            view.setBackgroundResource(R.drawable.login_btn_background)
        }
    }
}
