/*
 * Confirms a finished password reset and, after a three-second countdown, moves on to the home
 * screen. init starts a MyCountDownTimer that writes the tips_1 text, formatted with the seconds
 * left, into tipsTv on each tick. Its onFinish calls goUserCenter, which opens HomeAct, posts
 * MessageEvent(10000) on the default EventBus and closes this screen. skip_tv takes that path at
 * once, back_img only closes the screen, and onDestroy cancels the timer.
 */
package com.renrora.daliangbao.activity.safetyCenter

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.HomeAct
import com.renrora.daliangbao.activity.safetyCenter.present.ResetPasswordSuccessPresent
import com.renrora.daliangbao.activity.safetyCenter.view.ResetPasswordSuccessView
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import org.greenrobot.eventbus.EventBus

class ResetPasswordSuccessAct : BaseActivity<ResetPasswordSuccessView, ResetPasswordSuccessPresent>(), ResetPasswordSuccessView {


    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.tips_tv)
    lateinit var tipsTv: TextView
    @BindView(R.id.skip_tv)
    lateinit var skipTv: TextView

    private var reSendCodeString: String? = null
    private var myCountDownTimer: MyCountDownTimer? = null

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        reSendCodeString = resources.getString(R.string.tips_1)
        // 3000 ms in total with a tick every 1000 ms, so the text updates about once per second
        // until onFinish runs.
        myCountDownTimer = MyCountDownTimer(3 * 1000, 1000, tipsTv, reSendCodeString!!)
        if (myCountDownTimer != null) {
            myCountDownTimer!!.start()
        }

    }

    override fun createView(): ResetPasswordSuccessView {
        return this
    }

    override fun createPresenter(): ResetPasswordSuccessPresent {
        return ResetPasswordSuccessPresent()

    }

    private inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long, var view: TextView, var string: String) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so a tick at 2999 ms shows 2.
            val format = String.format(string, millisUntilFinished / 1000)
            view.text = format
        }

        override fun onFinish() {
            goUserCenter()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from opening HomeAct after this screen has been destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer!!.cancel()
        }

    }

    @OnClick(R.id.skip_tv, R.id.back_img)
    fun onViewClick(view: View) {
        // Drops a tap that the base class's isFastDoubleClick reports as a repeat on this view id.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.skip_tv -> {
                goUserCenter()
            }

            R.id.back_img -> {
                finishActivity()
            }
        }
    }

    /**
     * Shared by the timer's onFinish and the skip_tv tap.
     */
    fun goUserCenter() {
        startActivity(Intent(this, HomeAct::class.java))
        EventBus.getDefault().post(MessageEvent(10000))
        finishActivity()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reset_password_success
    }

}
