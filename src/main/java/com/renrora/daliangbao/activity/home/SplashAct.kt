/*
 * Shows a splash screen for a fixed delay and then opens Home2Act. The timer field is set in init
 * and cancelled in onDestroy, so leaving early stops the pending launch.
 */
package com.renrora.daliangbao.activity.home

import android.content.Intent
import android.os.CountDownTimer

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.present.SplashPresent
import com.renrora.daliangbao.activity.home.view.SplashView
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class SplashAct : BaseActivity<SplashView, SplashPresent>(),SplashView {

    private var timer: CountDownTimer? = null

    override fun createPresenter(): SplashPresent {
        return SplashPresent()
    }

    override fun createView(): SplashView {
        return this
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        // Runs 1500 ms in total with 500 ms ticks; the ticks do nothing, and only onFinish acts.
        timer = object:CountDownTimer(1500,500){
            override fun onFinish() {
                startActivity(Intent(this@SplashAct, Home2Act::class.java))
            }

            override fun onTick(millisUntilFinished: Long) {

            }
        }.start()

    }

    override fun onDestroy() {
        // Cancelling prevents onFinish from starting Home2Act after this activity is destroyed.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }
}
