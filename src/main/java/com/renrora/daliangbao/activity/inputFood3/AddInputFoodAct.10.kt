package com.renrora.daliangbao.activity.inputFood3

import android.app.AlertDialog
import android.content.Intent
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.adapter.FoodIndexNewAdapter
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectFoodDialog
import com.renrora.daliangbao.activity.inputFood3.present.AddInputFoodPresent
import com.renrora.daliangbao.activity.inputFood3.view.AddInputFoodView
import com.renrora.daliangbao.beans.AddressBookBean
import com.renrora.daliangbao.beans.FoodIndexBean
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.FoodTypeBean
import com.renrora.daliangbao.beans.PaymentRecordBean
import com.renrora.daliangbao.beans.SelectDepotDTO
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.UtilsBigDecimal
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

// This file shows part of the class AddInputFoodAct: the food type picker, its dialogs,
// the result and click handling, and the text watchers of the input form.
// Members used here that are declared in the other parts:
//   private val foodTypeList: List<FoodTypeBean>
//   presenter: AddInputFoodPresent
//   userDataBean: UserDataBean
//   private fun unAbleClickAllViews()
//   private fun showEditData()
//   private fun showTotalLayoutOrNot()
//   private fun changeUnitSpinnerClickable()
//   private fun autoAddStatisticalData()
//   private fun addAndModifyFoodData()
//   private fun addData()
//   private fun showQualityLayout()
//   private fun changeQualityLayout(showRice: Boolean, showSoyBean: Boolean, showWheat: Boolean, showCorn: Boolean)
//   private fun goBack()
//   private fun showDepotDTODialog(depotDTOList: List<SelectDepotDTO>)
//   private fun showCashUnitDialog()
//   private fun showPaymentRecordDialog(list: List<PaymentRecordItemBean>, price: String)
//   private fun showTipsDialog2()
class AddInputFoodAct : BaseActivity<AddInputFoodView, AddInputFoodPresent>(), AddInputFoodView {

    private var foodTypeDialog: SelectFoodDialog? = null


    var dataList: MutableList<FoodIndexBean<Any>> = mutableListOf()

    var adapter: FoodIndexNewAdapter? = null

    var foodIndexForServerEditBean: FoodIndexForServerEditBean? = null

    var grainType = 0

    private var isShowQualityLayout = false

    @BindView(R.id.food_type_tv)
    lateinit var foodTypeTv: TextView

    @BindView(R.id.food_type_edt)
    lateinit var foodTypeEdt: EditText

    @BindView(R.id.ware_house_edt)
    lateinit var carEdt: EditText

    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText

    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText

    @BindView(R.id.item_order_total_total_money_tv)
    lateinit var totalMoneyTv: TextView

    @BindView(R.id.consult_money_edt)
    lateinit var consultMoneyEdt: EditText

    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText

    @BindView(R.id.unpaid_money_edt)
    lateinit var unpaidMonetEdt: EditText

    @BindView(R.id.quality_img)
    lateinit var qualityImg: ImageView

    @BindView(R.id.show_quality_layout)
    lateinit var showQualityLayout: LinearLayout

    var hasSetCashUnit = false

    var isEnable = true

    private var customerName = ""

    private var customerUserID = ""

    private var customerPhone = ""

    private var depotID = ""

    private var orderState = -1

    private var depotDTOList = mutableListOf<SelectDepotDTO>()

    private var paymentRecordBean = PaymentRecordBean()

    private var needAddDepot = true

    private var saveCanClick = true


    override fun getLayoutId(): Int = R.layout.activity_add_input_food

    override fun addAndModifyFoodDataSuccess() {
        // Save is re-enabled before finishing, and the event is posted before the activity closes.
        saveCanClick = true
        EventBus.getDefault().post(MessageEvent(60001))
        finishActivity()
    }

    override fun addAndModifyFoodDataFail(string: String) {
        saveCanClick = true
        showToast(string)
    }

    private fun showFoodTypeDialog() {
        // grainType 0 means no type chosen, so the dialog opens on the first entry; otherwise
        // grainType − 1 is the preselected position, e.g. grainType 3 preselects index 2.
        val index = if (grainType == 0) 0 else grainType - 1
        foodTypeDialog = SelectFoodDialog(this, foodTypeList, index)
        foodTypeDialog?.setOnSelectedListener(object : SelectFoodDialog.OnSelectedListener {
            override fun onSelected(position: Int, t: Any) {
                t as FoodTypeBean
                carEdt.setText("")
                foodTypeEdt.setText("")
                foodTypeTv.text = t.typeName
                // A missing typeCode falls back to 0, the same as having no type selected.
                grainType = t.typeCode ?: 0
                //如果已有品质字段.取消品质选择的时候,先掩藏品质字段
                changeQualityLayout(false, false, false, false)
                isShowQualityLayout = false
                qualityImg.setBackgroundResource(R.mipmap.ic_drop_down)
                //清空todata
                if (dataList.size > 0) {
                    // Each row's t is cleared because its quality data belonged to the previous
                    // food type, as the confirmation dialog warns.
                    dataList.forEach {
                        it.t = null
                    }
                }
                //userDepot 为 "2" 时按所选品类重新获取车
                if (userDataBean.userDepot == "2") {
                    presenter.getDepotsWithGrainType(grainType.toString())
                }
            }
        })
        foodTypeDialog?.show()
    }

