package com.renrora.daliangbao.activity.inputFood3

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.present.AddInputFoodPresent
import com.renrora.daliangbao.activity.inputFood3.view.AddInputFoodView
import com.renrora.daliangbao.beans.FoodIndexBean
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.core.utils.UtilsBigDecimal
import java.math.BigDecimal

class AddInputFoodAct : BaseActivity<AddInputFoodView, AddInputFoodPresent>(),
    AddInputFoodView {

    private var userID = ""
    var dataList = mutableListOf<FoodIndexBean<Any>>()
    var foodIndexForServerEditBean: FoodIndexForServerEditBean? = null

    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView

    @BindView(R.id.add_tv)
    lateinit var addTv: TextView


    @BindView(R.id.total_total_money_tv)
    lateinit var totalAmountTv: TextView
    @BindView(R.id.consult_money_edt)
    lateinit var consultMoneyEdt: EditText
    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText
    @BindView(R.id.unit_spinner)
    lateinit var unitSpinner: Spinner
    @BindView(R.id.select_cash_unit_img)
    lateinit var cashSelectImg: ImageView
    @BindView(R.id.item_order_total_layout)
    lateinit var itemOrderTotalLayout: LinearLayout


    @BindView(R.id.layout_1)
    lateinit var layout1: LinearLayout

    @BindView(R.id.shadow_view)
    lateinit var shadowView: View

    private var orderAmount = BigDecimal("0")

    private var totalWeight1 = BigDecimal("0")
    private var totalWeight2 = BigDecimal("0")
    private var totalWeight3 = BigDecimal("0")
    private var totalWeight4 = BigDecimal("0")

    /**
     * Kotlin's && binds tighter than ||, so the owner check applies only when orderState is 2.
     * With no bean loaded, every clause is false and the inputs stay editable.
     */
    private fun allUnfocusable() {
        addTv.visibility = View.GONE
        // Lock the payment inputs when the order state or its owner forbids editing here
        if (foodIndexForServerEditBean?.orderState == 1
            || foodIndexForServerEditBean?.changeState == "2"
            || userID != foodIndexForServerEditBean?.userID
            && foodIndexForServerEditBean != null && foodIndexForServerEditBean!!.orderState == 2
        ) {
            paidMoneyEdt.isFocusable = false
            consultMoneyEdt.isFocusable = false
            shadowView.visibility = View.VISIBLE
            addTv.visibility = View.GONE
            saveTv.visibility = View.GONE
        } else {
            shadowView.visibility = View.GONE
            saveTv.visibility = View.VISIBLE
        }

        // Hidden in both branches, whatever the lock state.
        layout1.visibility = View.GONE
    }

    private fun showTotalLayoutOrNot() {
        if (dataList.size > 0) {
            itemOrderTotalLayout.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE, because autoAddStatisticalData tests for INVISIBLE to
            // skip its totals. Run this before that method.
            itemOrderTotalLayout.visibility = View.INVISIBLE
        }
    }

    private fun changeUnitSpinnerClickable() {
        // The unit spinner locks once any item exists, so every item in the list shares the unit
        // chosen first.
        unitSpinner.isEnabled = !(dataList.size > 0)
        if (dataList.size == 0) {
            cashSelectImg.isClickable = true
        } else {
            // Reset to clickable first, so it stays clickable unless some item has a non-blank
            // price other than "0".
            cashSelectImg.isClickable = true
            for (item in dataList) {
                if (item.price!!.isNotBlank() && item.price != "0") {
                    cashSelectImg.isClickable = false
                    break
                }
            }
        }
    }


    /**
     * Totals are cached in the fields below for later use, not only shown.
     */
    private fun autoAddStatisticalData(): Unit {
        if (itemOrderTotalLayout.visibility == View.INVISIBLE) return
        var totalMass = BigDecimal.ZERO
        var totalMold = BigDecimal.ZERO
        var actuallyTotalMass = BigDecimal.ZERO
        var actualMoldNet = BigDecimal.ZERO
        var totalAmount = BigDecimal.ZERO
        for (data in dataList) {
            totalMass = UtilsBigDecimal.add3(totalMass, data.weighGross.toBigDecimal())
            totalMold = UtilsBigDecimal.add3(totalMold, data.weighTare.toBigDecimal())
            actuallyTotalMass =
                UtilsBigDecimal.add3(actuallyTotalMass, data.weighSubtract.toBigDecimal())
            actualMoldNet = UtilsBigDecimal.add3(actualMoldNet, data.weighNet.toBigDecimal())
            totalAmount = UtilsBigDecimal.add3(totalAmount, data.totalMoney.toBigDecimal(), 2)
        }
        // stripTrailingZeros drops padding, so 12.500 shows as "12.5". toPlainString keeps 100 as
        // "100" instead of "1E+2".
        totalWeight1Tv.text = totalMass.stripTrailingZeros().toPlainString()
        totalWeight2Tv.text = totalMold.stripTrailingZeros().toPlainString()
        totalWeight3Tv.text = actuallyTotalMass.stripTrailingZeros().toPlainString()
        totalWeight4Tv.text = actualMoldNet.stripTrailingZeros().toPlainString()
        totalMoneyTv.text = totalAmount.stripTrailingZeros().toPlainString()

        totalWeight1 = totalMass
        totalWeight2 = totalMold
        totalWeight3 = actuallyTotalMass
        totalWeight4 = actualMoldNet
        orderAmount = totalAmount

        bottomStatisticalData(totalAmount)
    }

    private fun bottomStatisticalData(totalAmount: BigDecimal): Unit {
        totalAmountTv.text = totalAmount.stripTrailingZeros().toPlainString()
        // The negotiated amount is cleared only for a new order. An order loaded from the server
        // keeps its value.
        if (foodIndexForServerEditBean == null) {
            consultMoneyEdt.setText("")
        }
    }


    @BindView(R.id.item_order_total_weight1_tv)
    lateinit var totalWeight1Tv: TextView
    @BindView(R.id.item_order_total_weight2_tv)
    lateinit var totalWeight2Tv: TextView
    @BindView(R.id.item_order_total_weight3_tv)
    lateinit var totalWeight3Tv: TextView
    @BindView(R.id.item_order_total_weight4_tv)
    lateinit var totalWeight4Tv: TextView
    @BindView(R.id.item_order_total_total_money_tv)
    lateinit var totalMoneyTv: TextView
}
