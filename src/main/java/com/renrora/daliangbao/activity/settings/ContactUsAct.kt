/*
 * Shows a contact screen with a transparent status bar and light-mode icons. The back image closes
 * it, and tapping the phone text opens the dialer with a fixed number filled in. ACTION_DIAL only
 * fills in the number, so the user still places the call and no call permission is needed.
 */
package com.renrora.daliangbao.activity.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.settings.present.ContactUsPresent
import com.renrora.daliangbao.activity.settings.view.ContactUsView
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class ContactUsAct : BaseActivity<ContactUsView, ContactUsPresent>(), ContactUsView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.us_phone_tv)
    lateinit var phoneTv: TextView
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
    }

    override fun createView(): ContactUsView {
        return this
    }

    override fun createPresenter(): ContactUsPresent {
        return ContactUsPresent()
    }

    private fun doCallPhone(phoneNumber:String){
        // The action string equals Intent.ACTION_DIAL; the number is wrapped as a tel: URI for the
        // dialer.
        var intent= Intent("android.intent.action.DIAL",Uri.parse("tel:$phoneNumber"))
        startActivity(intent)
    }

    @OnClick(R.id.back_img, R.id.us_phone_tv)
    fun onViewClick(view: View) {
        // Taps that isFastDoubleClick flags as repeats for this id are ignored, so a quick double
        // tap does not open the dialer twice.
        if (isFastDoubleClick(view.id)) return
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.us_phone_tv -> {
                val phoneNumber="4001234567"
                doCallPhone(phoneNumber)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_us
    }
}
