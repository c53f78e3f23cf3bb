/*
 * Shows the personal-information tab: a header that switches between a logged-in profile block and
 * a sign-in prompt, plus five list rows leading to shop, collections, safety center, function
 * upgrade and settings. init registers with EventBus and fills the rows and header from the user
 * data cached in MyApplication, while onResume only toggles which header is visible. A
 * MessageEvent with code 10001 runs getUserData, which re-reads the login state and, when logged
 * in, asks MyFragmentPresent for fresh data. The presenter answers through getUserMainDataSuccess,
 * which redraws the header and saves the user id. Clicks are routed to other activities, several
 * of them sending logged-out users to LoginAct instead.
 */
package com.renrora.daliangbao.activity.home.fragment.myFragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseFragment
import com.renrora.daliangbao.activity.collection.MyCollectionAct
import com.renrora.daliangbao.activity.functionUpgrade.FunctionUpgradeAct
import com.renrora.daliangbao.activity.home.fragment.myFragment.present.MyFragmentPresent
import com.renrora.daliangbao.activity.home.fragment.myFragment.view.MyFragmentView
import com.renrora.daliangbao.activity.login.LoginAct
import com.renrora.daliangbao.activity.safetyCenter.SafetyCenterAct
import com.renrora.daliangbao.activity.settings.SettingsAct
import com.renrora.daliangbao.activity.shop.ShopAct
import com.renrora.daliangbao.activity.userInfo.UserInfoAct
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.managers.SharedPreferencesTools

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own MyFragmentView through createView, so the presenter made by createPresenter
 * reports results back into this fragment.
 */
class MyFragment : BaseFragment<MyFragmentView, MyFragmentPresent>(), MyFragmentView {

    /**
     * These fields are filled by ButterKnife from the layout named in getContentViewId; because
     * they are lateinit, reading one before binding throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.user_infor_head_img)
    lateinit var headImg: ImageView

    @BindView(R.id.user_name_without_login)
    lateinit var goLoginTv: TextView

    @BindView(R.id.user_name_tv)
    lateinit var userName: TextView

    @BindView(R.id.user_phone_tv)
    lateinit var phoneNumberTv: TextView

    @BindView(R.id.user_qr_code_img)
    lateinit var qrCodeImg: ImageView

    @BindView(R.id.user_right_arrow)
    lateinit var moreInfoImg: ImageView

    @BindView(R.id.head_view_layout)
    lateinit var headViewLayout: LinearLayout

    @BindView(R.id.head_view_layout_without_login)
    lateinit var headViewLayoutWithoutLogin: LinearLayout

    @BindView(R.id.name_layout)
    lateinit var nameLayout: RelativeLayout

    @BindView(R.id.foot_view)
    lateinit var footView: View

    /**
     * The five rows share one item layout holding icon_img and function_name_tv; initView labels
     * them in the same order that onViewClicked uses to pick each target.
     */
    @BindView(R.id.list_item_1)
    lateinit var view1: View

    @BindView(R.id.list_item_2)
    lateinit var view2: View

    @BindView(R.id.list_item_3)
    lateinit var view3: View

    @BindView(R.id.list_item_4)
    lateinit var view4: View

    @BindView(R.id.list_item_5)
    lateinit var view5: View

    /**
     * Cached login flag that onViewClicked reads to choose a destination; it starts false, so
     * until onResume or getUserData runs, clicks act as if the user is logged out.
     */
    private var isLogin: Boolean = false

