/*
 * Lets the user change an existing account-upgrade request or cancel it. init reads an
 * AccountUpgradeDetailBean from the intent and installs the radio listener, and then showData
 * prefills the warehouse choice and the member count. On commit, the input is checked and the
 * presenter's motifyAccountUpgrade gets the orgID, orgType and count. On cancel, the presenter's
 * cancelAccountUpgrade gets the orgID. The presenter answers through the view callbacks below,
 * which close the progress dialog and then either show the message or move on. orgType is shared
 * state: the radio listener writes it and the commit check reads it.
 */
package com.renrora.daliangbao.activity.functionUpgrade

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.functionUpgrade.dialog.TreatyDialog
import com.renrora.daliangbao.activity.functionUpgrade.present.MotifySuperPersonPresent
import com.renrora.daliangbao.activity.functionUpgrade.view.MotifySuperPersonView
import com.renrora.daliangbao.beans.AccountUpgrade
import com.renrora.daliangbao.beans.AccountUpgradeDetailBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class MotifySuperPersonAct : BaseActivity<MotifySuperPersonView, MotifySuperPersonPresent>(), MotifySuperPersonView {

    private var dialog: TreatyDialog? = null
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    /**
     * "0" means no warehouse type is chosen yet. The listener sets "2" for have_ware_house and "1"
     * for no_ware_house, and commit refuses to send while the value is still "0".
     */
    private var orgType: String = "0"

    @BindView(R.id.radio_group)
    lateinit var radioGroup: RadioGroup
    @BindView(R.id.have_ware_house)
    lateinit var haveHouseButton: RadioButton
    @BindView(R.id.no_ware_house)
    lateinit var noHouseButton: RadioButton

    @BindView(R.id.cancle_tv)
    lateinit var cancleTv: TextView

    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView
    private var accountUpgrade1: AccountUpgrade? = null
    private var detailData: AccountUpgradeDetailBean? = null

    @BindView(R.id.person_num_edt)
    lateinit var membersEdt: EditText

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        // This can be null. In that case showData fills in nothing, and cancel and commit send no
        // request, because both check orgID first.
        detailData = intent.getParcelableExtra("accountUpgradeDetail")
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, id: Int) {
                when (id) {
                    R.id.have_ware_house -> {
                        orgType = "2"
                    }
                    R.id.no_ware_house -> {
                        orgType = "1"
                    }
                }
            }
        })
        // After the listener, so the prefilled choice also sets orgType.
        showData()
    }

    override fun createView(): MotifySuperPersonView {
        return this
    }

    override fun createPresenter(): MotifySuperPersonPresent {
        return MotifySuperPersonPresent()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_motify_super_person
    }

    /**
     * Bean orgType 1 checks the no-warehouse button and 2 checks the have-warehouse button, which
     * matches the values the listener writes. Any other value leaves nothing checked, so orgType
     * stays "0".
     */
    private fun showData(){
        if (detailData?.orgType==1){
            radioGroup.check(noHouseButton.id)
        }else if (detailData?.orgType==2){
            radioGroup.check(haveHouseButton.id)
        }
        if (detailData?.orgUsed!=null){
            membersEdt.setText(detailData?.orgUsed)
        }
    }

    override fun cancelAccountUpgradeSuccess() {
        dismissProgressDialog()
        Toast.makeText(this,"取消成功",Toast.LENGTH_SHORT).show()
        finishActivity()
    }

    override fun cancelAccountUpgradeFail(string: String) {
        dismissProgressDialog()
        Toast.makeText(this,string,Toast.LENGTH_SHORT).show()
    }

    override fun motifyAccountUpgradeSuccess() {
        dismissProgressDialog()
        val intent = Intent(this, UpgradeCommiteSuccessAct::class.java)
        // This runs only after a request that was sent with a non-null orgID, so the extra holds
        // that id as text.
        intent.putExtra("orgID",detailData?.orgID.toString())
        startActivity(intent)
        finishActivity()
    }

    override fun motifyAccountUpgradeFail(string: String) {
        dismissProgressDialog()
        Toast.makeText(this,string,Toast.LENGTH_SHORT).show()
    }

    @OnClick(R.id.back_img, R.id.cancle_tv, R.id.commit_tv)
    fun onViewClick(view: View) {
        // Repeated taps on the same view in quick succession are dropped, so one tap cannot send
        // two requests.
        if (isFastDoubleClick(view.id)) {
            return
        }

        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.cancle_tv -> {
                if (detailData?.orgID!=null){
                    // Both cancel callbacks dismiss this progress dialog. Success toasts and
                    // closes the screen, and failure toasts the message and stays.
                    getPresenter().cancelAccountUpgrade(detailData!!.orgID!!.toString())
                    showProgressDialog("正在取消升级...")
                }
            }
            R.id.commit_tv -> {
                // The checks run in order and stop at the first failure: a type must be chosen,
                // then a count must be entered, then the count must be at most 50.
                if (orgType=="0"){
                    Toast.makeText(this,"请选择仓库类型",Toast.LENGTH_SHORT).show()
                    return
                }
                if (membersEdt.text.toString().isNullOrBlank()){
                    Toast.makeText(this,"请设置使用人数",Toast.LENGTH_SHORT).show()
                    return
                }
                // Text that is not an Int, such as "abc" or a number beyond Int range, falls back
                // to Int.MAX_VALUE and is rejected. "50" passes and "51" is rejected.
                if ((membersEdt.text.toString().toIntOrNull() ?: Int.MAX_VALUE)>50){
                    Toast.makeText(this,"最大限制50人",Toast.LENGTH_SHORT).show()
                    return
                }
                // When orgID is null, input that passed validation is silently not sent.
                if (detailData?.orgID!=null){
                    showProgressDialog("正在请求数据...")
                    getPresenter().motifyAccountUpgrade(detailData!!.orgID!!.toString(),orgType,membersEdt.text.toString())
                }
            }
        }
    }
}
