/*
 * Collects a phone number and a user name for registration, and once both pass local checks it
 * opens VerficationCodeAct with them as extras. Two text-change listeners copy each field into its
 * own StringBuffer and show or hide that field's clear button. This keeps the buffers equal to the
 * latest text by the time the next-step click reads them. The click handler then validates,
 * forwards and finishes this screen.
 */
package com.renrora.daliangbao.activity.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.login.present.RegisterActPresenter
import com.renrora.daliangbao.activity.login.view.RegisterView
import com.renrora.daliangbao.beans.VerfyCodeBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import java.util.regex.Pattern

class RegisterAct : BaseActivity<RegisterView, RegisterActPresenter>(), RegisterView{


    @BindView(R.id.phone_edt)
    lateinit var phoneEdt : EditText
    @BindView(R.id.delete_layout)
    lateinit var deleteLayout : RelativeLayout

    @BindView(R.id.back_img)
    lateinit var backImg : ImageView

    @BindView(R.id.next_step_tv)
    lateinit var nextStepTv : TextView

    @BindView(R.id.user_name_edt)
    lateinit var userNameEdt :EditText

    @BindView(R.id.delete_name_layout)
    lateinit var deleteNameLayout : RelativeLayout

    /**
     * Mirror of phone_edt's text, rewritten by onTextChanged on every edit; the buffer, not the
     * EditText, supplies the "phone" extra.
     */
    var stringBuffer = StringBuffer()
    /**
     * Same mirror for user_name_edt, filled by onTextChanged2 and sent as the "userName" extra.
     */
    var nameBuffer = StringBuffer()

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        // The phone field starts empty, so its clear button stays hidden until onTextChanged sees
        // at least one character.
        deleteLayout.visibility = View.INVISIBLE
    }


    override fun createView(): RegisterView {
        return this
    }

    override fun createPresenter(): RegisterActPresenter {
        return RegisterActPresenter()
    }

    override fun verCodeSuccess(uuid: String) {

    }

    override fun verCodeFailure() {

    }

    override fun getVerCodeSuccess(verfyCodeBean: VerfyCodeBean) {
    }

    override fun getVerCodeFailure(msg : String) {

    }

    override fun registerAccountSuccess() {

    }

    override fun registerAccountFailure() {

    }

    override fun registerAccountFailure(string: String) {

    }


    @OnClick(R.id.next_step_tv, R.id.delete_layout, R.id.back_img, R.id.delete_name_layout)
    fun onClick(view: View) {
        // Returns before any branch runs when isFastDoubleClick reports true for this view id.
        if (isFastDoubleClick(view.id)){
            return
        }
        when(view.id) {
            R.id.next_step_tv -> {

                // The length test is only a first gate: isPhone is anchored and needs exactly
                // eleven digits, so a twelve-digit entry passes the length test but fails isPhone.
                if (phoneEdt.text.length>=11&& isPhone(phoneEdt.text.toString())){
                    // isBlank rejects names made only of whitespace, such as two spaces, as well
                    // as empty ones.
                    if (userNameEdt.text.toString().isBlank()){
                        showToast("请输入用户名")
                        // Clearing through setText fires the text-change listeners, which also
                        // empty both buffers and hide both clear buttons.
                        userNameEdt.setText("")
                        phoneEdt.setText("")
                        return
                    }
                    var intent = Intent(this, VerficationCodeAct::class.java)
                    // The extras come from the buffers that the listeners keep in step with the
                    // fields.
                    intent.putExtra("phone", stringBuffer.toString())
                    intent.putExtra("userName",nameBuffer.toString())
                    startActivity(intent)

                    finishActivity()
                }else{

                    showToast("请输入正确的手机号码")
                    phoneEdt.setText("")
                    userNameEdt.setText("")

                }

            }
            R.id.delete_layout ->{
                phoneEdt.setText("")
                stringBuffer.setLength(0)
            }

            R.id.back_img ->{
                finishActivity()
            }
            
            R.id.delete_name_layout ->{
                userNameEdt.setText("")
            }
        }

    }

    @OnTextChanged(value = [R.id.phone_edt], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onTextChanged(s : CharSequence , start :Int, before:Int,count:Int){
        // The buffer is replaced rather than appended to, so after any edit it equals the whole
        // current text; typing 1 and then 3 leaves "13", not "113".
        stringBuffer.setLength(0)
        stringBuffer.append(s.toString())

        // The clear button is visible only while the field holds at least one character.
        if ((phoneEdt.text.length)>0){
            deleteLayout.visibility = View.VISIBLE
        } else {
            deleteLayout.visibility = View.INVISIBLE
        }
    }


    @OnTextChanged(value = [R.id.user_name_edt], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onTextChanged2(s : CharSequence , start :Int, before:Int,count:Int){
        nameBuffer.setLength(0)
        nameBuffer.append(s.toString())

        if ((userNameEdt.text.length)>0){
            deleteNameLayout.visibility = View.VISIBLE
        } else {
            deleteNameLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * 验证手机格式
     */
    private fun isPhone(phone: String): Boolean {
        // Matches exactly eleven digits: a three-digit prefix from the listed groups, then \d{8}.
        // For example, 13812345678 matches through 13[0-9], while 12012345678 fails because no
        // group begins with 12.
        val num = "^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(166)|(17[0135678])|(18[0-9])|(19[89]))\\d{8}$"
        val pattern = Pattern.compile(num)
        val matcher = pattern.matcher(phone)
        return matcher.matches()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_register_phone
    }

}
