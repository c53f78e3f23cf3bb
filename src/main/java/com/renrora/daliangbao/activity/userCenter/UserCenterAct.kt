/*
 * Shows the user-center screen: a header that switches between a logged-in profile block and a "go
 * login" block, and five list rows that open other screens or send the user to login. init reads
 * the cached "user_data" JSON from shared preferences to decide whether the warehouse row shows,
 * labels the rows, and renders the user data held in MyApplication. onResume rechecks the login
 * flag and, when logged in, asks the presenter for fresh data. That data arrives in
 * getUserMainDataSuccess, which renders it through showUserData and writes it back to preferences
 * and MyApplication. Avatar reloads are skipped when the URL part before "?" matches
 * MyApplication.userPhotoMainUrl, and EventBus registration in init is paired with unregistration
 * in onDestroy.
 */
package com.renrora.daliangbao.activity.userCenter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.cars.MyCarsAct
import com.renrora.daliangbao.activity.collection.MyCollectionAct
import com.renrora.daliangbao.activity.functionUpgrade.FunctionUpgradeAct
import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.activity.settings.SettingsAct
import com.renrora.daliangbao.activity.userCenter.present.UserCenterPresent
import com.renrora.daliangbao.activity.userCenter.view.UserCenterView
import com.renrora.daliangbao.activity.wareHouse.WareHouseNewAct
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.JudgePhoneUtil
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as its own UserCenterView (createView returns this), so the presenter reports results
 * straight into getUserMainDataSuccess and getUserMainDataFail.
 */
