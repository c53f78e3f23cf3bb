/*
 * Acts as the safety center menu: init makes the status bar transparent with light-mode icons, and
 * onViewClicked routes taps on the three bound views. Back closes the screen, while the account
 * and password rows start ResetAccountAct or ResetPasswordAct on top of it without closing it. The
 * activity serves as its own SafetyCenterView and gets a new SafetyCenterPrensent from
 * createPresenter.
 */
package com.renrora.daliangbao.activity.safetyCenter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.safetyCenter.present.SafetyCenterPrensent
import com.renrora.daliangbao.activity.safetyCenter.view.SafetyCenterView
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class SafetyCenterAct : BaseActivity<SafetyCenterView, SafetyCenterPrensent>(), SafetyCenterView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView;
    @BindView(R.id.reset_account_layout)
    lateinit var resetAccount: LinearLayout
    @BindView(R.id.reset_password_layout)
    lateinit var resetPassword: LinearLayout

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

    }

    override fun createView(): SafetyCenterView {
        return this as SafetyCenterView
    }

    override fun createPresenter(): SafetyCenterPrensent {
        return SafetyCenterPrensent()
    }


    @OnClick(R.id.back_img, R.id.reset_account_layout, R.id.reset_password_layout)
    fun onViewClicked(view: View) {
        // Returns early when the base class's isFastDoubleClick flags a repeated tap on this view
        // id.
        if (isFastDoubleClick(view.id)) {
            return
        }

        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }

            R.id.reset_account_layout -> {

                startActivity(Intent(this, ResetAccountAct::class.java))
            }

            R.id.reset_password_layout -> {

                startActivity(Intent(this, ResetPasswordAct::class.java))
            }

        }
    }

    /**
     * Layout inflated for this screen; ButterKnife needs back_img, reset_account_layout and
     * reset_password_layout in it to bind the fields.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_safety_center
    }
}
