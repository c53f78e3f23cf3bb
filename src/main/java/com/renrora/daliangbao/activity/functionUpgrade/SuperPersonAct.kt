/*
 * Lets the user submit an account upgrade, choosing a warehouse type and a member count. init
 * reads an AccountUpgrade from the intent. When its state is "0", it asks the presenter for
 * agreement text, which is shown in a TreatyDialog where refusing closes the screen. Type "2"
 * hides the no-warehouse option. On submit, the input is validated and the presenter's
 * updataAccountToPlus is called. The success callback forwards the chosen values to
 * UpgradeCommiteSuccessAct.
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
import com.renrora.daliangbao.activity.functionUpgrade.present.SuperPersonPresent
import com.renrora.daliangbao.activity.functionUpgrade.view.SuperPersonView
import com.renrora.daliangbao.beans.AccountUpgrade
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class SuperPersonAct : BaseActivity<SuperPersonView, SuperPersonPresent>(), SuperPersonView {


    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.radio_group)
    lateinit var radioGroup: RadioGroup
    @BindView(R.id.have_ware_house)
    lateinit var haveHouseButton: RadioButton
    @BindView(R.id.no_ware_house)
    lateinit var noHouseButton: RadioButton
    @BindView(R.id.upgrade_text)
    lateinit var commitTv: TextView
    @BindView(R.id.person_num_edt)
    lateinit var membersEdt: EditText
    /**
     * Same encoding as the listener below: "0" is unchosen, "1" is no warehouse and "2" is have
     * warehouse.
     */
    private var orgType: String = "0"
    private var dialog: TreatyDialog? = null
    private var accountUpgrade1: AccountUpgrade? = null


    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        //获取升级方式
        accountUpgrade1 = intent.getParcelableExtra("seuperPersonal")
        //判断升级状态
        if (accountUpgrade1?.state == "0") {
            //开始展示协议
            presenter.getTreatyContext()
        }
        if (accountUpgrade1 != null) {
            // With the no-warehouse button hidden, only have-warehouse can be picked, so a valid
            // submit always sends orgType "2".
            when (accountUpgrade1?.type) {
                "2" -> {
                    noHouseButton.visibility = View.GONE
                }
            }
        }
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
    }

    override fun createView(): SuperPersonView {
        return this
    }

    override fun createPresenter(): SuperPersonPresent {
        return SuperPersonPresent()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_super_person
    }


    /**
     * A dialog still showing after its activity is destroyed causes a leaked-window error, so it
     * is dismissed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog?.dismiss()
            }
        }
    }

    /**
     * The presenter's reply to getTreatyContext, carrying the agreement text to display.
     */
    override fun getTreatySuccess(string: String) {
        showDialog(string)
    }

    //展示协议界面
    private fun showDialog(string: String) {
        // Each call builds a new dialog and replaces the stored reference that onDestroy checks.
        dialog = TreatyDialog(this, string)
        dialog?.let {
            it.setOnDialogClick(object : TreatyDialog.OnDialogClick {
                // Refusing the agreement leaves the screen. onAgree takes no action, so agreeing
                // keeps the user on the form.
                override fun onRefuse() {
                    finishActivity()
                }

                override fun onAgree() {
                }

            })
        }
        dialog?.show()
    }

    /**
     * No progress dialog is shown for the agreement request, so this callback does not dismiss
     * one.
     */
    override fun getTreatyFail(string: String) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
    }

    override fun updataAccountSuccess(string: String) {
        dismissProgressDialog()
        // The warehouse type and member count are read from the current fields and passed on for
        // the success screen to display.
        val intent = Intent(this, UpgradeCommiteSuccessAct::class.java)
        intent.putExtra("accountUpgradeTitle","超级个人")
        intent.putExtra("wareHouse",orgType)
        intent.putExtra("userMembers",membersEdt.text.toString())
        startActivity(intent)
        finishActivity()
    }

    override fun updataAccountFail(string: String) {
        dismissProgressDialog()
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
    }

    @OnClick(R.id.back_img, R.id.upgrade_text)
    fun onViewClick(view: View) {
        // Taps on the same view in quick succession are ignored, which keeps one tap from sending
        // two upgrade requests.
        if (isFastDoubleClick(view.id)) {
            return
        }

        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.upgrade_text -> {
                updataAccountToPlus()
            }
        }
    }

    private fun updataAccountToPlus(){
        if (orgType=="0"){
            Toast.makeText(this,"请选择仓库类型",Toast.LENGTH_SHORT).show()
            return
        }
        if (membersEdt.text.toString().isNullOrBlank()){
            Toast.makeText(this,"请设置使用人数",Toast.LENGTH_SHORT).show()
            return
        }
            // Non-numeric or out-of-range text becomes Int.MAX_VALUE and fails the check. "50"
            // passes and "51" is rejected.
            if ((membersEdt.text.toString().toIntOrNull() ?: Int.MAX_VALUE)>50){
                Toast.makeText(this,"最大限制50人",Toast.LENGTH_SHORT).show()
                return
            }
        // Both updataAccount callbacks dismiss the progress dialog shown next, on success or
        // failure.
        presenter.updataAccountToPlus(orgType, membersEdt.text.toString())
        showProgressDialog("请求数据中...")
    }
}
