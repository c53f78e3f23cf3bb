/*
 * Screen for changing the account bound to a phone number: it requests a verification code for the
 * entered phone, then submits phone, code and the uuid from the launching intent to the presenter.
 * Clicks first pass the isFastDoubleClick guard, then either send the update or run the phone
 * checks, request a code and start a 60-second countdown on the code button. The presenter answers
 * through the view callbacks: a sent code shows a masked phone tip, a failed send resets the
 * countdown, and update success or failure each open a result screen and close this one. Two
 * text-change handlers set flags that pick the commit button colour.
 */
package com.renrora.daliangbao.activity.safetyCenter

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.safetyCenter.present.ResetAccountPresent
import com.renrora.daliangbao.activity.safetyCenter.view.ResetAccountView
import com.renrora.daliangbao.beans.VerfyCodeBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import java.util.regex.Pattern

class ResetAccountDetailAct: BaseActivity<ResetAccountView, ResetAccountPresent>(), ResetAccountView{

    @BindView(R.id.get_verfication_code_tv)
    lateinit var getCodeTv: TextView
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText
    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView
    @BindView(R.id.reset_verfication_code_tv)
    lateinit var codeEdt: TextView
    @BindView(R.id.tips_tv)
    lateinit var tipsTv: TextView

    /**
     * Set by the two text-change handlers; only when both are true does changeCommitBackground
     * pick the active colour.
     */
    private var onPhoneNumberIsNotBlank = false
    private var onSetVerficationCodeIsNotBlank = false

    private var reSendCodeString: String? = null
    private var myCountDownTimer: MyCountDownTimer? = null

    /**
     * Filled in init from the "uuID" extra and passed with every update request.
     */
    private var uuid = ""
    /**
     * Set from the code response; the update request reads the phone edit text, not this field.
     */
    private var phone = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_reset_account_detail
    }

    override fun createView(): ResetAccountView {
        return this
    }

    override fun createPresenter(): ResetAccountPresent {
        return ResetAccountPresent()
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        uuid = intent.getStringExtra("uuID")

        reSendCodeString = resources.getString(R.string.resend_text)
        // 60000 ms total with 1000 ms ticks; each tick formats the resend string with the whole
        // seconds left.
        myCountDownTimer = MyCountDownTimer(60000, 1000, getCodeTv, reSendCodeString!!)
        // Hidden until getVerfyCodeSuccess reports a sent code.
        tipsTv.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks that would otherwise keep writing to the code button after the screen is
        // destroyed.
        myCountDownTimer?.cancel()
    }

    override fun getVerfyCodeSuccess(verfyCodeBean: VerfyCodeBean) {
        phone = verfyCodeBean.phone
        tipsTv.visibility = View.VISIBLE
        // Show the phone number with its middle four digits masked
        tipsTv.text = String.format(getString(R.string.send_verification_code_to_targrt), verfyCodeBean.phone.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2"))
    }

    override fun getVerfyCodeFail(string: String) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
        // cancel() does not call onFinish(), so it is called here to restore the button text and
        // click state.
        myCountDownTimer?.cancel()
        myCountDownTimer?.onFinish()
    }

    override fun upDataAccountSuccess() {
        dismissProgressDialog()
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, ResetAccountSuccessAct::class.java))
        finishActivity()
    }

    override fun upDataAccountFail(string: String) {
        dismissProgressDialog()
        Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, ResetAccountFailAct::class.java))
        finishActivity()
    }

    @OnClick(value = [R.id.back_img, R.id.commit_tv, R.id.get_verfication_code_tv])
    fun onViewClick(view: View) {

        // Handling stops here when isFastDoubleClick(view.id) returns true.
        if (isFastDoubleClick(view.id)) {
            return
        }

        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.commit_tv -> {
                // Only the code is checked here; the phone text is sent as it stands.
                if (codeEdt.text.isBlank()) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show()
                } else {
                    // The dialog stays up until upDataAccountSuccess or upDataAccountFail
                    // dismisses it.
                    showProgressDialog("正在修改账号...")
                    presenter.updataAccount(phoneEdt.text.toString(), codeEdt.text.toString(), uuid)
                }
            }
            R.id.get_verfication_code_tv -> {
                if (phoneEdt.text.toString().isBlank()){
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
                    return
                }
                // The regex already needs exactly 11 digits, a three-digit prefix plus eight more,
                // so the length test only rejects short input earlier.
                if(phoneEdt.text.toString().length < 11 || !isPhone(phoneEdt.text.toString())){
                    showToast("请输入正确的手机号")
                    return
                }
                presenter.getVerfyCodeWithPhone(phoneEdt.text.toString())
                // The countdown starts as soon as the request is sent, before any reply;
                // getVerfyCodeFail stops it and restores the button.
                myCountDownTimer?.start()
            }
            else -> {
            }

        }
    }

    @OnTextChanged(value = [R.id.reset_verfication_code_tv], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onSetVerficationCodeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Whitespace-only input counts as blank, so "   " keeps the flag false.
        onSetVerficationCodeIsNotBlank = !s.isBlank()

        changeCommitBackground()
    }

    @OnTextChanged(value = [R.id.phone_edt], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onSetPhoneNumTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        onPhoneNumberIsNotBlank = !s.isBlank()

        changeCommitBackground()
    }

    private fun changeCommitBackground(){
        // For example, a phone but no code leaves the code flag false, so the pressed colour is
        // used.
        if (onSetVerficationCodeIsNotBlank && onPhoneNumberIsNotBlank){
            commitTv.setBackgroundResource(R.color.login_blue_bg)
        }else{
            commitTv.setBackgroundResource(R.color.login_blue_bg_pressed)
        }
    }

    // Checks for a mainland China mobile number
    private fun isPhone(phone: String): Boolean {
        // For example, "13812345678" matches through 13[0-9], "16612345678" through 166, while
        // "15412345678" fails because 15 may not be followed by 4.
        val regex = "^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(166)|(17[0135678])|(18[0-9])|(19[89]))\\d{8}\$"
        return Pattern.compile(regex).matcher(phone).matches()
    }

    /**
     * Inner class, so it holds a reference to the activity; onDestroy cancels it.
     */
    private inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long, var view: TextView, var string: String) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Re-applied on every tick so the button stays unclickable during the countdown;
            // onFinish makes it clickable again.
            view.isClickable = false
            // Integer division truncates, so 45300 ms left shows 45.
            view.text = java.lang.String.format(string, millisUntilFinished / 1000)
        }

        override fun onFinish() {
            view.text = "重新获取"
            view.isClickable = true
        }
    }

    /**
     * Left empty; this screen takes no action on code checks.
     */
    override fun checkCodeFail() {
    }

    override fun checkCodeSuccess(uuid: String) {
    }
}
