/*
 * Serves as a menu of report screens. init only makes the status bar transparent with light-mode
 * icons, and each tapped entry opens its own report activity. The activity returns itself as its
 * ReportFormView and creates a fresh ReportFormPresent. All navigation runs through the single
 * click handler.
 */
package com.renrora.daliangbao.activity.reportRorm

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.reportRorm.present.ReportFormPresent
import com.renrora.daliangbao.activity.reportRorm.view.ReportFormView
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class ReportFormAct : BaseActivity<ReportFormView, ReportFormPresent>(), ReportFormView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.volume_form)
    lateinit var volumeFormLayout: LinearLayout

    @BindView(R.id.cash_form)
    lateinit var cashFormLayout: LinearLayout

    @BindView(R.id.account_form)
    lateinit var accountFormLayout: LinearLayout

    @BindView(R.id.in_output_form)
    lateinit var inOutPutFormLayout: LinearLayout

    @BindView(R.id.self_produced_grain_form)
    lateinit var selfProdeceGrainLayout: LinearLayout


    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_report_form
    }

    override fun createView(): ReportFormView {
        return this
    }

    override fun createPresenter(): ReportFormPresent {
        return ReportFormPresent()
    }

    /**
     * One handler serves all six bound views and dispatches on view.id. The back image finishes
     * this activity. Each report entry starts a new activity with an explicit Intent, leaving this
     * menu on the back stack underneath.
     */
    @OnClick(R.id.back_img, R.id.volume_form, R.id.cash_form, R.id.in_output_form, R.id.account_form, R.id.self_produced_grain_form)
    fun onViewClicked(view: View) {
        // A click is dropped entirely when isFastDoubleClick returns true for its id, before any
        // navigation happens.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            // The volume_form entry opens TradeSortFormAct and cash_form opens CrashFormAct, so
            // the target classes do not follow the view ids' names.
            R.id.volume_form -> {
                startActivity(Intent(this, TradeSortFormAct::class.java))
            }
            R.id.cash_form -> {
                startActivity(Intent(this, CrashFormAct::class.java))
            }
            R.id.in_output_form -> {
                startActivity(Intent(this, InOutputFormAct::class.java))
            }
            R.id.account_form -> {
                startActivity(Intent(this, AccountsFormAct::class.java))
            }
            R.id.self_produced_grain_form -> {
                startActivity(Intent(this, SelfProducedGrainFormAct::class.java))
            }
            else -> {

            }
        }
    }
}
