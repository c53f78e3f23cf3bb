package com.renrora.daliangbao.activity.inputFood3

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.present.AddInputFoodPresent
import com.renrora.daliangbao.activity.inputFood3.view.AddInputFoodView
import com.renrora.daliangbao.beans.FoodIndexBean
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.google.gson.Gson
import java.math.BigDecimal

/**
 * Screen for entering a new grain order or editing an existing one; saving checks the form and
 * then hands the order to the presenter.
 */
class AddInputFoodAct : BaseActivity<AddInputFoodView, AddInputFoodPresent>(), AddInputFoodView {

    @BindView(R.id.ware_house_edt)
    lateinit var carEdt: EditText
    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText
    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText
    @BindView(R.id.ware_house_layout)
    lateinit var wareHouseLayout: LinearLayout
    @BindView(R.id.food_type_tv)
    lateinit var foodTypeTv: TextView
    @BindView(R.id.food_type_edt)
    lateinit var foodTypeEdt: EditText
    @BindView(R.id.item_order_total_total_money_tv)
    lateinit var totalMoneyTv: TextView
    @BindView(R.id.consult_money_edt)
    lateinit var consultMoneyEdt: EditText
    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText
    @BindView(R.id.unpaid_money_edt)
    lateinit var unpaidMonetEdt: EditText
    @BindView(R.id.weight1_edt)
    lateinit var weight1Edt: EditText

    private var unit = 0
    private var orderID = "" // /订单编号)
    private var orderNum = "" // 订单流水)
    private var customerName = "" // 客户名称)
    private var customerUserID = "" // 客户ID)
    private var customerPhone = "" //客户手机号)
    private var depotID = "" //订单仓库)
    private var grainVariety = "" //订单品种)
    private var cashUnit = 3 //结算类型)
    private var orderDeAddress = "" //订单地址)
    private var orderLongla = "" //订单经纬度)
    private var orderWeight: String = "" //订单明细)
    private var orderAmount = BigDecimal("0") //订单总金额)
    private var customerAmount = BigDecimal("0") //商谈金额)
    private var paymentAmount = BigDecimal("0") //付款金额)
    private var unpaidAmount = BigDecimal("0") //未付款金额)
    var dataList: MutableList<FoodIndexBean<Any>> = ArrayList()
    private var grainType = 0 // 当前品类)
    private var orderState = -1
    var foodIndexForServerEditBean: FoodIndexForServerEditBean? = null

    //  保存信息（新建、修改 都会执行之些方法）
    private fun addAndModifyFoodData() {
        // If nothing has been added to the list yet but a weight is typed, it is added first so
        // the list built next includes it.
        if (dataList.isEmpty()) {
            if (weight1Edt.text.isNotBlank()) {
                addData()
                autoAddStatisticalData()
                changeUnitSpinnerClickable()
            }
        }

        val list = presenter.transformDataFormat(dataList, grainType)
        // Any state other than 0, including the initial -1, needs every sub-order priced before
        // saving.
        if (orderState != 0) {
            list.forEach {
                // compareTo ignores scale, so "0.00" also counts as zero; equals would treat it as
                // different from "0".
                if (BigDecimal(it.totalAmount).compareTo(BigDecimal("0")) == 0) {
                    showToast("当前有子订单数据不全，无法结算金额！")
                    return
                }
            }
        }
        // In state 0 an unpriced sub-order is still rejected once a paid or negotiated amount is
        // typed.
        if (paidMoneyEdt.text.isNotBlank() || consultMoneyEdt.text.isNotBlank()) {
            list.forEach {
                if (BigDecimal(it.totalAmount).compareTo(BigDecimal("0")) == 0) {
                    showToast("当前有子订单数据不全，无法结算金额！")
                    return
                }
            }
        }

        grainVariety = if (foodTypeEdt.text.isNullOrBlank()) {
            ""
        } else {
            foodTypeEdt.text.toString()
        }

        // Fields assigned from here on keep their new values even if a later check stops the save.
        orderWeight = Gson().toJson(list)

        // A blank field counts as zero; any other text must be a plain decimal, or the BigDecimal
        // constructor throws.
        orderAmount = if (totalMoneyTv.text.isNullOrBlank()) {
            BigDecimal("0")
        } else {
            BigDecimal(totalMoneyTv.text.toString())
        }
        customerAmount = if (consultMoneyEdt.text.isNullOrBlank()) {
            BigDecimal("0")
        } else {
            BigDecimal(consultMoneyEdt.text.toString())
        }
        paymentAmount = if (paidMoneyEdt.text.isNullOrBlank()) {
            BigDecimal("0")
        } else {
            BigDecimal(paidMoneyEdt.text.toString())

        }
        unpaidAmount = if (unpaidMonetEdt.text.isNullOrBlank()) {
            BigDecimal("0")
        } else {
            BigDecimal(unpaidMonetEdt.text.toString())
        }
        // A whitespace-only ID is sent as an empty string.
        val custId = if (customerUserID.isBlank()) {
            ""
        } else {
            customerUserID
        }
        customerName = if (nameEdt.text.isNullOrBlank()) {
            ""
        } else {
            nameEdt.text.toString()
        }
        customerPhone = if (phoneEdt.text.isNullOrBlank()) {
            ""
        } else {
            phoneEdt.text.toString()
        }
        if (unpaidAmount < BigDecimal.ZERO) {
            showToast("未支付金额不能小于零")
            return
        }
        // When editing an order that already had a positive negotiated amount, it cannot be
        // cleared or lowered to 0 or below.
        if (foodIndexForServerEditBean != null) {
            if (BigDecimal(foodIndexForServerEditBean!!.customerAmount) > BigDecimal("0")) {
                if (consultMoneyEdt.text.isBlank() || customerAmount <= BigDecimal("0")) {
                    showToast("商谈金额不允许小于等于0")
                    return
                }
            }
        }

        if (nameEdt.text.isNullOrBlank()) {
            showToast("请选择客户")
            return
        }
        // A warehouse is only required while its row is shown.
        if (wareHouseLayout.visibility == View.VISIBLE) {
            if (carEdt.text.isNullOrBlank()) {
                showToast("请选择仓库")
                return
            }
        }
        if (foodTypeTv.text.isNullOrBlank()) {
            showToast("请选择品类")
            return
        }
        if (unit == 0) {
            showToast("请选择单位")
            return
        }
        if (unpaidAmount < BigDecimal("0")) {
            showToast("未支付金额不能小于零！")
            return
        }
        // Total 100 with negotiated 120 is rejected; negotiated 100 is allowed.
        if (customerAmount > orderAmount) {
            showToast("商谈金额不可以大于总金额！")
            return
        }
        // States 1 and 2 cannot be submitted with no sub-orders or a zero total.
        if (list.size == 0 || orderAmount.compareTo(BigDecimal("0")) == 0) {
            if (orderState == 1 || orderState == 2) { // 此状态  只能做保留操作
                showToast("当前数据只能执行保存操作")
                return
            }
        }
        showProgressDialog("正在提交数据...")
        // toPlainString avoids exponent form, so 1E+3 is sent as "1000".
        presenter.addAndModifyFoodData(
            orderID,
            orderNum,
            customerName,
            custId,
            customerPhone,
            depotID,
            grainType.toString(),
            grainVariety,
            unit.toString(),
            cashUnit.toString(),
            orderDeAddress,
            orderLongla,
            orderWeight,
            orderAmount.toPlainString(),
            customerAmount.toPlainString(),
            paymentAmount.toPlainString(),
            unpaidAmount.toPlainString()
        )
    }

}