class UserCenterAct : BaseActivity<UserCenterView, UserCenterPresent>(), UserCenterView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.user_infor_head_img)
    lateinit var headImg: ImageView
    @BindView(R.id.user_name_tv)
    lateinit var userName: TextView
    @BindView(R.id.user_phone_tv)
    lateinit var phoneNumberTv: TextView
    @BindView(R.id.user_right_arrow)
    lateinit var moreInfoImg: ImageView
    @BindView(R.id.user_qr_code_img)
    lateinit var qrCodeImg: ImageView
    @BindView(R.id.head_view_layout)
    lateinit var headViewLayout: LinearLayout
    @BindView(R.id.head_view_layout_without_login)
    lateinit var headViewLayoutWithoutLogin: LinearLayout
    @BindView(R.id.user_name_without_login)
    lateinit var goLoginTv: TextView
    /**
     * Each list row is a layout holding an icon_img and a function_name_tv, filled in initView;
     * row 2 is the warehouse entry and row 4 the function-upgrade entry, and both can be hidden.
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
    @BindView(R.id.name_layout)
    lateinit var nameLayout: RelativeLayout
    @BindView(R.id.foot_view)
    lateinit var footView: View


    /**
     * Read from MyApplication on every onResume; onViewClicked routes taps by this value, so it
     * reflects the login state at the last resume.
     */
    private var isLogin = false
    /**
     * Set in showUserData from the account string; false means the account is not a phone number,
     * which hides row 4.
     */
    private var isPhone = true

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        EventBus.getDefault().register(this)
        // The default argument is the JSON of an empty UserDataBean, used when no "user_data"
        // entry is stored; the result is still nullable, so the next line falls back to a fresh
        // bean.
        val userData: UserDataBean? =
            SharedPreferencesTools.getInstance(applicationContext).getObject(
                "user_data", Gson().toJson(
                    UserDataBean()
                ), UserDataBean::class.java
            )
        // Only the exact string "1" hides the warehouse row; an empty or any other userDepot shows
        // it.
        if ((userData ?: UserDataBean()).userDepot == "1") {
            view2.visibility = View.GONE
        } else {
            view2.visibility = View.VISIBLE
        }
        initView()
    }

    override fun createView(): UserCenterView {
        return this
    }

    override fun createPresenter(): UserCenterPresent {
        return UserCenterPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_center
    }

    /**
     * Runs on every return to this screen, so a login or logout done elsewhere switches the
     * header; the network fetch is made only when logged in.
     */
    override fun onResume() {
        super.onResume()
        // 判断用户是否登录
        isLogin = MyApplication.getInstance()!!.isLogin
        if (isLogin) {
            headViewLayout.visibility = View.VISIBLE
            headViewLayoutWithoutLogin.visibility = View.GONE
            // The result comes back through getUserMainDataSuccess or getUserMainDataFail.
            presenter.getUserData()
        } else {
            headViewLayout.visibility = View.GONE
            headViewLayoutWithoutLogin.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in init, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    private fun initView(){
        view1.findViewById<ImageView>(R.id.icon_img).setBackgroundResource(R.mipmap.ic_my_collections)
        view1.findViewById<TextView>(R.id.function_name_tv).setText(R.string.my_collections)
        view2.findViewById<ImageView>(R.id.icon_img).setBackgroundResource(R.mipmap.ic_my_ware_house)
        view2.findViewById<TextView>(R.id.function_name_tv).setText(R.string.my_ware_house)
        view3.findViewById<ImageView>(R.id.icon_img).setBackgroundResource(R.mipmap.ic_my_car)
        view3.findViewById<TextView>(R.id.function_name_tv).setText(R.string.my_cars_title)
        view4.findViewById<ImageView>(R.id.icon_img).setBackgroundResource(R.mipmap.ic_function_upgrade)
        view4.findViewById<TextView>(R.id.function_name_tv).setText(R.string.function_upgrade_2)
        view5.findViewById<ImageView>(R.id.icon_img).setBackgroundResource(R.mipmap.ic_settings)
        view5.findViewById<TextView>(R.id.function_name_tv).setText(R.string.settings)

        // Renders whatever MyApplication holds, even when logged out; in that case onResume hides
        // the profile header anyway.
        showUserData(MyApplication.getInstance()!!.userData)
    }

    /**
     * Same header switch as onResume, but it renders the in-memory user data instead of asking the
     * presenter for a fresh copy.
     */
    private fun getUserData() { // 判断是否登录，未登录的话显示未登录界面
        isLogin = MyApplication.getInstance()!!.isLogin
        if (isLogin) {
            headViewLayout.visibility = View.VISIBLE
            headViewLayoutWithoutLogin.visibility = View.GONE
            val userData = MyApplication.getInstance()!!.userData
            showUserData(userData)
        } else {
            headViewLayout.visibility = View.GONE
            headViewLayoutWithoutLogin.visibility = View.VISIBLE
        }

    }

    @SuppressLint("CheckResult")
    private fun showUserData(userDataBean: UserDataBean) {
        // Loads the last stored full avatar URL first, so the header shows the known image from
        // Glide's cache before fresh data arrives.
        if (MyApplication.getInstance()?.userPhotoUrlDetail.isNullOrBlank().not()) {
            val options = RequestOptions()

            options.diskCacheStrategy(DiskCacheStrategy.ALL)
            options.centerCrop()

            Glide.with(this)
                .load(MyApplication.getInstance()?.userPhotoUrlDetail)
                .apply(options)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(headImg)
        }

        // Blank name or account values leave the text already shown, so a sparse bean does not
        // wipe the header.
        if (userDataBean.userName.length > 0) {
            userName.text = userDataBean.userName
        }
        // 显示用户账号
        if (userDataBean.userAccount.length > 0) {
            phoneNumberTv.text = userDataBean.userAccount
        }
        /**
         * 在此处过滤掉userPhotoUrl中"?"之后的部分，然后对比是否是同一张头像，
         * 如果不是的话，就以userPhotoUrl为地址去加载，如果是的话就不用管
         *
         */
        if (userDataBean.userPhotoUrl.isNotEmpty()) {
            // Drops the query part: "a/b.jpg?t=5" gives "a/b.jpg", and a URL without "?" is kept
            // whole.
            val mainHeadImgUrl = userDataBean.userPhotoUrl.split("?").run {
                if(isNotEmpty()) this[0] else ""
            }
            // Reloads only when the base URL changed. For example, "a/b.jpg?t=6" after a stored
            // "a/b.jpg" is skipped, and userPhotoUrlDetail keeps the older "?t=5" form.
            if (mainHeadImgUrl.isBlank().not() && mainHeadImgUrl != MyApplication.getInstance()
                    ?.userPhotoMainUrl
            ) {
                val options = RequestOptions()

                options.diskCacheStrategy(DiskCacheStrategy.ALL)
                options.centerCrop()

                Glide.with(this)
                    .load(userDataBean.userPhotoUrl)
                    .apply(options)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(headImg)
                // Stores both forms so the next call compares against this base URL and the check
                // at the top of this method reloads the full URL.
                MyApplication.getInstance()?.userPhotoMainUrl = mainHeadImgUrl
                MyApplication.getInstance()?.userPhotoUrlDetail = userDataBean.userPhotoUrl
            }

        } else {
            // Clearing cancels any pending Glide load into headImg before the default head picture
            // is set as its background.
            Glide.with(this).clear(headImg)
            headImg.setBackgroundResource(R.mipmap.ic_user_head_img)
        }
        // This only hides the row; it never shows it again, so a row hidden here or in init stays
        // hidden for the activity's life.
        if (userDataBean.userDepot == "1") {
            view2.visibility = View.GONE
        }
        // 区分电话号码和其他账号
        isPhone = JudgePhoneUtil.isPhone2(userDataBean.userAccount)
        // A non-phone account hides function upgrade and also checks the separate "user_depot"
        // preference, which can hide the warehouse row even when the bean's userDepot is not "1".
        if (!isPhone) {
            view4.visibility = View.GONE
            val userDepot: String = SharedPreferencesTools.getInstance(applicationContext).getStringValue(
                "user_depot", ""
            )
            if (userDepot == "1") {
                view2.visibility = View.GONE
            }
        }
    }

    override fun getUserMainDataSuccess(userDataBean: UserDataBean) {
        showUserData(userDataBean)
        // Persists the id and the whole bean, so the next init reads this userDepot from
        // "user_data"; updating MyApplication also changes what initView and the profile-arrow
        // routing use.
        SharedPreferencesTools.getInstance(applicationContext).putStringValue("user_id", userDataBean.userID.toString())
        SharedPreferencesTools.getInstance(applicationContext)
            .putObject("user_data", userDataBean, UserDataBean::class.java)
        MyApplication.getInstance()?.userData = userDataBean
    }

    /**
     * Failures are ignored, and the header keeps whatever was rendered before.
     */
    override fun getUserMainDataFail(string: String) {

    }

    @OnClick(
        R.id.back_img,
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
    /**
     * Rows 1 to 5 each open their screen only when isLogin is true and otherwise open LoginNewAct;
     * the not-logged-in header always goes to login.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.list_item_1 -> {
                if (isLogin) {
                    startActivity(Intent(this, MyCollectionAct::class.java))
                } else {
                    startActivity(Intent(this, LoginNewAct::class.java))
                }
            }
            R.id.list_item_2 -> {
                if (isLogin) {
                    startActivity(Intent(this, WareHouseNewAct::class.java))
                } else {
                    startActivity(Intent(this, LoginNewAct::class.java))
                }
            }
            R.id.list_item_3 -> {
                if (isLogin) {
                    startActivity(Intent(this, MyCarsAct::class.java))
                } else {
                    startActivity(Intent(this, LoginNewAct::class.java))
                }
            }
            R.id.list_item_4 -> {
                if (isLogin) {
                    startActivity(Intent(this, FunctionUpgradeAct::class.java))
                } else {
                    startActivity(Intent(this, LoginNewAct::class.java))
                }
            }
            R.id.list_item_5 -> {
                if (isLogin) {
                    startActivity(Intent(this, SettingsAct::class.java))
                } else {
                    startActivity(Intent(this, LoginNewAct::class.java))
                }
            }
            R.id.back_img -> {
                finishActivity()
            }
            R.id.user_right_arrow, R.id.name_layout -> {
                if (isLogin) {
                    //在此处再判断一次用户是否是电话号码，是的话到原来的界面，不是的话到子账号修改信息的界面
                    //判断是否是电话登录，电话登录跳到原来的界面，账号登录调到子账号界面
                    if (JudgePhoneUtil.isPhone2(MyApplication.getInstance()!!.userData.userAccount)) {
                        startActivity(Intent(this, com.renrora.daliangbao.activity.userInfo.UserInfoAct::class.java))
                    } else {
                        startActivity(Intent(this, com.renrora.daliangbao.activity.userInfo.SubaccountUserInfoAct::class.java))
                    }
                } else {
                    startActivity(Intent(this, LoginNewAct::class.java))
                }


            }
            R.id.head_view_layout_without_login -> {
                startActivity(Intent(this, LoginNewAct::class.java))

            }
            else -> {
            }
        }
    }

    /**
     * Receives MessageEvent posts on the main thread while registered, between init and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserData(messageEvent: MessageEvent) {
        messageEvent.code
    }

}
