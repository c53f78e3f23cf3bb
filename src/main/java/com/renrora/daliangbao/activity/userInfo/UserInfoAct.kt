/*
 * Profile menu screen with four rows. Each row shares a layout with an icon and a label that are
 * filled in code. A fifth view, the back button, closes the screen. In `init`, the row that opens
 * `ResetAccountAct` is hidden when `JudgePhoneUtil.isPhone2` rejects the stored user account. Taps
 * on the rows start the matching activities, and repeated taps on the same view are ignored.
 */
package com.renrora.daliangbao.activity.userInfo

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.safetyCenter.ResetAccountAct
import com.renrora.daliangbao.activity.userInfo.present.UserInfoPresent
import com.renrora.daliangbao.activity.userInfo.view.UserInfoView
import com.renrora.daliangbao.core.utils.JudgePhoneUtil
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

/**
 * 个人资料
 */
class UserInfoAct : BaseActivity<UserInfoView, UserInfoPresent>(), UserInfoView {

    /**
     * Each row below is an included layout holding an `icon_img` and a `function_name_tv`. The row
     * views are therefore typed as `ViewGroup` and searched one at a time.
     */
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    //个人资料
    @BindView(R.id.user_info_layout)
    lateinit var userInfoLayout: ViewGroup
    //修改账号
    @BindView(R.id.my_cars_layout)
    lateinit var myCarsLayout: ViewGroup
    //我的二维码
    @BindView(R.id.my_qr_code_layout)
    lateinit var QRCodeLayout: ViewGroup
    //我的地址
    @BindView(R.id.my_address_layout)
    lateinit var addressLayout: ViewGroup

    /**
     * Holds the result of the `isPhone2` check made in `init`.
     */
    private var isPhone = true

    /**
     * 初始化一些控件
     */
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        initView()
        // `instance!!` throws if the application instance is null, so this check relies on it
        // being set before this screen opens.
        isPhone =
            JudgePhoneUtil.isPhone2(MyApplication.instance!!.userData.userAccount)
        // The hidden row can no longer be tapped, so the `ResetAccountAct` branch cannot be
        // reached for such accounts.
        if (!isPhone) myCarsLayout.visibility = View.GONE
    }

    private fun initView() {
        // The rows share child ids, so each lookup is scoped to its own row; a lookup over the
        // whole screen would return the same child every time.
        userInfoLayout.findViewById<ImageView>(R.id.icon_img).setBackgroundResource(R.mipmap.ic_user)
        userInfoLayout.findViewById<TextView>(R.id.function_name_tv).text = "基本信息"

        myCarsLayout.findViewById<ImageView>(R.id.icon_img).setBackgroundResource(R.mipmap.ic_cars)
        myCarsLayout.findViewById<TextView>(R.id.function_name_tv).text = "修改帐号"

        QRCodeLayout.findViewById<ImageView>(R.id.icon_img).setBackgroundResource(R.mipmap.ic_qr_code_2)
        QRCodeLayout.findViewById<TextView>(R.id.function_name_tv).text = "我的二维码"

        addressLayout.findViewById<ImageView>(R.id.icon_img).setBackgroundResource(R.mipmap.ic_address)
        addressLayout.findViewById<TextView>(R.id.function_name_tv).text = "常用地址"
    }

    override fun createView(): UserInfoView {
        return this
    }

    override fun createPresenter(): UserInfoPresent {
        return UserInfoPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info
    }

    @OnClick(
        R.id.back_img, R.id.user_info_layout, R.id.my_cars_layout,
        R.id.my_qr_code_layout, R.id.my_address_layout
    )
    fun OnViewClickes(view: View) {
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img ->
                finishActivity()
            //个人资料
            R.id.user_info_layout ->
                startActivity(Intent(this, EditUserInfoAct::class.java))
            //修改账号
            R.id.my_cars_layout ->
                startActivity(Intent(this, ResetAccountAct::class.java))
            //我的二维码
            R.id.my_qr_code_layout ->
                startActivity(Intent(this, UserQRCodeAct::class.java))
            //我的地址
            R.id.my_address_layout ->
                startActivity(Intent(this, UserAddressAct::class.java))
        }
    }
}
