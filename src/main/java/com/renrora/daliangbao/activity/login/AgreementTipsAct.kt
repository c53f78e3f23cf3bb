/*
 * Shows the user agreement on a static screen. init makes the status bar transparent with light
 * mode, then fills the text view from Constants.AGREEMENT_STRING. The activity is its own view for
 * the presenter. The back icon is the only handled click, and it closes the screen through
 * finishActivity.
 */
package com.renrora.daliangbao.activity.login

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.login.present.AgreementTipsPresent
import com.renrora.daliangbao.activity.login.view.AgreementTipsView
import com.renrora.daliangbao.constants.Constants
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import org.sufficientlysecure.htmltextview.HtmlTextView

/*
* 用户协议
*/
class AgreementTipsAct : BaseActivity<AgreementTipsView, AgreementTipsPresent>(), AgreementTipsView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.article_detail_text_tv)
    lateinit var articleTextTv: HtmlTextView
    @BindView(R.id.web_view_layout)
    lateinit var webViewLayout: LinearLayout

    override fun getLayoutId(): Int {
        return R.layout.activity_agreement_tips
    }

    override fun createView(): AgreementTipsView {
        return this
    }

    override fun createPresenter(): AgreementTipsPresent {
        return AgreementTipsPresent()
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        // The agreement is plain text with line breaks, so it is set as text, not parsed as HTML.
        articleTextTv.text = Constants.AGREEMENT_STRING
    }

    @OnClick(R.id.back_img)
    fun onClick(view: View) {
        // Repeat taps that isFastDoubleClick rejects for this view id are ignored.
        if (isFastDoubleClick(view.id)) return
        when (view.id) {
            R.id.back_img -> finishActivity()
        }
    }
}
