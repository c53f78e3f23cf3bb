/*
 * Result screen shown after a failed account update: it fills the failure texts and runs a
 * 3-second countdown that then returns the user home. The inner timer writes the remaining seconds
 * into the tips text on each tick, and on finish calls goUserCenter, which starts Home2Act, posts
 * a MessageEvent(10000) on the default EventBus and finishes this screen. onDestroy cancels the
 * timer so it can't fire after the screen is closed.
 */
package com.renrora.daliangbao.activity.safetyCenter

import android.content.Intent
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.activity.safetyCenter.present.ResetAccountFailPresent
import com.renrora.daliangbao.activity.safetyCenter.view.ResetAccountFailView
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import org.greenrobot.eventbus.EventBus

class ResetAccountFailAct: BaseActivity<ResetAccountFailView, ResetAccountFailPresent>(), ResetAccountFailView{

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.tips_tv)
    lateinit var tipsTv: TextView
    @BindView(R.id.tips_title)
    lateinit var tipsTitle: TextView
    @BindView(R.id.skip_tv)
    lateinit var skipTv: TextView
    @BindView(R.id.title)
    lateinit var titleTv: TextView

    private var reSendCodeString: String? = null
    private var myCountDownTimer: MyCountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_reset_account_fail
    }

    override fun createView(): ResetAccountFailView {
        return this
    }

    override fun createPresenter(): ResetAccountFailPresent {
        return ResetAccountFailPresent()
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        reSendCodeString = resources.getString(R.string.tips_1)
        // 3000 ms with 1000 ms ticks; tips_1 is formatted with the whole seconds left.
        myCountDownTimer = MyCountDownTimer(3000, 1000, tipsTv, reSendCodeString!!)
        // CountDownTimer delivers its first tick through the main-thread handler after init
        // returns, so the text set on the next line is soon replaced by the countdown string.
        myCountDownTimer?.start()
        tipsTv.text = getString(R.string.reset_account_fail)
        tipsTitle.text = getString(R.string.rest_account_fail)
    }

    private inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long, var view: TextView, var string: String) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 2400 ms left shows 2.
            view.text = java.lang.String.format(string, millisUntilFinished / 1000)
        }

        override fun onFinish() {
            // Reached only when the countdown runs out; a cancel in onDestroy prevents this call.
            goUserCenter()
        }
    }

    fun goUserCenter(){
        startActivity(Intent(this, Home2Act::class.java))
        // Posted after startActivity and before this screen finishes.
        EventBus.getDefault().post(MessageEvent(10000))
        finishActivity()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no later onFinish can start Home2Act again.
        myCountDownTimer?.cancel()
        super.onDestroy()
    }
}
