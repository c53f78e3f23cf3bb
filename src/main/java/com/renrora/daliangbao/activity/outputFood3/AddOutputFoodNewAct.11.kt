package com.renrora.daliangbao.activity.outputFood3

import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectCashUnitDialog
import com.renrora.daliangbao.activity.outputFood3.present.AddOutputFoodNewPresent
import com.renrora.daliangbao.activity.outputFood3.view.AddOutputFoodNewView
import com.renrora.daliangbao.beans.CashUnitBean
import com.renrora.daliangbao.beans.FoodIndexForServerBean
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.google.gson.Gson
import java.math.BigDecimal

class AddOutputFoodNewAct : BaseActivity<AddOutputFoodNewView, AddOutputFoodNewPresent>(),
    AddOutputFoodNewView {

    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText
    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText
    @BindView(R.id.car_edt)
    lateinit var carEdt: EditText

    @BindView(R.id.food_type_edt)
    lateinit var foodTypeEdt: EditText
    @BindView(R.id.food_type_tv)
    lateinit var foodTypeTv: TextView
    @BindView(R.id.ware_house_tv)
    lateinit var wareHouseTv: TextView

    @BindView(R.id.weight1_edt)
    lateinit var weight1Edt: EditText
    @BindView(R.id.weight2_edt)
    lateinit var weight2Edt: EditText

    @BindView(R.id.cash_unit_tv)
    lateinit var cashUnitTv: TextView

    @BindView(R.id.consult_money_edt)
    lateinit var consultMoneyEdt: EditText
    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText
    @BindView(R.id.unpaid_money_edt)
    lateinit var unpaidMonetEdt: EditText

    @BindView(R.id.total_total_money_tv)
    lateinit var totalMoneyEdt2: TextView

    @BindView(R.id.address_tv)
    lateinit var addressTv: TextView

    //粮食品种
    private var grainType = 0

    //单位类型，1元/斤；2元/公斤；3元/吨,这里默认选择吨
    private val cashUnitTypeList = mutableListOf<CashUnitBean>().apply {
        add(CashUnitBean("元/斤", 1))
        add(CashUnitBean("元/公斤", 2))
        add(CashUnitBean("元/吨", 3))
    }
    private var cashUnit = 3
    private var cashUnitDialog: SelectCashUnitDialog? = null

    /**
     * Must match the default cashUnit of 3 (元/吨), which is position 2 in the ratio table.
     */
    private var cashUnitRatio = "0.0005"//这个与上面一一对应，元/吨默认换成元/斤

    private var foodIndexForServerBean = FoodIndexForServerBean()
    private var orderID = ""
    private var orderType = ""
    private var orderNum = ""
    private var customerName = ""
    private var customerUserID = ""
    private var customerPhone = ""
    private var carID = ""
    private var grainVariety = ""
    private var unit = 3
    private var orderDeAddress = ""
    private var orderLongla = ""
    private var orderState = -1
    private var depotID = ""
    private var residualWeight = 0f

    private var orderAmount = BigDecimal("0")//订单总金额
    private var customerAmount = BigDecimal("0")//商谈金额
    private var paymentAmount = BigDecimal("0")//支付金额
    private var unpaidAmount = BigDecimal("0")//未付款金额

    private var foodIndexForServerEditBean: FoodIndexForServerEditBean? = null


    /**
     * Builds the order and sends it to the presenter. Every check returns before
     * showProgressDialog, so a rejected form never leaves the progress dialog open.
     */
    private fun addAndModifyFoodData() {
        // Runs first, before foodIndexForServerBean is serialized and its totalAmount is checked
        // below.
        buildData()

        // When foodTypeEdt is hidden, the variety comes from wareHouseTv's text, not from the edit
        // field.
        grainVariety =
            if (foodTypeEdt.visibility != View.VISIBLE) {
                if (wareHouseTv.text.isNullOrBlank())
                    ""
                else
                    wareHouseTv.text.toString()
            } else {
                if (foodTypeEdt.text.isNullOrBlank())
                    ""
                else
                    foodTypeEdt.text.toString()
            }

        orderWeight = Gson().toJson(foodIndexForServerBean)
        // With no first weight, orderWeight is sent as null rather than as the serialized bean.
        if (weight1Edt.text.toString().isNullOrBlank()) {
            orderWeight = null
        }
        // Blank money fields count as zero. Filled fields are parsed exactly as typed.
        orderAmount = if (totalMoneyEdt2.text.isNullOrBlank()) {
            BigDecimal("0")
        } else {
            BigDecimal(totalMoneyEdt2.text.toString())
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
        val customerUserID2 = if (customerUserID.isNullOrBlank()) {
            ""
        } else {
            customerUserID
        }
        val depotAddress = if (addressTv.text.toString().isNullOrBlank()) {
            ""
        } else {
            addressTv.text.toString()
        }
        customerName =
            if (nameEdt.text.isNullOrBlank()) {
                ""
            } else {
                nameEdt.text.toString()
            }
        customerPhone =
            if (phoneEdt.text.isNullOrBlank()) {
                ""
            } else {
                phoneEdt.text.toString()
            }

        if (unpaidAmount < BigDecimal("0")) {
            showToast("未支付金额不能小于零")
            return
        }

        // Money may only be entered once the bean has a non-zero totalAmount.
        if (!paidMoneyEdt.text.isNullOrBlank() || !consultMoneyEdt.text.isNullOrBlank()) {
            if (BigDecimal(foodIndexForServerBean.totalAmount).compareTo(BigDecimal("0")) == 0) {
                showToast("当前订单数据不全，无法结算金额！")
                return
            }
        }

        // When editing, an order that already had a positive negotiated amount cannot be saved
        // with a blank or non-positive one.
        foodIndexForServerEditBean?.let {
            if (BigDecimal(foodIndexForServerEditBean!!.customerAmount) > BigDecimal("0")) {
                if (consultMoneyEdt.text.isNullOrBlank() || customerAmount <= BigDecimal("0")) {
                    showToast("商谈金额不允许小于等于0")
                    return
                }
            }

        }

        if (nameEdt.text.isNullOrBlank()) {
            showToast("请选择客户")
            return
        }

        if (foodTypeTv.text.isNullOrBlank()) {
            showToast("请选择品类")
            return
        }

        // For example, with a total of 1000, a negotiated amount of 1200 is rejected.
        if (customerAmount > orderAmount) {
            showToast("商谈金额不可以大于总金额！")
            return
        }

        // A warehouse is required only for order type "1" when the stored user_depot is "2".
        if (orderType == "1" && SharedPreferencesTools.getInstance(applicationContext)
                .getStringValue("user_depot", "") == "2"
        ) {
            if (wareHouseTv.text.isNullOrBlank()) {
                showToast("请选择仓库")
                return
            }
        }
        if (orderType == "1") {
            var myWeight1 = if (weight1Edt.text.isNullOrBlank()) {
                0f
            } else {
                weight1Edt.text.toString().toFloat()
            }

            var myWeight2 = if (weight2Edt.text.isNullOrBlank()) {
                0f
            } else {
                weight2Edt.text.toString().toFloat()
            }
            // Only new orders are checked against stock. The net weight is weight1 minus weight2,
            // so 1000 - 200 = 800 needs residualWeight of at least 800.
            if (foodIndexForServerEditBean == null) {
                //新增订单
                if (residualWeight < myWeight1 - myWeight2) {
                    showToast("剩余重量不足")
                    return
                }
            }
        }
        showProgressDialog("正在提交数据...")

        getPresenter().addAndModifyOutputFood(
            orderID,
            orderType,
            orderNum,
            customerName,
            customerUserID2,
            customerPhone,
            carID,
            carEdt.text.toString(),
            depotID,
            grainType.toString(),
            grainVariety,
            unit.toString(),
            cashUnit.toString(),
            orderDeAddress,
            orderLongla,
            orderWeight,
            orderAmount.toString(),
            customerAmount.toString(),
            paymentAmount.toString(),
            unpaidAmount.toString(),
            orderState.toString(),
            depotAddress
        )
    }

    /**
     * Null means no weight is sent.
     */
    private var orderWeight: String? = null

    private fun showCashUnitDialog() {
        // Preselection relies on cash unit codes 1 to 3 matching list positions 0 to 2.
        cashUnitDialog = SelectCashUnitDialog(this, cashUnitTypeList, selectPosition = cashUnit - 1)
        cashUnitDialog?.setOnSelectedListener(object : SelectCashUnitDialog.OnSelectedListener {
            override fun onSelected(position: Int, o: Any) {
                var bean = o as CashUnitBean
                cashUnitTv.text = bean.cashUnitName
                cashUnit = bean.cashUnitCode

                // This is keyed by list position, so the ratios must stay in the same order as
                // cashUnitTypeList. Each ratio turns a price into 元/斤. One 公斤 is 2 斤, giving 0.5.
                // One 吨 is 2000 斤, giving 0.0005, so 3000 元/吨 × 0.0005 = 1.5 元/斤.
                when (position) {
                    0 -> {
                        cashUnitRatio = "1"
                    }
                    1 -> {
                        cashUnitRatio = "0.5"

                    }
                    2 -> {
                        cashUnitRatio = "0.0005"
                    }
                }
                // Recomputes the total after the ratio changes so it reflects the new unit.
                automaticTotalMoney()
            }

        })
        cashUnitDialog?.show()
    }
}
