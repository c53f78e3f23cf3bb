/*
 * Runs the phone-and-password login screen as the view half of LoginActPresent. Taps on the login
 * button check the buffered input, then call presenter.goLogin; the presenter answers through
 * loginSuccess or loginFail. Success saves the token and asks for user data, whose result in
 * getUserDataSuccess or getUserDataFail ends the flow. The progress dialog stays open across both
 * requests and is closed by whichever callback finishes. Pressing back clears the stored login
 * data and opens HomeAct.
 */
package com.renrora.daliangbao.activity.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.activity.home.HomeAct
import com.renrora.daliangbao.activity.inputFood3.dialog.TipsDialog
import com.renrora.daliangbao.activity.login.present.LoginActPresent
import com.renrora.daliangbao.activity.login.view.LoginView
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.SoftKeyBroadManager
import com.jaeger.library.StatusBarUtil
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus

/**
 * 登录Act
 */
class LoginAct : BaseActivity<LoginView, LoginActPresent>(), LoginView {

    @BindView(R.id.login_act_root_view)
    lateinit var rootView: RelativeLayout
    @BindView(R.id.login_act_blank_view)
    lateinit var blankView: View
    @BindView(R.id.login_act_go_register)
    lateinit var registerTv: TextView
    @BindView(R.id.login_act_login_tv)
    lateinit var loginTv: TextView
    @BindView(R.id.login_act_input_name_edt)
    lateinit var nameInput: EditText
    @BindView(R.id.login_act_input_password_edt)
    lateinit var passwordInput: EditText
    @BindView(R.id.activity_login_forget_password_tv)
    lateinit var forgetPasswordTv: TextView
    @BindView(R.id.activity_login_use_code_tv)
    lateinit var codeLoginTv: TextView
    //软键盘监听管理类
    private var softKeyBroadManager: SoftKeyBroadManager? = null
    //账号输入缓存
    private val accountBuffer: StringBuffer = StringBuffer()
    //密码输入缓存
    private val passwordBuffer: StringBuffer = StringBuffer()

    override fun init() {
        StatusBarUtil.setTransparent(this)
        // listener is a property set when the object is built, so it is already non-null when init
        // registers it here.
        keyBroadHideView()
    }


    /**
     * 添加管理类
     */
    fun keyBroadHideView() {
        softKeyBroadManager = SoftKeyBroadManager(rootView)
        softKeyBroadManager?.addSoftKeyboardStateListener(listener)
    }

    private val listener = object : SoftKeyBroadManager.SoftKeyboardStateListener {
        override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
            // Hides the blank spacer while the keyboard is open and shows it again once the
            // keyboard closes.
            blankView.visibility = View.GONE
        }

