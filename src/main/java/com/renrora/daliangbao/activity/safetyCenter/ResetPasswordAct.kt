/*
 * Lets the user set a new password after receiving an SMS verification code. Tapping the code
 * button asks the presenter for a code and starts a 60-second MyCountDownTimer that disables and
 * relabels that button. The presenter answers through getVerfyCodeSuccess or getVerfyCodeFail, and
 * the stored uuid and phone come from that success. Three text listeners keep one non-blank flag
 * per field, and these flags both tint the commit button and gate resetPassword. resetPassword
 * validates the inputs, shows a progress dialog and calls updataPassword, and the resetPass
 * callbacks dismiss that dialog.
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
import com.renrora.daliangbao.activity.inputFood3.dialog.TipsDialog
import com.renrora.daliangbao.activity.safetyCenter.present.ResetPasswordPresent
import com.renrora.daliangbao.activity.safetyCenter.view.ResetPasswordView
import com.renrora.daliangbao.beans.VerfyCodeBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import java.util.regex.Matcher
import java.util.regex.Pattern

class ResetPasswordAct : BaseActivity<ResetPasswordView, ResetPasswordPresent>(),
    ResetPasswordView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.set_password_tv)
    lateinit var setPasswordEdt: EditText

    @BindView(R.id.reset_password_tv)
    lateinit var resetPasswordEdt: EditText

    @BindView(R.id.reset_verfication_code_tv)
    lateinit var verficationCodeEdt: EditText

    @BindView(R.id.get_verfication_code_tv)
    lateinit var getCode: TextView

    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView

    @BindView(R.id.tips_tv)
    lateinit var tipsTv: TextView

    private lateinit var myCountDownTimer: MyCountDownTimer

    private lateinit var reSendCodeString: String

    //设置密码是否不为空
    private var setPasswordIsNotBlank = false
    //重新设置密码是否不为空
    private var reSetPasswordIsNotBlank = false
    //验证码是否不为空
    private var setCodeIsNotBlank = false

    /**
     * Filled by getVerfyCodeSuccess and sent with updataPassword; it stays empty until a code
     * request succeeds.
     */
    private var uuid = ""
    private var phone = ""


    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        reSendCodeString = resources.getString(R.string.resend_text)
        myCountDownTimer =
            MyCountDownTimer(60000, 1000, getCode, reSendCodeString);
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reset_password
    }

    override fun createView(): ResetPasswordView {
        return this
    }

    override fun createPresenter(): ResetPasswordPresent {
        return ResetPasswordPresent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops queued ticks from writing to getCode after the screen is destroyed.
        myCountDownTimer.cancel()
    }
    override fun resetPassSuccess() {
        dismissProgressDialog()
        startActivity(Intent(this,ResetPasswordSuccessAct::class.java))

    }

    override fun resetPassFail(string: String) {
        dismissProgressDialog()
        Toast.makeText(this, string,Toast.LENGTH_SHORT).show()
    }

    override fun getVerfyCodeSuccess(verfyCodeBean: VerfyCodeBean) {
        uuid = verfyCodeBean.uuID
        phone = verfyCodeBean.phone
        tipsTv.visibility = View.VISIBLE
        // Masks the middle four digits of an 11-digit run, so 12345678901 becomes 123****8901; a
        // phone number without such a run is shown unchanged.
        var reg = "(\\d{3})\\d{4}(\\d{4})"
        var replacement = "$1****$2"
        tipsTv.setText(
            String.format(
                getString(R.string.send_verification_code_to_targrt),phone.replace(
                    reg.toRegex(),
                    replacement
                )
            )
        )
    }

    override fun getVerfyCodeFail(string: String) {
        Toast.makeText(this, string,Toast.LENGTH_SHORT).show()
        // onFinish is called directly to restore the button label and clickability at once, and
        // cancel then stops the remaining ticks.
        myCountDownTimer.onFinish()
        myCountDownTimer.cancel()
    }

    override fun checkCodeSuccess(uuid: String) {
        // Sends the stored uuid field from the code request, not the uuid argument of this
        // callback.
        presenter.updataPassword(setPasswordEdt.
        text.toString(),verficationCodeEdt.
        text.toString(),
            this.uuid)
    }

    override fun checkCodeFail() {
    }


    @OnClick(
        R.id.back_img,
        R.id.commit_tv,
        R.id.get_verfication_code_tv
    )
    fun onViewClick(view: View) {
        // Returns early when isFastDoubleClick reports a repeat tap on this view id.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.commit_tv -> {
                resetPassword()
            }
            R.id.get_verfication_code_tv -> {
                presenter.getVerfyCode()
                // The timer starts right away, before the presenter answers; getVerfyCodeFail
                // undoes it.
                myCountDownTimer.start();
            }
        }
    }

    private fun resetPassword() {
        // The text listeners keep these flags, and all three fields must hold non-blank text,
        // otherwise the user only gets a toast.
        if (setPasswordIsNotBlank && reSetPasswordIsNotBlank && setCodeIsNotBlank) {
            val newPassword = setPasswordEdt.text.toString();
            val reNewPassword = resetPasswordEdt.text.toString()
            if (!newPassword.equals(reNewPassword)) {
                Toast.makeText(this, "两次输入密码不一致",Toast.LENGTH_SHORT).show()
                return
            }
            // Only setPasswordEdt is checked against the regex, which is enough because the
            // previous step made both entries equal.
            if (!isPassword(setPasswordEdt.text.toString())) {
                showTipsDialog("只允许输入6到20位数字、大小写英文字母")
                return
            }
            // The progress dialog is dismissed in resetPassSuccess or resetPassFail.
            showProgressDialog("正在修改密码...")
            presenter.updataPassword(setPasswordEdt.
            text.toString(),verficationCodeEdt.
            text.toString(),
                uuid)
        } else {
            Toast.makeText(this, "密码或验证码不能为空",Toast.LENGTH_SHORT).show()
        }
    }

    //设置密码输入框输入监听
    @OnTextChanged(
        value = [R.id.set_password_tv],
        callback = OnTextChanged.Callback.TEXT_CHANGED
    )
    fun onSetPasseordTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // isNullOrBlank treats whitespace-only input as empty, so spaces alone keep the commit
        // button dimmed.
        setPasswordIsNotBlank = !s.isNullOrBlank()
        changeCommitBackground()
    }

    //重新输入密码输入框输入监听
    @OnTextChanged(
        value = [R.id.reset_password_tv],
        callback = OnTextChanged.Callback.TEXT_CHANGED
    )
    fun onReSetPasseordTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        reSetPasswordIsNotBlank = !s.isNullOrBlank()
        changeCommitBackground()
    }

    //短信验证码输入监听
    @OnTextChanged(
        value = [R.id.reset_verfication_code_tv],
        callback = OnTextChanged.Callback.TEXT_CHANGED
    )
    fun onSetCodeTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        setCodeIsNotBlank = !s.isNullOrBlank()
        changeCommitBackground()
    }

    fun changeCommitBackground() {
        // This only changes the colour; resetPassword repeats the same flag check on tap.
        if (setPasswordIsNotBlank && reSetPasswordIsNotBlank && setCodeIsNotBlank) {
            commitTv.setBackgroundResource(R.color.login_blue_bg)
        } else {
            commitTv.setBackgroundResource(R.color.login_blue_bg_pressed)
        }
    }


    private inner class MyCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        var view: TextView,
        var string: String
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            view.text = "重新获取"
            view.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // Clickability is cleared on every tick so the code button cannot restart the request
            // mid-countdown; with 60000 ms, a tick at 45999 shows 45.
            view.isClickable = false
            view.text = string.format((millisUntilFinished / 1000))
        }

    }

    /**
     * 判断是否是密码
     * @param password
     * @return
     */
    private fun isPassword(password: String): Boolean {
        // Anchored so the whole input must be 6 to 20 characters, each a letter, a digit or one of
        // the listed ASCII or full-width symbols; for example, abc12 (5 characters) fails and
        // abc123 passes.
        val regex =
            "^([A-Z]|[a-z]|[0-9]|[`~!@#\$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“'。，、？]){6,20}\$"
        val pattern =
            Pattern.compile(regex)
        val matcher: Matcher = pattern.matcher(password)
        return matcher.matches()
    }

    private fun showTipsDialog(tips : String) {
        val tipsDialog = TipsDialog(this,tips)
        tipsDialog.show()
    }

}
