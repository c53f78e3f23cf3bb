/*
 * Screen where a user enters a name and chooses whether they have a warehouse, then submits both
 * through the presenter. init pre-fills the form from an optional UserDataBean extra, and both
 * radio changes and name edits re-run changeCommitTvBackground to enable or grey out the commit
 * button. A successful addNameDepot stores the warehouse choice in shared preferences. For choice
 * "2" it opens ImproveWareHouseAct; otherwise it fetches user data, whose success saves the user
 * and moves to Home2Act.
 */
package com.renrora.daliangbao.activity.login

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.activity.login.present.ImproveUserDataPresent
import com.renrora.daliangbao.activity.login.view.ImproveUserDataView
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import org.greenrobot.eventbus.EventBus

class ImproveUserDataAct : BaseActivity<ImproveUserDataView, ImproveUserDataPresent>(), ImproveUserDataView {
    /**
     * Written only by changeCommitTvBackground, mirroring commitTv's clickable state.
     */
    private var isClickable: Boolean = false

    @BindView(R.id.name_edt) lateinit var nameEdt: EditText
    @BindView(R.id.no_ware_house) lateinit var noHouseButton: RadioButton
    @BindView(R.id.have_ware_house) lateinit var haveHouseButton: RadioButton
    @BindView(R.id.radio_group) lateinit var radioGroup: RadioGroup

    @BindView(R.id.commit_tv) lateinit var commitTv: TextView
    private var userDataBean: UserDataBean? = null

    /**
     * Kept as a string because it is sent unchanged to addNameDepot and matched against the bean's
     * userDepot strings.
     */
    private var orgType = "0"//0，未选择 1 无仓库 2 有仓库
    override fun getLayoutId(): Int {
        return R.layout.activity_improve_user_data
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        userDataBean = intent.getParcelableExtra("UserDataBean")
        // The listener is registered before the pre-fill below, so radioGroup.check there also
        // sets orgType and refreshes the button.
        radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.no_ware_house -> {
                    orgType = "1"
                }
                R.id.have_ware_house -> {
                    orgType = "2"
                }
            }
            changeCommitTvBackground()
        }
        if (userDataBean == null) {
            radioGroup.clearCheck()
        } else {
            // A userDepot other than "1" or "2" checks nothing, so orgType stays "0" and the
            // button stays disabled.
            if (userDataBean?.userDepot == "1") {
                radioGroup.check(R.id.no_ware_house)
            }
            if (userDataBean?.userDepot == "2") {
                radioGroup.check(R.id.have_ware_house)
            }
            // setText also fires the setAccount text-changed callback, so the button state is
            // recomputed once the name is filled.
            nameEdt.setText(userDataBean?.userName)
        }
    }

    override fun createView(): ImproveUserDataView {
        return this
    }

    override fun createPresenter(): ImproveUserDataPresent {
        return ImproveUserDataPresent()
    }

    /**
     * The button is enabled only when a warehouse option is chosen and the name is non-blank. For
     * example, orgType "1" with name "  " gives the grey background, not clickable.
     */
    private fun changeCommitTvBackground() {
        isClickable = if (orgType == "0") {
            commitTv.setBackgroundResource(R.drawable.blue_unpressed_cornor_20)
            commitTv.isClickable = false
            false
        } else if (nameEdt.text.toString().isBlank()) {
            commitTv.setBackgroundResource(R.drawable.blue_unpressed_cornor_20)
            commitTv.isClickable = false
            false
        } else {
            commitTv.setBackgroundResource(R.drawable.blue_cornor_20)
            commitTv.isClickable = true
            true
        }
    }

    override fun addNameDepotSuccess() {
        // The warehouse branch stays in this activity and moves on to the warehouse details
        // screen. The other branch must still load user data before going home.
        if (orgType == "2") {//有仓库
            SharedPreferencesTools.getInstance(applicationContext).putStringValue("user_depot", "2")
            startActivity(Intent(this, ImproveWareHouseAct::class.java))
        } else {
            SharedPreferencesTools.getInstance(applicationContext).putStringValue("user_depot", "1")

            presenter.getUserData()
        }
    }

    override fun addNameDepotFail(string: String) {
        showToast(string)
    }

    /**
     * This saves the user id and the whole bean to preferences, updates the application's
     * in-memory userData, and opens the home screen. It then posts MessageEvent 10001 and closes
     * this screen.
     */
    override fun getUserDataSuccess(userData: UserDataBean) {
        SharedPreferencesTools.getInstance(applicationContext).putStringValue("user_id", userData.userID.toString())
        SharedPreferencesTools.getInstance(applicationContext).putObject("user_data", userData, UserDataBean::class.java)
        MyApplication.getInstance()?.userData = userData
        dismissProgressDialog()
        showToast("登录成功")
        startActivity(Intent(this, Home2Act::class.java))
        EventBus.getDefault().post(MessageEvent(10001))
        finishActivity()
    }

    override fun getUserDataFail(string: String) {
        showToast(string)
    }

    @OnClick(R.id.commit_tv)
    fun onVilewClicked(view: View) {
        // Repeated fast taps are dropped so addNameDepot is not sent twice.
        if (isFastDoubleClick(view.id)) return
        when (view.id) {
            R.id.commit_tv -> {
                // These repeat the checks in changeCommitTvBackground and give the user a toast
                // saying which field is missing.
                if (nameEdt.text.toString().isBlank()) {
                    showToast("请输入姓名")
                    return
                }
                if (orgType == "0") {
                    showToast("请选择有无仓库")
                    return
                }
                presenter.addNameDepot(nameEdt.text.toString(), orgType)
            }
        }
    }

    @OnTextChanged(value = [R.id.name_edt], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun setAccount(s: CharSequence, start: Int, before: Int, count: Int) {
        // Keeps the cursor at the end of the text after every change, including the programmatic
        // setText in init.
        nameEdt.setSelection(s.length)
        changeCommitTvBackground()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Without a UserDataBean, Back goes to super. When a UserDataBean was passed, Back is
        // consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            return if (userDataBean == null) {
                super.onKeyDown(keyCode, event)
            } else {
                true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