    override fun getFoodDetailSuccess(foodIndexForServerEditBean: FoodIndexForServerEditBean) {
        dismissProgressDialog()
        this.foodIndexForServerEditBean = foodIndexForServerEditBean
        val response = presenter.transformDataFormat2(foodIndexForServerEditBean)
        dataList.clear()
        response.forEach {
            val generalCashBean = it.price
            // Rows with a blank or "0" price are inserted at the front and priced rows appended,
            // so unpriced rows come first in reverse order. Example: A(no price), B(price), C(no
            // price) becomes C, A, B. hasSetCashUnit turns true if any row carries a price.
            if (generalCashBean.isNullOrBlank() || generalCashBean == "0") {
                dataList.add(0, it)
            } else {
                dataList.add(it)
                hasSetCashUnit = true
            }
        }
        adapter?.notifyDataSetChanged()
        //隐藏或者显示 合计金额
        //自动添加统计数据
        showEditData()
        showTotalLayoutOrNot()
        autoAddStatisticalData()
        // isEnable is read after the data is shown, so disabling applies to views that are already
        // filled.
        isEnable = intent.getBooleanExtra("isEnable", true)
        if (isEnable.not()) {
            unAbleClickAllViews()
        }

    }

    override fun getFoodDetailFail(string: String) {
        dismissProgressDialog()
        showToast(string)
    }

    override fun cleanOrderRedisSuccess() {
        finishActivity()
    }

    override fun cleanOrderRedisFail(string: String) {
        showToast(string)
    }

    private var hasRequestNetForDepot = false

    /**
     * Any earlier depot choice is dropped first, so a stale depotID never outlives a new list.
     */
    override fun getDepotsWithGrainTypeSuccess(depotDTOList: List<SelectDepotDTO>) {
        this.depotDTOList.clear()
        carEdt.setText("")
        depotID = ""
        if (depotDTOList.isEmpty()) {
            //当前品类没有车 弹窗提示
            depotID = ""
            // The no-depot tip pops up only on the first answer; afterwards the flag makes the
            // warehouse click show it instead.
            if (hasRequestNetForDepot.not()) {
                showTipsDialog2()
            }
            hasRequestNetForDepot = true
            return
        }
        this.depotDTOList.addAll(depotDTOList)
        // A single depot is chosen automatically; with several, the user picks through the depot
        // dialog.
        if (depotDTOList.size == 1) {
            carEdt.setText(depotDTOList[0].depotName)
            depotID = depotDTOList[0].depotID
            //只有一个车时直接选定,粮食品类也随之定好
            foodTypeEdt.setText(depotDTOList[0].depotVariety)
        }
        hasRequestNetForDepot = true
    }

    override fun getDepotsWithGrainTypeFail(string: String) {
        showToast(string)
        // Resetting the flag after a failure makes the warehouse click open the list dialog rather
        // than claim there are no depots.
        hasRequestNetForDepot = false
    }

    override fun paymentLogSuccess(paymentRecordBean: PaymentRecordBean) {
        this.paymentRecordBean = paymentRecordBean.copy()
    }

    override fun paymentLogFail(string: String) {
        showToast(string)
    }