    override fun init() {
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this)
        //初始化
        initView()
    }

    private fun initView() {
        view1.findViewById<ImageView>(R.id.icon_img)
            .setBackgroundResource(R.mipmap.ic_integral_mall)
        view1.findViewById<TextView>(R.id.function_name_tv).setText(R.string.integral_mall)

        view2.findViewById<ImageView>(R.id.icon_img)
            .setBackgroundResource(R.mipmap.ic_my_collections)
        view2.findViewById<TextView>(R.id.function_name_tv).setText(R.string.my_collections)

        view3.findViewById<ImageView>(R.id.icon_img)
            .setBackgroundResource(R.mipmap.ic_safety_center)
        view3.findViewById<TextView>(R.id.function_name_tv).setText(R.string.safety_center)

        view4.findViewById<ImageView>(R.id.icon_img)
            .setBackgroundResource(R.mipmap.ic_function_upgrade)
        view4.findViewById<TextView>(R.id.function_name_tv).setText(R.string.function_upgrade)

        view5.findViewById<ImageView>(R.id.icon_img)
            .setBackgroundResource(R.mipmap.ic_settings)
        view5.findViewById<TextView>(R.id.function_name_tv).setText(R.string.settings)

        // The !! throws if the application instance is null. Any empty field keeps the text
        // already in the layout, so a cached userName of "" leaves the default label showing.
        val userData = MyApplication.getInstance()!!.userData
        if (userData.userName.isNotEmpty()) {
            userName.text = userData.userName
        }
        if (userData.userPhone.isNotEmpty()) {
            phoneNumberTv.text = userData.userPhone
        }
        if (userData.userPhotoUrl.isNotEmpty()) {
            // Loads the photo URL and crops it to a circle inside headImg.
            Glide.with(this)
                .load(userData.userPhotoUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(headImg)
        } else {
            // Clearing cancels any pending Glide load into headImg, so an earlier request cannot
            // later replace the default image set on the next line.
            Glide.with(context!!).clear(headImg)
            headImg.setBackgroundResource(R.mipmap.ic_user_head_img)
        }
    }

    /**
     * Unlike onResume, this also fetches fresh data, but only in the logged-in branch; a
     * logged-out user just gets the sign-in prompt.
     */
    private fun getUserData() {
        isLogin = MyApplication.getInstance()!!.isLogin()
        if (isLogin) {
            headViewLayout.visibility = View.VISIBLE
            headViewLayoutWithoutLogin.visibility = View.GONE
            // The result comes back asynchronously through getUserMainDataSuccess or
            // getUserMainDataFail.
            getPresenter().getUserMainData()
        } else {
            headViewLayout.visibility = View.GONE
            headViewLayoutWithoutLogin.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on every return to the fragment, for example after LoginAct closes, so the header
     * matches the current login state; names and photo change only in initView or after the 10001
     * event.
     */
    override fun onResume() {
        super.onResume()
        isLogin = MyApplication.getInstance()!!.isLogin()
        if (isLogin) {
            headViewLayout.visibility = View.VISIBLE
            headViewLayoutWithoutLogin.visibility = View.GONE
        } else {
            headViewLayout.visibility = View.GONE
            headViewLayoutWithoutLogin.visibility = View.VISIBLE
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_my_information
    }

    override fun createView(): MyFragmentView {
        return this
    }

    override fun createPresenter(): MyFragmentPresent {
        return MyFragmentPresent()
    }

    /**
     * Balances the register call in init so EventBus keeps no reference to a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getUserMainDataFail(string: String) {

    }

    /**
     * Same header logic as initView, except that the phone line shows userAccount rather than
     * userPhone; empty fields keep whatever text is already displayed.
     */
    override fun getUserMainDataSuccess(userDataBean: UserDataBean) {
        if (userDataBean.userName.isNotEmpty()) {
            userName.text = userDataBean.userName
        }
        if (userDataBean.userAccount.isNotEmpty()) {
            phoneNumberTv.text = userDataBean.userAccount
        }
        if (userDataBean.userPhotoUrl.isNotEmpty()) {
            Glide.with(this)
                .load(userDataBean.userPhotoUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(headImg)
        } else {
            Glide.with(context!!).clear(headImg)
            headImg.setBackgroundResource(R.mipmap.ic_user_head_img)
        }
        // Stores the id as text under the key "user_id", so an id of 42 is saved as "42".
        SharedPreferencesTools.getInstance(context)
            .putStringValue("user_id", userDataBean.userID.toString())
    }

    @OnClick(
        R.id.list_item_1,
        R.id.list_item_2,
        R.id.list_item_3,
        R.id.list_item_4,
        R.id.list_item_5,
        R.id.user_right_arrow,
        R.id.name_layout,
        R.id.head_view_layout_without_login,
        R.id.foot_view
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.user_right_arrow -> {
                if (isLogin) {
                    startActivity(Intent(context, UserInfoAct::class.java))
                } else {
                    startActivity(Intent(context, LoginAct::class.java))
                }
            }
            R.id.name_layout -> {
                if (isLogin) {
                    startActivity(Intent(context, UserInfoAct::class.java))
                } else {
                    startActivity(Intent(context, UserInfoAct::class.java))
                }
            }
            R.id.foot_view -> {
            }
            // The shop row opens without a login check.
            R.id.list_item_1 -> {
                startActivity(Intent(context, ShopAct::class.java))
            }
            R.id.list_item_2 -> {
                if (isLogin) {
                    startActivity(Intent(context, MyCollectionAct::class.java))
                } else {
                    startActivity(Intent(context, LoginAct::class.java))
                }
            }
            R.id.list_item_3 -> {
                if (isLogin) {
                    startActivity(Intent(context, SafetyCenterAct::class.java))
                } else {
                    startActivity(Intent(context, LoginAct::class.java))
                }
            }
            R.id.list_item_4 -> {
                if (isLogin) {
                    startActivity(Intent(context, FunctionUpgradeAct::class.java))
                } else {
                    startActivity(Intent(context, LoginAct::class.java))
                }
            }
            R.id.list_item_5 -> {
                if (isLogin) {
                    startActivity(Intent(context, SettingsAct::class.java))
                } else {
                    startActivity(Intent(context, LoginAct::class.java))
                }
            }
            // The sign-in prompt is only visible while logged out, so it always opens the login
            // screen.
            R.id.head_view_layout_without_login -> {
                startActivity(Intent(context, LoginAct::class.java))
            }
        }
    }

    /**
     * MAIN delivers the event on the UI thread, so getUserData can change view visibility even
     * when the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserData(messageEvent: MessageEvent) {
        // event code sent when user data should be reloaded
        if (messageEvent.code == 10001) {
            // Any other event code is ignored.
            getUserData()
        }
    }
}
