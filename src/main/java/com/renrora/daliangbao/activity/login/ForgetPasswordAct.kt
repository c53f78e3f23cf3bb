/*
 * Runs the forgot-password screen, which collects an account, a verification code and a new
 * password entered twice. It checks the input locally and passes requests to the presenter, which
 * reports back through the ForgetPasswordView callbacks. A countdown timer locks the get-code
 * button for a minute after each code request, and a keyboard listener hides the logo while the
 * soft keyboard is open. init reads the bound rootView and getCodeTv, so they must be bound before
 * it runs. onDestroy cancels the timer and unregisters the listener.
 */
package com.renrora.daliangbao.activity.login

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.login.present.ForgetPasswordActPresent
import com.renrora.daliangbao.activity.login.view.ForgetPasswordView
import com.renrora.daliangbao.core.utils.SoftKeyBroadManager
import com.jaeger.library.StatusBarUtil

class ForgetPasswordAct : BaseActivity<ForgetPasswordView, ForgetPasswordActPresent>(), ForgetPasswordView {


    @BindView(R.id.head_view_back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.logo_view)
    lateinit var logoView: TextView
    @BindView(R.id.root_view)
    lateinit var rootView: RelativeLayout
    //获取验证码
    @BindView(R.id.forget_password_act_get_code_tv)
    lateinit var getCodeTv : TextView
    // 账号
    @BindView(R.id.login_act_input_phone_edt)
    lateinit var accountEdt: EditText
    // 验证码
    @BindView(R.id.login_act_input_code_edt)
    lateinit var codeEdt : EditText
    // 新密码
    @BindView(R.id.forget_password_act_input_new_password_edt)
    lateinit var newPasswordEdt : EditText
    // 验证新密码
    @BindView(R.id.forget_password_act_input_new_password_again_edt)
    lateinit var newPasswordEdt2 : EditText
    //完成
    @BindView(R.id.forget_password_act_complete_tv)
    lateinit var completeTv : TextView


    private var softKeyBroadManager: SoftKeyBroadManager? = null
    /**
     * Created in init and started on each code request. It is cancelled by getVerCodeFail and in
     * onDestroy.
     */
    private var myCountDownTimer : MyCountDownTimer?=null
    /**
     * Format template for the countdown label, loaded from resources in init and handed to the
     * timer.
     */
    private var reSendCodeString : String?=null //重发Text

    // 软键盘监听
    private var listener = object :SoftKeyBroadManager.SoftKeyboardStateListener{
        override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
            // open
            logoView.visibility = View.GONE
        }

        override fun onSoftKeyboardClosed() {
            // close
            logoView.visibility = View.VISIBLE
        }
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        keyBroadHideView()
        reSendCodeString  = resources.getString(R.string.count_down_time_text)
        // Runs 60000 ms with a tick every 1000 ms, so the label counts down from about 59 seconds
        // to the end.
        myCountDownTimer = MyCountDownTimer(60000,1000,getCodeTv,reSendCodeString!!)
    }

    fun keyBroadHideView(){
        softKeyBroadManager = SoftKeyBroadManager(rootView)
        softKeyBroadManager?.addSoftKeyboardStateListener(listener)
    }

    override fun createView(): ForgetPasswordView {
        return this
    }

    override fun createPresenter(): ForgetPasswordActPresent {
        return ForgetPasswordActPresent()
    }

    override fun onDestroy() {
        super.onDestroy()
        myCountDownTimer?.cancel()
        softKeyBroadManager?.removeSoftKeyboardStateListener(listener)
    }

    override fun getVerCodeSuccess() {

    }

    /**
     * Puts the button back to the state onFinish leaves it in. The label text here comes from a
     * string resource, while onFinish sets a literal.
     */
    override fun getVerCodeFail() {
        showToast("验证码获取失败，请稍后再试")
        myCountDownTimer?.cancel()
        getCodeTv.setText(resources.getText(R.string.get_verification_code))
        getCodeTv.isClickable= true
        getCodeTv.setBackgroundResource(R.drawable.login_btn_background)
    }

    override fun reSetPasswordSuccess() {

        startActivity(Intent(this,ResetPasswordCompleteAct::class.java))
        finishActivity()
    }

    override fun reSetPasswordFail() {
        showToast("密码重置失败")
    }


    @OnClick(R.id.head_view_back_img, R.id.forget_password_act_complete_tv, R.id.forget_password_act_get_code_tv)
    fun onClick(view: View) {
        // The view id is passed so the double-click check can be made per button.
        if (isFastDoubleClick(view.id)) return // 快速重复点击会不处理事件


        when(view.id){
            R.id.head_view_back_img -> finishActivity()
            R.id.forget_password_act_get_code_tv -> {
                //验证码按钮
                if (accountEdt.text.isBlank()) {
                    showToast("账号不能为空")
                } else {
                    getPresenter().getVerCode(accountEdt.text.toString())
                    // The countdown starts as soon as the request is sent, before any result
                    // arrives. A failure callback stops it again.
                    myCountDownTimer?.start()
                }
            }

            R.id.forget_password_act_complete_tv -> completeTvIsClick()

        }
    }

    /**
     * The checks run in order and stop at the first failure with its own toast. The two passwords
     * are compared as exact strings with no trimming, so trailing spaces make them differ.
     */
    private fun completeTvIsClick(){
        if (accountEdt.text.isBlank()) {
            showToast("账号不能为空")
            return
        }
        if (codeEdt.text.isBlank()) {
            showToast("验证码不能为空")
            return
        }
        if (newPasswordEdt.text.isBlank()) {
            showToast("密码不能为空")
            return
        }
        if (newPasswordEdt2.text.isBlank()) {
            showToast("密码不能为空")
            return
        }

        if (newPasswordEdt.text.toString()!=newPasswordEdt2.text.toString()){
            showToast("两次输入的密码不一致")
            return
        }

        // The arguments go in the order account, new password, code.
        getPresenter().reSetPassword(accountEdt.text.toString(),newPasswordEdt.text.toString(),codeEdt.text.toString())
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_forget_password
    }

    /**
     * Keeps the button and the label template it was given, and updates only that view on each
     * tick and at the end.
     */
    private class MyCountDownTimer : CountDownTimer {
        var string: String
        var view : TextView


        /**
         * @param millisInFuture    The number of millis in the future from the call
         * to [.start] until the countdown is done and [.onFinish]
         * is called.
         * @param countDownInterval The interval along the way to receive
         * [.onTick] callbacks.
         */
        constructor(millisInFuture: Long, countDownInterval: Long,view: TextView,string: String):super(millisInFuture, countDownInterval){
            this.view = view
            this.string = string
        }


        /**
         * Makes the button clickable again and restores its normal background once the full 60
         * seconds have passed.
         */
        override fun onFinish() {
            view.text= "获取验证码"
            view.isClickable= true
            view.setBackgroundResource(R.drawable.login_btn_background)
        }

        /**
         * Keeps the button unclickable while counting. It fills the template with whole seconds
         * left, using integer division, so 45300 ms shows 45.
         */
        override fun onTick(millisUntilFinished: Long) {
            view.isClickable= false
            view.text= string.format(millisUntilFinished / 1000)
            view.setBackgroundResource(R.drawable.login_btn_blue_cornor_5_pressed)
        }
    }
}
