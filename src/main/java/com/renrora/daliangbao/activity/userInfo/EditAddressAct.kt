/*
 * Lets the user create a new address, or edit or delete an existing one passed in the intent as a
 * UserAddress. onResume fills the form once from that extra, which puts the screen in edit mode:
 * the delete button is shown, and saving calls modifyUserAddress with the stored addressID instead
 * of addUserAddress. The region comes from a three-level picker built from lists held by
 * MyApplication. The chosen names are kept in province, city and country until save. Each request
 * first shows a progress dialog; the presenter answers through the EditAddressView callbacks,
 * which dismiss it and, on success, post a MessageEvent and close the screen.
 */
package com.renrora.daliangbao.activity.userInfo

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.bean.JsonBean
import com.renrora.daliangbao.activity.userInfo.dialog.DeleteAddressDialog
import com.renrora.daliangbao.activity.userInfo.present.EditAddressPresent
import com.renrora.daliangbao.activity.userInfo.view.EditAddressView
import com.renrora.daliangbao.beans.UserAddress
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import org.greenrobot.eventbus.EventBus

class EditAddressAct : BaseActivity<EditAddressView, EditAddressPresent>(), EditAddressView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText
    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText
    @BindView(R.id.address_edt)
    lateinit var addressEdt: TextView
    @BindView(R.id.address_detail_edt)
    lateinit var detailAddress: EditText
    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView
    @BindView(R.id.delete_address_tv)
    lateinit var deleteTv: TextView

    private var userData: UserDataBean? = null
    private var userAddress: UserAddress? = null

    /**
     * Region names sent on save. They start empty and are set only by showData or the picker
     * callback, so for a new address they stay empty until a region is picked.
     */
    private var province = ""
    private var city = ""
    private var country = ""

    /**
     * The three levels are aligned: options2Items[i] holds the second level under
     * options1Items[i], and options3Items[i][j] the third level under entry j of that.
     */
    private var options1Items: List<JsonBean>? = null
    private var options2Items: List<List<String>>? = null
    private var options3Items: List<List<List<String>>>? = null


    /**
     * Runs on every resume, so the picker data is reloaded from the application each time.
     * The form fields are filled from the intent only once, so unsaved edits are kept.
     */
    override fun onResume() {
        super.onResume()
        options1Items = MyApplication.instance!!.options1Items
        options2Items = MyApplication.instance!!.options2Items
        options3Items = MyApplication.instance!!.options3Items
        if (userAddress == null) {
            userAddress = intent.getParcelableExtra<UserAddress>("userAddress")
            showData()
        }
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_address
    }

    override fun createView(): EditAddressView {
        return this
    }

    override fun createPresenter(): EditAddressPresent {
        return EditAddressPresent()
    }

    /**
     * Copies the existing address into the form; the delete button is made visible only here.
     */
    @SuppressLint("SetTextI18n")
    private fun showData() {
        if (userAddress == null) return

        nameEdt.setText(userAddress?.addressName)
        phoneEdt.setText(userAddress?.addressPhone)
        addressEdt.setText("${userAddress?.addressProvince} - ${userAddress?.addressCity} - ${userAddress?.addressCounty}")
        detailAddress.setText(userAddress?.addressDetails)
        deleteTv.visibility = View.VISIBLE

        // The region fields are seeded from the stored address, so saving without reopening the
        // picker resends the same region; all three parts must be non-null.
        province = userAddress?.addressProvince!!
        city = userAddress?.addressCity!!
        country = userAddress?.addressCounty!!
    }


    /**
     * Progress is dismissed and MessageEvent(20000) is posted on the default EventBus before the
     * screen closes, so subscribers see the change. The delete and modify success callbacks follow
     * the same steps.
     */
    override fun addUserAddressSuccess() {
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show()
        dismissProgressDialog()
        EventBus.getDefault().post(MessageEvent(20000))
        finishActivity()
    }

    /**
     * On failure the screen and its input stay open with the presenter's message shown, so the
     * user can retry.
     */
    override fun addUserAddressFail(string: String) {
        dismissProgressDialog()
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
    }

    override fun deleteAddressSuccess() {
        dismissProgressDialog()
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(MessageEvent(20000))
        finishActivity()
    }

    override fun deleteAddresssFail(string: String) {
        dismissProgressDialog()
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
    }


    override fun modifyUserAddressSuccess() {
        Toast.makeText(this, "更新成功", Toast.LENGTH_SHORT).show()
        dismissProgressDialog()
        EventBus.getDefault().post(MessageEvent(20000))
        finishActivity()
    }

    override fun modifyUserAddressFail(string: String) {
        dismissProgressDialog()
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
    }


    /**
     * Clicks are ignored whenever isFastDoubleClick returns true for the clicked view's id.
     */
    @OnClick(R.id.back_img, R.id.save_tv, R.id.address_edt, R.id.delete_address_tv)
    fun onViewClicker(view: View) {
        if (isFastDoubleClick(view.id)) return
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.save_tv -> addUserAddress()
            R.id.address_edt -> {
                presenter.hideKeyboard(this)
                showCityDialog()
            }
            R.id.delete_address_tv -> {
                if (userAddress == null) return
                showDeleteDialog()
            }
        }
    }


    /**
     * Checks name, phone, detail and region text in that order and stops at the first blank one
     * with a toast. It then saves through modify when an address is loaded, and through add
     * otherwise.
     */
    private fun addUserAddress() {
        var name = nameEdt.text
        if (name.isBlank()) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        var phone = phoneEdt.text
        if (phone.isBlank()) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        var address = detailAddress.text
        if (address.isBlank()) {
            Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        // In this class addressEdt is filled only by showData and the picker callback, so a
        // non-blank value here means province, city and country were set by one of them.
        var addressFull = addressEdt.text
        if (addressFull.isBlank()) {
            Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show()
            return
        }


        showProgressDialog("正在保存地址信息...")

        // A non-null userAddress means edit mode; its addressID selects the record to update.
        if (userAddress != null) {
            presenter.modifyUserAddress(userAddress!!.addressID, name.toString(), phone.toString(),
                    province, city, country, detailAddress.text.toString())
        } else {
            presenter.addUserAddress(name.toString(), phone.toString(),
                    province, city, country, detailAddress.text.toString())
        }

    }

    /**
     * Builds a bottom-aligned three-level picker over the application's region lists. Confirming a
     * choice writes the names into the region fields and into addressEdt.
     */
    @SuppressLint("SetTextI18n")
    private fun showCityDialog() {

        //条件选择器
        var pvOptions = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    //返回的分别是三个级别的选中位置
                    province = options1Items!![options1].pickerViewText
                    // The indices are nested: choosing options1 = 2, option2 = 0, options3 = 5
                    // reads options1Items[2], options2Items[2][0] and options3Items[2][0][5], so
                    // the three lists must share the same shape.
                    city = options2Items!![options1][option2]
                    country = options3Items!![options1][option2][options3]
                    addressEdt.setText("$province - $city - $country")
                }).setTitleText("城市选择")//标题
                .setSubCalSize(18)//取消、确定 按钮字体大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.rgb(21, 124, 245))//确定按钮文字颜色
                .setCancelColor(Color.rgb(21, 124, 245))//取消按钮文字颜色
                .setContentTextSize(18)//滚轮文字大小
                .setLabels("", "", "")
                .setCyclic(false, false, false)
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(true)
                .build<JsonBean>()



        // The window animation and bottom gravity are applied only when the picker exposes a
        // dialog that has a window.
        var mDialog = pvOptions.dialog
        if (mDialog != null) {
            var dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            }
        }

        //三级选择器
        pvOptions.setPicker(options1Items, options2Items, options3Items)
        pvOptions.show()
    }


    /**
     * Deletion runs only after the user confirms in DeleteAddressDialog. onViewClicker opens this
     * dialog only when userAddress is set, and the !! below relies on that.
     */
    private fun showDeleteDialog() {
        var deleteDialog = DeleteAddressDialog(this)
        deleteDialog.setOnDeleteListener(object : DeleteAddressDialog.OnDeleteClicked {
            override fun onDelete() {
                showProgressDialog("正在删除地址信息...")
                presenter.deleteAddress(userAddress!!.addressID)
            }

        })
        deleteDialog.show()
    }
}