    @OnClick(R.id.select_customer_img, R.id.delete_img, R.id.add_tv, R.id.select_cash_unit_img,
            R.id.back_img, R.id.save_tv, R.id.select_food_img, R.id.select_ware_house_img, R.id.show_quality_layout, R.id.payment_record_layout,
            2131296585)
    fun onViewClick(view: View) {
        // Rapid repeated taps on the same view are ignored for every button handled here.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.add_tv -> {
                addData()
                autoAddStatisticalData()
                changeUnitSpinnerClickable()
            }
            R.id.back_img -> {
                goBack()
            }
            R.id.save_tv -> {
                // saveCanClick blocks repeated saves until the success or fail callback sets it
                // back to true.
                if (saveCanClick) {
                    saveCanClick = false
                    orderState = 0
                    addAndModifyFoodData()
                }
            }
            R.id.select_food_img -> {
                //1.如果订单已经存有粮食品类,粮食品类不能轻易的改,需要提示
                if (dataList.size == 0) {
                    showFoodTypeDialog()
                } else {
                    showTipsDialog()
                }

            }
            R.id.select_ware_house_img -> {
                // The no-depot tip needs all three conditions: a chosen type, an empty list and a
                // completed request.
                if (depotDTOList.isEmpty() && grainType != 0 && hasRequestNetForDepot) {
                    //品类选择了,当前品类没车,显示无车弹窗
                    showTipsDialog2()
                } else {
                    //品类选了,有车,正常显示对话框
                    //没有品类,无车,正常显示
                    showDepotDTODialog(depotDTOList)
                }

            }
            R.id.select_cash_unit_img -> {
                showCashUnitDialog()
            }
            R.id.select_customer_img -> {
                val intent = Intent(this, SelectCustomerNewAct::class.java)
                intent.putExtra("type", "1")
                intent.putExtra("needShowBottomView", true)
                startActivityForResult(intent, 1001)
            }
            R.id.delete_img -> {
                nameEdt.setText("")
            }
            R.id.show_quality_layout -> {
                // Quality fields depend on the food type, so nothing opens until a type is shown.
                if (foodTypeTv.text.isNullOrBlank()) {
                    showToast("请先选择粮食品类")
                    return
                }
                if (isShowQualityLayout.not()) {
                    showQualityLayout()
                    qualityImg.setBackgroundResource(R.mipmap.ic_drop_up)
                } else {
                    changeQualityLayout(false, false, false, false)
                    qualityImg.setBackgroundResource(R.mipmap.ic_drop_down)
                }
                // The flag flips only after the layout and icon change, keeping all three in step.
                isShowQualityLayout = isShowQualityLayout.not()
            }

            R.id.payment_record_layout -> {
                if (paymentRecordBean.price.isBlank()) {
                    showToast("当前订单暂无付款记录")
                } else {
                    showPaymentRecordDialog(paymentRecordBean.list, paymentRecordBean.price)
                }
            }


        }
    }

    @OnTextChanged(R.id.price_edt, callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun changeType(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isBlank() || s == "0") {

        } else {

        }

    }

    @OnTextChanged(R.id.consult_money_edt, R.id.paid_money_edt, R.id.total_money_tv, callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun getUnpaidMoney(s: CharSequence, start: Int, before: Int, count: Int) {
        //未付款=总金额-实结款额  协商金额>0 那么未付款=协商金额-实结款额
        val paidMoneyStr = if (paidMoneyEdt.text.isNotBlank()) {
            paidMoneyEdt.text.toString()
        } else {
            "0"
        }
        val consultMoney = if (consultMoneyEdt.text.isNotBlank()) {
            consultMoneyEdt.text.toString()
        } else {
            "0"
        }
        // With no total yet, the unpaid field is left unchanged rather than computed against zero.
        val totalMoney = if (totalMoneyTv.text.isNotBlank()) {
            totalMoneyTv.text.toString()
        } else {
            return
        }

        // Unpaid = total − paid, rounded by sub3 to 2 places; a negotiated amount above zero
        // replaces the total. Example: total 1000, paid 300 gives 700; with negotiated 900 it
        // gives 600. Blank paid or negotiated fields count as "0".
        var unpaidMoney = UtilsBigDecimal.sub3(BigDecimal(totalMoney), BigDecimal(paidMoneyStr), 2)
        if (BigDecimal(consultMoney) > BigDecimal("0")) {
            unpaidMoney = UtilsBigDecimal.sub3(BigDecimal(consultMoney), BigDecimal(paidMoneyStr), 2)
        }
        // stripTrailingZeros alone can give scientific notation ("700.00" becomes 7E+2);
        // toPlainString keeps it as "700".
        unpaidMonetEdt.setText(unpaidMoney.stripTrailingZeros().toPlainString())
    }

    private fun showTipsDialog() {
        val alertDialog = AlertDialog.Builder(this)
                .setMessage("修改粮食品类后，已存在的质检信息将会清除！")
                .setPositiveButton("修改", object : DialogInterface.OnClickListener {
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        showFoodTypeDialog()
                        p0?.dismiss()
                    }
                })
                .setNegativeButton("取消", DialogInterface.OnClickListener { _, _ -> })
                .setCancelable(true)
                .create()
        alertDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            // A cancelled pick can return null data; every customer field then becomes "".
            val customerBean = data?.getParcelableExtra<AddressBookBean?>("customerBean")
            customerName = customerBean?.customerName ?: ""
            customerUserID = customerBean?.customerID ?: ""
            customerPhone = customerBean?.customerPhone ?: ""
            // Name and phone are filled only when a name came back, and locked only when a
            // customer ID came back.
            if (customerName.isNotBlank()) {
                nameEdt.setText(customerName)
                phoneEdt.setText(customerPhone)
            }
            if (customerUserID.isNotBlank()) {
                nameEdt.isEnabled = false
                phoneEdt.isEnabled = false
            }

        }
        if (requestCode == 1002) {
            // After returning from request 1002, depots are fetched again for the current type.
            needAddDepot = false
            presenter.getDepotsWithGrainType(grainType.toString())
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key goes through goBack and is consumed, so the default finish never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
