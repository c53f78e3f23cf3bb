/*
 * Runs the verification-code step of resetting an account. Tapping the code label asks the
 * presenter for a code and starts a 60-second countdown that blocks repeat requests. When the
 * presenter reports success, the activity keeps the returned uuid and phone and shows a masked
 * copy of the phone. Submitting sends that phone with the typed code, and a successful check opens
 * ResetAccountDetailAct. The code must be fetched before committing, since phone and uuid stay
 * empty until then.
 */
package com.renrora.daliangbao.activity.safetyCenter

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.safetyCenter.present.ResetAccountPresent
import com.renrora.daliangbao.activity.safetyCenter.view.ResetAccountView
import com.renrora.daliangbao.beans.VerfyCodeBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class ResetAccountAct : BaseActivity<ResetAccountView,ResetAccountPresent>(),ResetAccountView {
    @BindView(R.id.get_verfication_code_tv)
    lateinit var getCodeTv: TextView
    @BindView(R.id.tips_tv)
    lateinit var tipsTv: TextView
    @BindView(R.id.reset_verfication_code_tv)
    lateinit var codeEdt: EditText
    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    private var reSendCodeString :String? = null
    /**
     * Filled only by getVerfyCodeSuccess, like phone below.
     */
    private var uuid = ""
    private  var myCountDownTimer : MyCountDownTimer? = null
    private var checkCodeSuccess = false
    private var phone = ""
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        reSendCodeString = resources.getString(R.string.resend_text)
        // Ticks every 1000 ms for 60000 ms in total. The resend string is a format template that
        // receives the whole seconds left.
        myCountDownTimer = MyCountDownTimer(60000,1000,getCodeTv,reSendCodeString!!)
        tipsTv.visibility = View.INVISIBLE
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_reset_account
    }

    override fun createPresenter(): ResetAccountPresent {
        return ResetAccountPresent()
    }

    override fun createView(): ResetAccountView {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from writing to the label after the activity is
        // destroyed.
        if(null != myCountDownTimer){
            myCountDownTimer?.cancel()
        }

    }

    override fun getVerfyCodeSuccess(verfyCodeBean: VerfyCodeBean) {
        uuid = verfyCodeBean.uuID
        phone = verfyCodeBean.phone
        tipsTv.visibility = View.VISIBLE
        // Mask the middle four digits of the phone number
        val phone = verfyCodeBean.phone.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
        tipsTv.text =  String.format(getString(R.string.send_verification_code_to_targrt),phone)
    }

    override fun getVerfyCodeFail(string: String) {
        Toast.makeText(this,string,Toast.LENGTH_SHORT).show()
        if(null != myCountDownTimer){
            // cancel does not call onFinish, so onFinish is called by hand to restore the label
            // and make it clickable at once.
            myCountDownTimer!!.cancel()
            myCountDownTimer!!.onFinish()
        }
    }

    override fun checkCodeSuccess(uuid: String) {
        val intent = Intent(this,ResetAccountDetailAct::class.java)
        // The extra comes from the field set in getVerfyCodeSuccess, not from this method's uuid
        // parameter.
        intent.putExtra("uuID",this.uuid)
        startActivity(intent)
    }

    override fun checkCodeFail() {

    }

    override fun upDataAccountSuccess() {

    }

    override fun upDataAccountFail(string: String) {

    }

    /**
     * An inner class, so it holds a reference to the activity while it runs.
     */
    private inner class MyCountDownTimer internal constructor(millisInFuture: Long, countDownInterval: Long, var view: TextView, var string: String) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            view.text = "重新获取"
            view.setClickable(true)
        }

        override fun onTick(millisUntilFinished: Long) {
            view.setClickable(false)
            // Integer division truncates, so 59999 ms shows as 59.
            view.text = String.format(string,millisUntilFinished / 1000)
        }
    }
    @OnClick(R.id.get_verfication_code_tv,R.id.commit_tv,R.id.back_img)
    fun onViewClicked(view: View) {
        // A repeated tap within the guard window of isFastDoubleClick is ignored.
        if (isFastDoubleClick(view.id)) return//过滤掉快速重复的点击
        when(view.id){
            R.id.back_img -> finishActivity()
            R.id.commit_tv -> {
                if(codeEdt.text.isBlank()){
                    Toast.makeText(this,"验证码不能为空",Toast.LENGTH_SHORT).show()
                    return
                }
                presenter.checkVerfyCode(phone,codeEdt.text.toString())
            }
            R.id.get_verfication_code_tv -> {
                presenter.getVerfyCode()
                // The countdown starts without waiting for the request. getVerfyCodeFail stops it
                // again.
                myCountDownTimer?.start()
            }
        }
    }

    @OnTextChanged(value = [R.id.reset_verfication_code_tv], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onSetPasseordTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // This only changes the look of the button. The blank check on click is what actually
        // blocks submission.
        if(!s.isBlank()){
            commitTv.setBackgroundResource(R.color.login_blue_bg)
        }else{
            commitTv.setBackgroundResource(R.color.login_blue_bg_pressed)
        }
    }
}
