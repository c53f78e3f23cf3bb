/*
 * Runs the verification-code step of registration. On open it shows the target phone number, asks
 * the presenter to send a code and starts a 60-second countdown on the resend label. Typing six or
 * more characters enables the next-step button. A tap on it calls presenter.verfyCode, but only if
 * the getVerCodeSuccess flag shows the code was sent. A successful check forwards uuid, phone and
 * userName to SetPasswordAct and closes this screen. The same countdown timer is restarted on
 * resend and cancelled in onDestroy and when sending fails.
 */
package com.renrora.daliangbao.activity.login

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.login.present.RegisterActPresenter
import com.renrora.daliangbao.activity.login.view.RegisterView
import com.renrora.daliangbao.beans.VerfyCodeBean
import com.renrora.daliangbao.core.utils.SoftKeyBroadManager
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.jkb.vcedittext.VerificationCodeEditText

class VerficationCodeAct : BaseActivity<RegisterView, RegisterActPresenter>(), RegisterView {
    override fun getLayoutId(): Int {
        return R.layout.activity_input_verfication_code
    }

    @BindView(R.id.ver_code_edt)
    lateinit var verCodeEdt: VerificationCodeEditText
    @BindView(R.id.resend_verification_code_tv)
    lateinit var resendCodeTv: TextView
    @BindView(R.id.tips_tv)
    lateinit var tipsTv: TextView
    @BindView(R.id.next_step_tv)
    lateinit var nextStepTv: TextView
    @BindView(R.id.back_img)
    lateinit var backImg :ImageView
    @BindView(R.id.rootView)
    lateinit var rootView: LinearLayout
    private var phoneNum: String? = null
    /**
     * A resource format string that MyCountDownTimer fills with the remaining whole seconds on
     * each tick.
     */
    private var reSendCodeString: String? = null
    private var myCountDownTimer: MyCountDownTimer? = null
    private var codeString: String? = null
    /**
     * Set true only by getVerCodeSuccess and false on failure. It decides whether the next-step
     * tap verifies or just shows a toast.
     */
    private var getVerCodeSuccess: Boolean = false
    private var softKeyBroadManager: SoftKeyBroadManager? = null
    private var uuid = ""
    private var userName :String? = null

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        this.phoneNum = intent.getStringExtra("phone")
        this.userName = intent.getStringExtra("userName")
        val verCodeText = resources.getString(R.string.send_verification_code_to_targrt)
        tipsTv.setText(String.format(verCodeText, phoneNum))
        this.reSendCodeString = resources.getString(R.string.resend_text)
        // The resend label stays hidden until the first send attempt reports back. Both send
        // callbacks make it visible.
        resendCodeTv.setVisibility(View.INVISIBLE)
        nextStepTv.setClickable(false)
        // The code is requested before the timer starts. A missing phone extra is sent as "".
        presenter.getVerCode(phoneNum?:"")//获取验证码
        // 60000 ms total with 1000 ms ticks. The label counts down from about 59 seconds.
        myCountDownTimer = MyCountDownTimer(60000, 1000, resendCodeTv, reSendCodeString!!)
        myCountDownTimer?.start()
        nextStepTv.setClickable(false)
        nextStepTv.setBackgroundResource(R.drawable.login_btn_blue_cornor_5_pressed)
    }

    fun keyBroadHideView(){
        softKeyBroadManager = SoftKeyBroadManager(rootView)
        softKeyBroadManager?.controlKeyboardLayout(rootView, nextStepTv)
    }

    override fun createView(): RegisterView {
        return this
    }

    override fun createPresenter(): RegisterActPresenter {
        return RegisterActPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from writing to resendCodeTv after the activity is
        // destroyed.
        myCountDownTimer?.cancel()
    }
    override fun getVerCodeSuccess(verfyCodeBean: VerfyCodeBean) {
        resendCodeTv.visibility = View.VISIBLE
        getVerCodeSuccess = true
    }

    override fun getVerCodeFailure(msg: String) {
        showToast(msg)
        resendCodeTv.visibility = View.VISIBLE
        // Cancelling means onFinish will not run, so the label text and clickability are set by
        // hand here instead.
        myCountDownTimer?.cancel()
        resendCodeTv.text = "重新发送"
        resendCodeTv.isClickable = true
        getVerCodeSuccess = false
    }

    override fun verCodeSuccess(uuid: String) {
        val intent = Intent(this@VerficationCodeAct,SetPasswordAct::class.java)
        // The key "uuID" matches what SetPasswordAct reads in its init. Finishing here means Back
        // from the password screen does not return to this one.
        intent.putExtra("uuID",uuid)
        intent.putExtra("phone",phoneNum)
        intent.putExtra("userName",userName)
        startActivity(intent)
        finishActivity()
    }

    override fun verCodeFailure() {
    }

    override fun registerAccountSuccess() {
    }

    override fun registerAccountFailure() {
    }

    override fun registerAccountFailure(string: String) {
    }

    @OnClick(R.id.next_step_tv,R.id.back_img,R.id.resend_verification_code_tv)
    fun onClick(view: View) {
        if (isFastDoubleClick(view.id)) {
            return
        }
        when(view.id){
            R.id.next_step_tv -> run{
                if (getVerCodeSuccess){
                    // codeString holds the last text of six or more characters seen by
                    // onVerCodeEdtTextChanged.
                    presenter.verfyCode(phoneNum ?: "", codeString?:"")
                }else{
                    showToast("获取验证码失败")
                }
            }
            R.id.back_img ->run {
                finishActivity()
            }
            R.id.resend_verification_code_tv->run{
                presenter.getVerCode(phoneNum ?: "")//获取验证码
                // start() on the same CountDownTimer runs it again from the full 60 seconds, and
                // the next tick makes the label unclickable.
                myCountDownTimer?.start()
            }
        }
    }

    @OnTextChanged(value = [R.id.ver_code_edt], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onVerCodeEdtTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // codeString is updated only at six or more characters. After deletions it keeps the
        // earlier full code while the button is unclickable.
        if (s.toString().length < 6) {
            nextStepTv.setClickable(false)
            nextStepTv.setBackgroundResource(R.drawable.login_btn_blue_cornor_5_pressed)
        } else {
            codeString = s.toString()
            nextStepTv.setClickable(true)
            nextStepTv.setBackgroundResource(R.drawable.login_btn_background)
        }
    }

    private class MyCountDownTimer//millisInFuture    总计时长
    //countDownInterval 时间间隔 (自己定义)
        (millisInFuture: Long, countDownInterval: Long,
         var view: TextView, var string: String
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {//计时结束的时候会执行
            // When the countdown ends, the label shows a fixed retry text and becomes tappable for
            // resend.
            view.text = "重新获取"
            view.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            // Each tick disables clicking, so resend cannot fire during the countdown. The seconds
            // come from integer division, e.g. 42999 / 1000 = 42.
            view.isClickable = false
            view.text = String.format(string, millisUntilFinished / 1000)
        }
    }
}
