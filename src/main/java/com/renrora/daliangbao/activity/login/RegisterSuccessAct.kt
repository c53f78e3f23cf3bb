/*
 * Shows the registration-success screen and leads the user to LoginAct. Both the back arrow and
 * the login text start LoginAct with an empty intent and then call finishActivity, so neither
 * control returns to the registration screens. Like the other register screens, it binds
 * RegisterActPresenter through createPresenter and createView and implements RegisterView.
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

class RegisterSuccessAct : BaseActivity<RegisterView, RegisterActPresenter>(), RegisterView{


    @BindView(R.id.back_img)
    lateinit var backImg : ImageView

    @BindView(R.id.login_account_tv)
    lateinit var loginAccount : TextView




    /**
     * Status bar setup matches the other register screens: transparent, then light mode.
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

    override fun getLayoutId(): Int {
        return R.layout.activity_register_success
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

    @OnClick(R.id.back_img, R.id.login_account_tv)
    fun onViewClick(view: View){
        // Returns before LoginAct is started when isFastDoubleClick reports true for this view id.
        if (isFastDoubleClick(view.id)){
            return
        }
        when(view.id){
            R.id.back_img ->{
                // Back moves forward to LoginAct instead of only finishing, giving the same result
                // as the login text below.
                startActivity(Intent(this,LoginAct::class.java))
                finishActivity()
            }

            R.id.login_account_tv ->{
                startActivity(Intent(this,LoginAct::class.java))
                finishActivity()
            }

        }

    }

}
