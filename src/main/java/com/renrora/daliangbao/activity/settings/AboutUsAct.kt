/*
 * Shows an about screen with a transparent status bar and light-mode icons, and puts the app's
 * version name into a text view. The activity is its own view and is paired with a new
 * AboutUsPresent. The layout, the setup in init and the back-button handling are supplied through
 * BaseActivity's overrides.
 */
package com.renrora.daliangbao.activity.settings

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.settings.present.AboutUsPresent
import com.renrora.daliangbao.activity.settings.view.AboutUsView
import com.renrora.daliangbao.core.utils.PackageInfoUtil
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class AboutUsAct : BaseActivity<AboutUsView, AboutUsPresent>(), AboutUsView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.version_tv)
    lateinit var versionTv: TextView

    override fun init() {

        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        versionTv.text = PackageInfoUtil.versionName(this).toString()

    }

    override fun createView(): AboutUsView {
        return this
    }

    override fun createPresenter(): AboutUsPresent {
        return AboutUsPresent();
    }

    /**
     * Bound only to back_img, so every click that reaches here finishes the activity.
     */
    @OnClick(R.id.back_img)
    fun onViewClick(view: View) {
        if (view.id == R.id.back_img) finishActivity()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_about_us;
    }
}
