/*
 * Settings screen that fills five identical list rows with an icon and a label, then routes taps
 * on them and on the back arrow to other screens, a cache clear or a logout. initView dereferences
 * the lateinit row fields, so it can only run after Butterknife has bound them. The only state
 * kept between taps is the logout dialog, which is created on first use and dismissed in
 * onDestroy.
 */
package com.renrora.daliangbao.activity.settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.settings.dialog.LoginOutDialog
import com.renrora.daliangbao.activity.settings.present.SettingsPresent
import com.renrora.daliangbao.activity.settings.view.SettingsView
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.CacheUtil
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class SettingsAct : BaseActivity<SettingsView, SettingsPresent>(), SettingsView {

    /**
     * Each list_item_N is a row with its own icon_img and function_name_tv children, and the five
     * ViewGroup fields below are those rows.
     */
    @BindView(R.id.back_img)
    lateinit var backImag: ImageView
    @BindView(R.id.list_item_1)
    lateinit var aboutAs: ViewGroup
    @BindView(R.id.list_item_2)
    lateinit var contactUs: ViewGroup
    @BindView(R.id.list_item_3)
    lateinit var feedBack: ViewGroup
    @BindView(R.id.list_item_4)
    lateinit var clearCash: ViewGroup
    @BindView(R.id.list_item_5)
    lateinit var loginOut: ViewGroup
    //退出登陆对话框
    private var dialog: LoginOutDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    override fun init() {
        StatusBarUtil.setTransparent(this);
        StatusBarHelper.setStatusBarLightMode(this)
        initView()
    }

    /**
     * Every row uses the same child ids, so each lookup is scoped to its row's ViewGroup; a lookup
     * on the whole activity could not tell the five rows apart.
     */
    private fun initView() {
        aboutAs.findViewById<ImageView>(R.id.icon_img).setBackgroundResource(R.mipmap.ic_about_us)
        aboutAs.findViewById<TextView>(R.id.function_name_tv).setText(R.string.about_us)
        contactUs.findViewById<ImageView>(R.id.icon_img).setBackgroundResource(R.mipmap.ic_contact)
        contactUs.findViewById<TextView>(R.id.function_name_tv).setText(R.string.contact_us)
        feedBack.findViewById<ImageView>(R.id.icon_img).setBackgroundResource(R.mipmap.ic_feed_back)
        feedBack.findViewById<TextView>(R.id.function_name_tv).setText(R.string.feed_back)
        clearCash.findViewById<ImageView>(R.id.icon_img).setBackgroundResource(R.mipmap.ic_clear_cash)
        clearCash.findViewById<TextView>(R.id.function_name_tv).setText(R.string.clear_cash)
        loginOut.findViewById<ImageView>(R.id.icon_img).setBackgroundResource(R.mipmap.ic_login_out)
        loginOut.findViewById<TextView>(R.id.function_name_tv).setText(R.string.login_out)
    }

    override fun createView(): SettingsView {
        return this
    }

    override fun createPresenter(): SettingsPresent {
        return SettingsPresent()
    }

    /**
     * A dialog still showing when the activity is destroyed would leave its window attached to a
     * dead activity, so it is dismissed here; the null check covers the case where logout was
     * never tapped.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != this.dialog && dialog!!.isShowing) {
            this.dialog!!.dismiss()
        }

    }

    @OnClick(R.id.back_img, R.id.list_item_1, R.id.list_item_2, R.id.list_item_3, R.id.list_item_4, R.id.list_item_5)
    fun onViewClicked(view: View) {
        // Taps for which isFastDoubleClick reports true are dropped before any branch runs, so a
        // quick repeat does not open a screen or the dialog twice.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> finishActivity()
            //关于我们
            R.id.list_item_1 -> startActivity(Intent(this, AboutUsAct::class.java))
            //联系我们
            R.id.list_item_2 -> startActivity(Intent(this, ContactUsAct::class.java))
            //意见反馈
            R.id.list_item_3 -> startActivity(Intent(this, AddFeedAct::class.java))
            //清除缓存
            R.id.list_item_4 -> {
                // The size is read before clearAllCache runs, so the toast shows what was cleared.
                val size = CacheUtil.getTotalCacheSize(this)
                CacheUtil.clearAllCache(this)
                Toast.makeText(this, " 已清除" + size + "缓存", Toast.LENGTH_SHORT).show()
            }
            //退出登陆
            R.id.list_item_5 -> {
                // The dialog is created once and reused, but its listener is set again on every
                // tap, replacing the earlier one.
                if (null == this.dialog) {
                    dialog = LoginOutDialog(this)
                }
                dialog!!.setOnLoginOutClickListener(object : LoginOutDialog.OnLoginOutClickListener {
                    // Logout clears the session in every place the code keeps it. The user_token,
                    // user_data and user_id preferences are reset, with user_data overwritten by
                    // an empty UserDataBean rather than removed. The token held by MyApplication
                    // is also cleared, and its instance may be null. The screen finishes only
                    // after all of these are written.
                    override fun loginOut() {
                        SharedPreferencesTools.getInstance(applicationContext)
                            .putStringValue("user_token", "")
                        val myApplication = MyApplication.getInstance()
                        if (null != myApplication) {
                            myApplication!!.setUserToken("")
                        }
                        SharedPreferencesTools.getInstance(applicationContext)
                            .putObject("user_data", UserDataBean(), UserDataBean::class.java)
                        SharedPreferencesTools.getInstance(applicationContext)
                            .putStringValue("user_id", "")
                        finishActivity()
                    }
                })
                dialog!!.show()
            }
        }
    }


}
