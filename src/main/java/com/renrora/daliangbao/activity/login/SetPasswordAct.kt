/*
 * Collects a new password twice and registers the account with it, using the phone, uuID and
 * userName extras read in init. Each password field's text-change handler copies the whole current
 * text into its own StringBuffer. The completion click compares the two buffers, checks the text
 * against the password pattern, shows a progress dialog and calls presenter.registerAccount. The
 * presenter answers through the RegisterView callbacks. Success and the plain failure open a
 * result screen and close this one, while the message variant keeps the screen open and shows a
 * toast.
 */
package com.renrora.daliangbao.activity.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.dialog.TipsDialog
import com.renrora.daliangbao.activity.login.present.RegisterActPresenter
import com.renrora.daliangbao.activity.login.view.RegisterView
import com.renrora.daliangbao.beans.VerfyCodeBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import java.util.regex.Pattern

class SetPasswordAct : BaseActivity<RegisterView, RegisterActPresenter>(), RegisterView {
    override fun getLayoutId(): Int {
        return R.layout.activity_set_password
    }

    @BindView(R.id.set_password_tv)
    lateinit var setPasswordEdt: EditText
    @BindView(R.id.reset_password_tv)
    lateinit var reSetPasswordEdt: EditText
    @BindView(R.id.register_complete_tv)
    lateinit var completeRegisterTv :TextView
    @BindView(R.id.back_img)
    lateinit var backImg :ImageView
    /**
     * Holds the full current text of the first password field. onClick reads the passwords from
     * these buffers rather than from the EditTexts.
     */
    private val setPasswordBuffer = StringBuffer()
    private val reSetPasswordBuffer = StringBuffer()
    /**
     * These three stay null when the launching intent lacks the extra, and onClick replaces null
     * with "" before calling the presenter.
     */
    private var uuID: String? = null
    private var phoneNumber: String? = null
    private var userName :String? = null
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        phoneNumber = intent.getStringExtra("phone")
        uuID = intent.getStringExtra("uuID")
        userName = intent.getStringExtra("userName")
    }

    override fun createView(): RegisterView {
        return this
    }

    override fun createPresenter(): RegisterActPresenter {
        return RegisterActPresenter()
    }

    /**
     * The verification-code callbacks have empty bodies because this screen only calls
     * registerAccount.
     */
    override fun getVerCodeSuccess(verfyCodeBean: VerfyCodeBean) {
    }

    override fun getVerCodeFailure(msg: String) {
    }

    override fun verCodeSuccess(uuid: String) {
    }

    override fun verCodeFailure() {
    }

    /**
     * Also hides the progress dialog opened in onClick before closing this screen.
     */
    override fun registerAccountSuccess() {
        val intent = Intent(this, RegisterSuccessAct::class.java)
        startActivity(intent)
        dismissProgressDialog()
        finishActivity()
    }

    override fun registerAccountFailure() {
        val intent = Intent(this, RegisterFailAct::class.java)
        startActivity(intent)
        dismissProgressDialog()
        finishActivity()
    }

    /**
     * Unlike the no-argument failure, this leaves the screen open so the user can edit and retry.
     */
    override fun registerAccountFailure(string: String) {
        dismissProgressDialog()
        showToast(string)
    }


    @OnClick(R.id.register_complete_tv,R.id.back_img)
    fun onClick(view: View) {
        // A click that isFastDoubleClick reports as a repeat on the same view is dropped, so one
        // tap cannot send two registrations.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when(view.id){
            R.id.register_complete_tv -> run {
                // The two entries must match before the pattern is checked. For example, "abc123"
                // against "abc124" only shows the mismatch toast.
                if (setPasswordBuffer.toString() == reSetPasswordBuffer.toString()){
                        val password = setPasswordBuffer.toString()
                    if (!isPassword(password)){
                        showTipsDialog("只允许输入6到20位数字、大小写英文字母")
                        return
                    }
                        showProgressDialog("正在注册...")
                        presenter.registerAccount(phoneNumber ?: "", setPasswordBuffer.toString(), uuID ?: "",userName?:"")
                }else{
                    showToast("两次输入的密码不一致")
                }
            }
            R.id.back_img ->run {
                finishActivity()
            }
        }
    }

    @OnTextChanged(value = [R.id.set_password_tv], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun setPassWord(s: CharSequence, start: Int, before: Int, count: Int) {
        // The buffer is cleared before appending, so it always equals the field's whole text
        // rather than adding up edits.
        setPasswordBuffer.setLength(0)
        setPasswordBuffer.append(s)

    }

    @OnTextChanged(value = [R.id.reset_password_tv], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun reSetPassWord(s: CharSequence, start: Int, before: Int, count: Int) {
        reSetPasswordBuffer.setLength(0)
        reSetPasswordBuffer.append(s)
    }

    private fun isPassword(password :String):Boolean{
        // The string must be 6 to 20 characters, each an ASCII letter, a digit or one of the
        // listed ASCII or full-width punctuation marks. ^...$ together with matches() test the
        // whole string. "abc12" (5 characters) fails and "abc123" passes.
        val p = Pattern.compile("^([A-Z]|[a-z]|[0-9]|[`~!@#\$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）――+|{}【】‘；：”“'。，、？]){6,20}$")
        val m = p.matcher(password)
        return m.matches()
    }
    private fun showTipsDialog(tips: String) {
        val tipsDialog = TipsDialog(this,tips)
        tipsDialog.show()
    }
}
