/*
 * Shows a reset-account success screen that counts down three seconds and then moves to
 * UserCenterAct without user action. init starts a MyCountDownTimer whose ticks write the
 * remaining seconds into tipsTv through the tips_1 format string. When the timer finishes,
 * goUserCenter opens the user center, posts a MessageEvent on the default EventBus and closes this
 * screen. onDestroy cancels the timer so it cannot fire after the screen is gone.
 */
package com.renrora.daliangbao.activity.safetyCenter

import android.content.Intent
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.safetyCenter.present.ResetAccountSuccessPresent
import com.renrora.daliangbao.activity.safetyCenter.view.ResetAccountSuccessView
import com.renrora.daliangbao.activity.userCenter.UserCenterAct
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import org.greenrobot.eventbus.EventBus

class ResetAccountSuccessAct : BaseActivity<ResetAccountSuccessView, ResetAccountSuccessPresent>(),
    ResetAccountSuccessView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.title)
    lateinit var titleTv: TextView

    @BindView(R.id.tips_tv)
    lateinit var tipsTv: TextView

    @BindView(R.id.tips_title)
    lateinit var tipsTitle: TextView

    @BindView(R.id.skip_tv)
    lateinit var skipTv: TextView
    private lateinit var reSendCodeString: String

    private lateinit var myCountDownTimer: MyCountDownTimer
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        reSendCodeString = resources.getString(R.string.tips_1)
        // 3000 ms in 1000 ms steps: onTick receives values such as 2999, which integer division
        // shows as 2, and onFinish runs after about three seconds.
        myCountDownTimer =
            MyCountDownTimer(3000, 1000, tipsTv, reSendCodeString);
        myCountDownTimer.start()
        // These texts are set after start(), and the ticks later write the countdown into the same
        // tipsTv.
        tipsTv.setText(getString(R.string.reset_account))
        tipsTitle.setText(getString(R.string.rest_account_success))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reset_account_success
    }

    override fun onDestroy() {
        // The check covers the case where the screen is destroyed before init has assigned the
        // timer.
        if (::myCountDownTimer.isInitialized) {
            myCountDownTimer.cancel()
        }
        super.onDestroy()
    }

    override fun createView(): ResetAccountSuccessView {
        return this
    }

    override fun createPresenter(): ResetAccountSuccessPresent {
        return ResetAccountSuccessPresent()
    }

    fun goUserCenter() {
        startActivity(Intent(this, UserCenterAct::class.java))
        val event = MessageEvent(10000)
        EventBus.getDefault().post(event)
        finishActivity()
    }

    private inner class MyCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        var view: TextView,
        var string: String
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            goUserCenter()
        }

        override fun onTick(millisUntilFinished: Long) {
            view.text = string.format((millisUntilFinished / 1000))
        }

    }
}
