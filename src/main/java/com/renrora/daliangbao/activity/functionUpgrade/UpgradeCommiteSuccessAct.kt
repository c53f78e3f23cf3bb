/*
 * Shows an account upgrade summary in one of two ways: from server details for an org ID, or, when
 * the intent carries no ID, from three string extras. init makes the choice. A blank "orgID" sends
 * it to showData2. Otherwise it asks the presenter, whose reply comes back through
 * getAccountUpgradeSuccess, which stores the bean and calls showData, or through
 * getAccountUpgradeFail, which shows a toast. Back and refresh clicks are debounced, and refresh
 * only requests again when an ID is present.
 */
package com.renrora.daliangbao.activity.functionUpgrade

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.functionUpgrade.present.UpgradeCommiteSuccessPresent
import com.renrora.daliangbao.activity.functionUpgrade.view.UpgradeCommiteSuccessView
import com.renrora.daliangbao.beans.AccountUpgradeDetailBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class UpgradeCommiteSuccessAct :
    BaseActivity<UpgradeCommiteSuccessView, UpgradeCommiteSuccessPresent>(), UpgradeCommiteSuccessView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.tv1)
    lateinit var tv1: TextView

    @BindView(R.id.tv2)
    lateinit var tv2: TextView

    @BindView(R.id.tv3)
    lateinit var tv3: TextView

    @BindView(R.id.fresh_img)
    lateinit var freshImg: ImageView
    private var orgID: String? = null
    private var detailData: AccountUpgradeDetailBean? = null
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        orgID = intent.getStringExtra("orgID")
        // Without an ID the screen is filled from the intent extras alone, and no request is made.
        if (orgID.isNullOrBlank()) {
            showData2()
            return
        }
        getPresenter().getAccountUpgrade(orgID!!)

    }

    override fun createView(): UpgradeCommiteSuccessView {
        return this
    }

    override fun createPresenter(): UpgradeCommiteSuccessPresent {
        return UpgradeCommiteSuccessPresent()
    }


    private fun showData2() {
        // All three values are typed as non-null, so this path expects the launcher to supply
        // every extra.
        val title: String = intent.getStringExtra("accountUpgradeTitle")
        val wareHouse: String = intent.getStringExtra("wareHouse")
        val userMembers: String = intent.getStringExtra("userMembers")
        tv1.text = title
        // "1" gives the first warehouse label. Any other value, even an empty one, gives the
        // second. This is the same split showData applies to orgType 1 versus 2.
        tv2.text = if (wareHouse == "1") "无库" else "有库"
        tv3.text = userMembers
    }

    private fun showData() {
        // Types 3 and 4 leave tv2 as it was. An unknown type or a null bean changes neither tv1
        // nor tv2.
        when (detailData?.orgType) {
            1, 2 -> {
                tv1.text = "超级个人"
                if (detailData?.orgType == 1) {
                    tv2.text = "无库"
                } else {
                    tv2.text = "有库"
                }
            }
            3 -> {
                tv1.text = "个体户"
            }
            4 -> {
                tv1.text = "企业"
            }
        }
        tv3.text = detailData?.orgUsed
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_upgrade_commite_success
    }

    /**
     * Each successful reply replaces detailData and redraws from it.
     */
    override fun getAccountUpgradeSuccess(accountUpgradeDetailBean: AccountUpgradeDetailBean) {
        detailData = accountUpgradeDetailBean
        showData()
    }

    override fun getAccountUpgradeFail(string: String) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()

    }

    @OnClick(R.id.back_img, R.id.fresh_img)
    fun onViewClick(view: View) {
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.fresh_img -> {
                // With no ID, refresh does nothing, so the view built from the extras stays on
                // screen.
                if (orgID.isNullOrBlank()) return
                getPresenter().getAccountUpgrade(orgID!!)
            }
        }
    }
}
