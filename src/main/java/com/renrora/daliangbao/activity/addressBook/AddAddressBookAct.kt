/*
 * Runs one screen for adding, editing or deleting a contact, in add mode when no "customerBean"
 * extra is passed and in edit mode when one is. The form starts empty or filled from the bean. A
 * three-level province, city and county picker fills the region parts. Save checks the name and
 * then calls the presenter's add or modify method, and delete asks for confirmation first. The
 * presenter answers through the view callbacks, and every success posts MessageEvent(30000) and
 * closes the screen.
 */
package com.renrora.daliangbao.activity.addressBook

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.addressBook.present.AddAddressBookPresent
import com.renrora.daliangbao.activity.addressBook.view.AddAddressBookView
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.bean.JsonBean
import com.renrora.daliangbao.activity.inputFood3.dialog.DeleteDialog
import com.renrora.daliangbao.beans.AddressBookBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.SoftKeyboardUtils
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import org.greenrobot.eventbus.EventBus

class AddAddressBookAct : BaseActivity<AddAddressBookView, AddAddressBookPresent>(),
    AddAddressBookView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.navigation_title)
    lateinit var navigationTitleTv: TextView
    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView
    @BindView(R.id.delete_tv)
    lateinit var deleteTv: TextView
    @BindView(R.id.user_name_edt)
    lateinit var nameEdt: EditText
    @BindView(R.id.user_phone_edt)
    lateinit var phoneEdt: EditText
    @BindView(R.id.detail_address_edt)
    lateinit var detailAddressEdt: EditText
    @BindView(R.id.user_address_tv)
    lateinit var addressTv: TextView
    @BindView(R.id.remark_information_edt)
    lateinit var remarkInforEdt: EditText


    /**
     * Null means add mode and non-null means edit mode; this decides between addCustomer and
     * modifyCustomer and whether the delete button shows.
     */
    private var customerBean: AddressBookBean? = null

    /**
     * "1" and "2" each pick an add title; the value goes to the presenter unchanged in both add
     * and edit.
     */
    private var type: String = ""
    private var city: String = ""

    private var phoneNumber = ""
    /**
     * These three region parts are what gets saved. They are set from the bean in showAddressDone
     * or from the picker, and stay "" if neither runs.
     */
    private var userProvince: String = ""
    private var userCity: String = ""
    private var userCounty: String = ""

    /* 选择城市弹框*/
    private var options1Items: List<JsonBean>? = null
    /**
     * Nested in parallel with options1Items: options2Items[province][city],
     * options3Items[province][city][county].
     */
    private var options2Items: List<List<String>>? = null
    private var options3Items: List<List<List<String>>>? = null

    override fun init() {
        StatusBarUtil.setTransparent(this)
        //设置状态栏模式为浅色模式
        StatusBarHelper.setStatusBarLightMode(this)


        // The !! throws if the extra is missing, so every caller must pass "addressBookType".
        type = intent.getStringExtra("addressBookType")!!
        customerBean = intent.getParcelableExtra("customerBean")
        // showTitle runs before showData, so in edit mode the add title is overwritten with the
        // edit title.
        showTitle(type)
        if (customerBean != null) {
            showData()
            deleteTv.visibility = View.VISIBLE
        } else {
            deleteTv.visibility = View.GONE
        }
    }

    override fun createView(): AddAddressBookView {
        return this
    }

    override fun createPresenter(): AddAddressBookPresent {
        return AddAddressBookPresent()
    }

    /**
     * The region lists are read again from the application instance on each resume, so the picker
     * uses whatever lists are current there.
     */
    override fun onResume() {
        super.onResume()
        options1Items = MyApplication.instance!!.options1Items
        options2Items = MyApplication.instance!!.options2Items
        options3Items = MyApplication.instance!!.options3Items
    }

    @SuppressLint("SetTextI18n")
    private fun showData() {
        navigationTitleTv.text = "编辑联系人"
        nameEdt.setText(customerBean?.customerName)
        phoneEdt.setText(customerBean?.customerPhone)
        //如果没省市区
        if (customerBean?.customerProvince.isNullOrBlank() || customerBean?.customerCity.isNullOrBlank() || customerBean?.customerCounty.isNullOrBlank()) {
            addressTv.text = ""
            showAddressDone()
        } else {
            // Same "province - city - county" format the picker writes, so both sources look
            // alike.
            addressTv.text = customerBean?.customerProvince + " - " + customerBean?.customerCity + " - " + customerBean?.customerCounty
            showAddressDone()
        }

    }

    private fun showAddressDone() {
        detailAddressEdt.setText(customerBean?.customerAddress)
        remarkInforEdt.setText(customerBean?.customerRemark)

        userProvince = customerBean?.customerProvince ?: ""
        userCity = customerBean?.customerCity ?: ""
        userCounty = customerBean?.customerCounty ?: ""
    }

    private fun showTitle(type: String) {
        // A blank type, or any value other than "1" or "2", leaves the title as set by the layout.
        if (type.isBlank()) return
        when (type) {
            "1" -> {
                navigationTitleTv.text = "添加入粮联系人"
            }
            "2" -> {
                navigationTitleTv.text = "添加出粮联系人"
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showCityDialog() {
        val oprionPicker = OptionsPickerBuilder(this,
        object : OnOptionsSelectListener {
            @SuppressLint("SetTextI18n")
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                // The picker's three selected indices walk the nested lists: options1 picks the
                // province, then [options1][options2] the city and [options1][options2][options3]
                // the county. Any of the !! throws if that list was null when confirmed.
                city = "${options1Items!![options1].pickerViewText} - ${options2Items!![options1][options2]} - ${options3Items!![options1][options2][options3]}"
                userProvince = options1Items!![options1].pickerViewText
                userCity = options2Items!![options1][options2]
                userCounty = options3Items!![options1][options2][options3]
                addressTv.text = "$userProvince - $userCity - $userCounty"
            }
        }).setTitleText("城市选择").setSubCalSize(18).setTitleSize(20).setTitleColor(Color.BLACK).setSubmitColor(Color.rgb(21, 124, 245)).setCancelColor(Color.rgb(21, 124, 245)).setContentTextSize(18)
            // 设置三级联动的标签；不显示传空字符串
            .setLabels("", "", "").setCyclic(false, false, false).setOutSideCancelable(true)
            .isDialog(false)
            .isRestoreItem(true).build<Any>()

        // When the picker has no dialog, the safe calls skip this block and the animation and
        // gravity are not applied.
        oprionPicker.dialog?.window?.apply {
            setWindowAnimations(R.style.picker_view_slide_anim)
            setGravity(Gravity.BOTTOM)
        }
        // The three lists are handed over together so the picker can link the levels by index.
        oprionPicker.setPicker(options1Items, options2Items, options3Items)
        oprionPicker.show()
    }

    private fun addCustomer() {
        // Only the name is required; phone, region, address and remark may be empty.
        if (nameEdt.text.toString().isBlank()) {
            showToast("姓名不能为空")
            return
        }
        if (customerBean == null) {
            //新增
            presenter.addCustomer(type, nameEdt.text.toString(), phoneEdt.text.toString(), userProvince, userCity, userCounty, detailAddressEdt.text.toString(),
                remarkInforEdt.text.toString())
        } else {
            //编辑
            presenter.modifyCustomer(
                customerBean?.customerID ?: "", type, nameEdt.text.toString(), phoneEdt.text.toString(), userProvince, userCity, userCounty,
                detailAddressEdt.text.toString(), remarkInforEdt.text.toString()
            )
        }
    }

    private fun showDeleteDialog() {
        val deleteDialog = DeleteDialog(this)
        deleteDialog.setOnDeleteListener(object : DeleteDialog.OnDeleteClicked {
            override fun onDelete() {
                // The progress dialog is dismissed here only on failure; on success the activity
                // finishes instead.
                showProgressDialog("正在删除...")
                if (customerBean!=null){
                    presenter.deleteCustomer(customerBean?.customerID?:"")
                }
                deleteDialog.dismiss()
            }
        })
        deleteDialog.show()
    }

    override fun addCustomerSuccess() {
        // All three successes post the same event code, so a subscriber cannot tell from the code
        // whether the contact was added, changed or removed.
        EventBus.getDefault().post(MessageEvent(30000))
        finishActivity()
    }

    override fun addCustomerFail(string: String) {
        showToast(string)
    }

    override fun modifyCustomerSuccess() {
        EventBus.getDefault().post(MessageEvent(30000))
        finishActivity()
    }

    override fun modifyCustomerFail(string: String) {
        showToast(string)
    }

    override fun deleteCustomerSuccess() {
        EventBus.getDefault().post(MessageEvent(30000))
        finishActivity()
    }

    override fun deleteCustomerFail(string: String) {
        dismissProgressDialog()
        showToast(string)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_address_book
    }

    @OnClick(R.id.back_img, R.id.user_address_tv, R.id.delete_tv, R.id.save_tv)
    fun onViewClicked(view: View) {

        // Returns early when isFastDoubleClick flags a repeat on this view id, which keeps a
        // double tap from saving twice or opening two dialogs.
        if (isFastDoubleClick(view.id)) return

        when (view.id) {
            R.id.back_img -> {
                this.finishActivity()
            }
            R.id.save_tv -> {
                this.addCustomer()
            }
            R.id.delete_tv -> {
                this.showDeleteDialog()
            }
            R.id.user_address_tv -> {
                //隐藏软件盘
                if (SoftKeyboardUtils.isSoftShowing(this)) {
                    // The keyboard is hidden before the picker opens so the two do not overlap at
                    // the bottom of the screen.
                    SoftKeyboardUtils.hideSoftKeyboard(this, 2)
                }
                this.showCityDialog()
            }
        }
    }
}