        override fun onSoftKeyboardClosed() {
            blankView.visibility = View.VISIBLE
        }
    }

    override fun createView(): LoginView {
        return this
    }

    override fun createPresenter(): LoginActPresent {
        return LoginActPresent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same listener object that keyBroadHideView added.
        softKeyBroadManager?.removeSoftKeyboardStateListener(listener)
    }

    override fun loginSuccess(token: String) {
        MyApplication.getInstance()?.setUserToken(token)
        // The token is stored in memory and in preferences before the user data request is sent.
        SharedPreferencesTools.getInstance(applicationContext).putStringValue("user_token", token)
        presenter.getUserData()
    }

    override fun loginFail(string: String) {
        dismissProgressDialog()
        showToast(string)
    }

    override fun getUserDataSuccess(userData: UserDataBean) {
        // The id, the whole bean and the in-memory copy are all saved before moving on to
        // Home2Act.
        SharedPreferencesTools.getInstance(applicationContext).putStringValue("user_id", userData.userID.toString())
        SharedPreferencesTools.getInstance(applicationContext).putObject("user_data", userData, UserDataBean::class.java)
        MyApplication.getInstance()?.setUserData(userData)
        dismissProgressDialog()
        showToast("登录成功")
        //跳转到首页
        startActivity(Intent(this, Home2Act::class.java))
        // Both events are posted after Home2Act is started and before this screen finishes.
        EventBus.getDefault().post(MessageEvent(10000))
        EventBus.getDefault().post(MessageEvent(10001))
        finishActivity()
    }

    /**
     * Only closes the dialog and shows no message; the token saved by loginSuccess stays stored.
     */
    override fun getUserDataFail() {
        dismissProgressDialog()
    }

    @OnClick(R.id.login_act_go_register, R.id.login_act_login_tv, R.id.activity_login_forget_password_tv, R.id.activity_login_use_code_tv)
    fun onClick(view: View) {
        // Repeated taps that isFastDoubleClick rejects are ignored for all four buttons.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.login_act_go_register -> {
                startActivity(Intent(this, RegisterAct::class.java))
            }
            R.id.login_act_login_tv -> {
                // Checks run in order: empty fields, then password format in a dialog, then phone
                // format in a toast. Only the first failure is shown.
                if (accountBuffer.isEmpty() || passwordBuffer.isEmpty()) {
                    showToast("账号或密码不能为空")
                    return
                }
                if (!isPassword(passwordBuffer.toString())) {
                    showTipsDialog("只允许输入6到20位数字、大小写英文字母")
                    return
                }
                if (!isPhone(accountBuffer.toString())) {
                    showToast("请填入正确的手机号")
                    return
                }
                showProgressDialog("正在登录...")
                presenter.goLogin(accountBuffer.toString(), passwordBuffer.toString())
            }

            R.id.activity_login_forget_password_tv -> {
                startActivity(Intent(this, ForgetPasswordAct::class.java))
            }
            R.id.activity_login_use_code_tv -> {
                startActivity(Intent(this, LoginWithCodeAct::class.java))
            }
        }
    }

    @OnTextChanged(value = [R.id.login_act_input_name_edt], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun setAccount(s: CharSequence, start: Int, before: Int, count: Int) {
        // Clears the buffer and appends the full new text, so it always mirrors the field instead
        // of adding to it.
        accountBuffer.setLength(0)
        accountBuffer.append(s)
    }

    @OnTextChanged(value = [R.id.login_act_input_password_edt], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun setPassword(s: CharSequence, start: Int, before: Int, count: Int) {
        passwordBuffer.setLength(0)
        passwordBuffer.append(s)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    /**
     * 如果该返回按钮，我们需要清除所有用户登录缓存，并回到未登录状态的首页
     */
    override fun onBackPressed() {
        // Opens HomeAct rather than Home2Act and skips super.onBackPressed. The token, user id and
        // stored bean are reset to empty values before this screen finishes.
        startActivity(Intent(this, HomeAct::class.java))
        SharedPreferencesTools.getInstance(applicationContext).putStringValue("user_token", "")
        MyApplication.getInstance()?.setUserToken("")
        SharedPreferencesTools.getInstance(applicationContext).putObject("user_data", UserDataBean(), UserDataBean::class.java)
        SharedPreferencesTools.getInstance(applicationContext).putStringValue("user_id", "")
        finishActivity()
    }

    /**
     * 大小写字母或者数字以及部分符号
     */
    private fun isPassword(password: String): Boolean {
        // Needs 6 to 20 characters, and each must be a letter, a digit or one of the listed ASCII
        // or full-width symbols. "abc123" passes, while "abc12" is too short and fails.
        val expression1 = "^([A-Z]|[a-z]|[0-9]|[`~!@#\$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）――+|{}【】‘；：”“'。，、？]){6,20}\$"
        val pattern1 = Pattern.compile(expression1)
        val matcher1 = pattern1.matcher(password)
        return matcher1.matches()
    }

    /**
     * 判断手机号是否合法
     */
    private fun isPhone(phone: String): Boolean {
        // Needs exactly 11 digits: an allowed prefix followed by 8 more digits. "13812345678"
        // passes through 13[0-9], and "16612345678" passes through 166. "16512345678" fails
        // because 166 is the only allowed prefix starting with 16.
        val pattern = Pattern.compile("^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(166)|(17[0135678])|(18[0-9])|(19[89]))\\d{8}\$")
        val matcher = pattern.matcher(phone)
        return matcher.matches()
    }

    private fun showTipsDialog(tips: String) {
        // A new dialog is built for each call.
        TipsDialog(this, tips).show()
    }

}
