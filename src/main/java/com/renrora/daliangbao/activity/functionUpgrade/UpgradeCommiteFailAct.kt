/*
 * Shows an account upgrade request's details for the org ID passed in the launching intent, and
 * lets the user refresh them or, for org types 1 and 2, open MotifySuperPersonAct to change them.
 * init reads "orgID" and asks the presenter for the details. The presenter answers through
 * getAccountUpgradeSuccess, which stores the bean in detailData and fills the three text views
 * through showData, or through getAccountUpgradeFail, which shows a toast. Each click first passes
 * the isFastDoubleClick check.
 */
package com.renrora.daliangbao.activity.functionUpgrade

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.functionUpgrade.present.UpgradeCommiteFailPresent
import com.renrora.daliangbao.activity.functionUpgrade.view.UpgradeCommiteFailView
import com.renrora.daliangbao.beans.AccountUpgradeDetailBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class UpgradeCommiteFailAct : BaseActivity<UpgradeCommiteFailView, UpgradeCommiteFailPresent>(),UpgradeCommiteFailView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.tv1)
    lateinit var tv1: TextView
    @BindView(R.id.tv2)
    lateinit var tv2: TextView
    @BindView(R.id.tv3)
    lateinit var tv3: TextView
    @BindView(R.id.modify_tv)
    lateinit var modifyTv: TextView
    @BindView(R.id.fresh_img)
    lateinit var freshImg: ImageView
    private var orgID :String? =null
    private var detailData:AccountUpgradeDetailBean ? =null
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        orgID= intent.getStringExtra("orgID")
        // A null or blank ID skips the request, so the views keep their layout text; the refresh
        // button returns early for the same reason.
        if(orgID.isNullOrBlank()) return
        getPresenter().getAccountUpgrade(orgID!!)
    }

    override fun createView(): UpgradeCommiteFailView {
        return this
    }

    override fun createPresenter(): UpgradeCommiteFailPresent {
        return UpgradeCommiteFailPresent()
    }
    private fun showData(){
        // Types 1 and 2 share the tv1 label and differ only in tv2. Types 3 and 4 set only tv1, so
        // tv2 keeps its earlier text. Any other type, or a null detailData, leaves tv1 and tv2
        // unchanged.
        when(detailData?.orgType){
            1,2 -> {
                tv1.text ="超级个人"
                if(detailData?.orgType==1){
                    tv2.text ="无库"
                }else{
                    tv2.text ="有库"
                }
            }
            3 ->{
                tv1.text ="个体户"
            }
            4 ->{
                tv1.text ="企业"
            }

        }
        // This sits outside the when, so tv3 gets orgUsed even for an unmatched type.
        tv3.text = detailData?.orgUsed

    }
    override fun getLayoutId(): Int {
        return R.layout.activity_upgrade_commite_fail
    }

    override fun getAccountUpgradeSuccess(accountUpgradeDetailBean: AccountUpgradeDetailBean) {
        detailData =accountUpgradeDetailBean
        showData()
    }

    override fun getAccountUpgradeFail(string: String) {
        Toast.makeText(this,string, Toast.LENGTH_SHORT).show()

    }
    @OnClick(R.id.back_img, R.id.modify_tv, R.id.fresh_img)
    fun onViewClick(view: View) {
        // Repeat taps on the same view are dropped here, before any action runs.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.fresh_img -> {
                if(orgID.isNullOrBlank()) return
                getPresenter().getAccountUpgrade(orgID!!)
            }
            R.id.modify_tv -> {
                // Until a successful load arrives, detailData is null and this test is false, so
                // modify does nothing. It also does nothing for types 3 and 4. The bean travels as
                // the "accountUpgradeDetail" extra.
                if(detailData?.orgType==1||detailData?.orgType==2){
                    val intent = Intent(this@UpgradeCommiteFailAct, MotifySuperPersonAct::class.java)
                    intent.putExtra("accountUpgradeDetail", detailData)
                    startActivity(intent)
                    return
                }
            }
        }
    }
}
