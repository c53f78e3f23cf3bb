/*
 * Shows the registration-failure screen and sends the user back to the phone-entry form. Both the
 * re-register text and the back arrow start a fresh RegisterAct and then call finishActivity, so
 * back does not simply close this screen. It reuses RegisterActPresenter and implements
 * RegisterView, and its own code makes no presenter calls.
 */
package com.renrora.daliangbao.activity.login

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.login.present.RegisterActPresenter
import com.renrora.daliangbao.activity.login.view.RegisterView
import com.renrora.daliangbao.beans.VerfyCodeBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class RegisterFailAct : BaseActivity<RegisterView, RegisterActPresenter>(),RegisterView{


    @BindView(R.id.back_img)
    lateinit var backImg :ImageView

    @BindView(R.id.re_register_account_tv)
    lateinit var reRegisterAccount : TextView


    /**
     * Status bar setup is the same as in RegisterAct: transparent first, then light mode through
     * StatusBarHelper.
     */
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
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

    override fun getVerCodeFailure(msg: String) {


    }

    override fun registerAccountSuccess() {

    }

    override fun registerAccountFailure() {

    }

    override fun registerAccountFailure(string: String) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_fail
    }

    @OnClick(R.id.re_register_account_tv,R.id.back_img)
    fun onClick(view: View){
        // Returns before any activity is started when isFastDoubleClick reports true for this view
        // id.
        if (isFastDoubleClick(view.id)){
            return ;
        }
        when(view.id){
            R.id.re_register_account_tv ->{
                // The new RegisterAct starts with empty fields, since the intent carries no
                // extras.
                startActivity(Intent(this,RegisterAct::class.java))
                finishActivity()
            }
            R.id.back_img ->{
                // Back is handled exactly like re-register: it opens RegisterAct instead of only
                // finishing.
                startActivity(Intent(this,RegisterAct::class.java))
                finishActivity()
            }
        }

    }

}
