/*
 * Shows the password-reset completion screen. The header back arrow only finishes this activity,
 * while the success text starts LoginAct and then finishes. It pairs with ResetPasswordActPresent
 * through createPresenter and createView and implements ResetPasswordView.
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
import com.renrora.daliangbao.activity.login.present.ResetPasswordActPresent
import com.renrora.daliangbao.activity.login.view.ResetPasswordView
import com.jaeger.library.StatusBarUtil

class ResetPasswordCompleteAct : BaseActivity<ResetPasswordView,ResetPasswordActPresent>(),ResetPasswordView{

    @BindView(R.id.head_view_back_img)
    lateinit var  backImage : ImageView

    @BindView(R.id.reset_password_success_tv)
    lateinit var loginTv :TextView






    override fun init() {

        // Only the transparent status bar is set here; unlike the register screens,
        // StatusBarHelper's light mode is not applied.
        StatusBarUtil.setTransparent(this);
    }

    override fun createView(): ResetPasswordView {
        return this
    }

    override fun createPresenter(): ResetPasswordActPresent {
        return ResetPasswordActPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reset_passwrod_complete
    }


    @OnClick(R.id.head_view_back_img, R.id.reset_password_success_tv)
    fun onClick(view: View){
        // Returns before either branch runs when isFastDoubleClick reports true for this view id.
        if (isFastDoubleClick(view.id)){
            return
        }
        when(view.id){
            R.id.head_view_back_img ->{
                // Back starts no new activity, unlike the success-text branch, which opens
                // LoginAct first.
                finishActivity()
            }

            R.id.reset_password_success_tv ->{
                startActivity(Intent(this,LoginAct::class.java))
                finishActivity()
            }

        }

    }
}
