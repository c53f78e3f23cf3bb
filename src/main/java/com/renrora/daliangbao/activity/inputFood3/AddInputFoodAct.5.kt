package com.renrora.daliangbao.activity.inputFood3

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.present.AddInputFoodPresent
import com.renrora.daliangbao.activity.inputFood3.view.AddInputFoodView
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean

class AddInputFoodAct : BaseActivity<AddInputFoodView, AddInputFoodPresent>(), AddInputFoodView {

    @BindView(R.id.date_tv)
    lateinit var dateTv: TextView

    @BindView(R.id.address_tv)
    lateinit var addressTv: TextView

    @BindView(R.id.select_customer_img)
    lateinit var selectCustomerImg: ImageView

    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText

    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText

    @BindView(R.id.select_ware_house_img)
    lateinit var selectCarImg: ImageView

    @BindView(R.id.ware_house_edt)
    lateinit var carEdt: EditText

    @BindView(R.id.food_type_tv)
    lateinit var foodTypeTv: TextView

    @BindView(R.id.select_food_img)
    lateinit var selectFoodImg: ImageView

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

    @BindView(R.id.unit_spinner)
    lateinit var unitSpinner: Spinner

    @BindView(R.id.cash_unit_tv)
    lateinit var cashUnitTv: TextView

    @BindView(R.id.delete_img)
    lateinit var deleteImg: ImageView

    @BindView(R.id.user_tips_layout)
    lateinit var userTipsLayout: RelativeLayout

    @BindView(R.id.user_tips_name)
    lateinit var userTipsNameTv: TextView

    var foodIndexForServerEditBean: FoodIndexForServerEditBean? = null

    var grainType: Int = 0
    private var unit: Int = 0
    private var userID = ""
    private var orderNum = ""
    private var customerName = ""
    private var customerUserID = ""
    private var customerPhone = ""
    private var depotID = ""
    var cashUnit = 3
    var cashUnitRatio = "0.0005"

    /**
     * Fills the form from foodIndexForServerEditBean to edit an existing order and locks the
     * fields that identify it.
     */
    private fun showEditData() {
        dateTv.text = foodIndexForServerEditBean?.crttime
        nameEdt.setText(foodIndexForServerEditBean?.customerName)
        phoneEdt.setText(foodIndexForServerEditBean?.customerPhone)
        carEdt.setText(foodIndexForServerEditBean?.depotName)
        foodTypeEdt.setText(foodIndexForServerEditBean?.grainVariety)
        // Only the exact text "0.00" clears the field; any other text is shown as is.
        if (foodIndexForServerEditBean?.customerAmount.toString() == "0.00") {
            consultMoneyEdt.setText("")
        } else {
            consultMoneyEdt.setText(foodIndexForServerEditBean?.customerAmount.toString())
        }
        if (foodIndexForServerEditBean?.paymentAmount.toString() == "0.00") {
            paidMoneyEdt.setText("")
        } else {
            paidMoneyEdt.setText(foodIndexForServerEditBean?.paymentAmount.toString())
        }
        totalMoneyTv.text = foodIndexForServerEditBean?.orderAmount.toString()
        unpaidMonetEdt.setText(foodIndexForServerEditBean?.unpaidAmount.toString())

        // 修改单独显示用户修改的部分，判断变更人是否为空
        if (foodIndexForServerEditBean?.changeName != null && !foodIndexForServerEditBean!!.changeName!!.isBlank() && foodIndexForServerEditBean?.changeState == "2") { // 不为空则当前单已经被修改
            userTipsLayout.visibility = View.VISIBLE
            userTipsNameTv.text = String.format(resources.getString(R.string.user_tips_name), foodIndexForServerEditBean?.changeName)
        } else { // 为空则当前单未被修改
            userTipsLayout.visibility = View.GONE
        }

        // Grain types outside 1..5 leave the label unchanged.
        when (foodIndexForServerEditBean?.grainType) {
            1 -> foodTypeTv.text = "水稻"
            2 -> foodTypeTv.text = "小麦"
            3 -> foodTypeTv.text = "大豆"
            4 -> foodTypeTv.text = "玉米"
            5 -> foodTypeTv.text = "其他"
        }

        // orderUnit 1..3 maps to spinner positions 0..2; other values leave the selection
        // unchanged.
        when (foodIndexForServerEditBean?.orderUnit) {
            1 -> unitSpinner.setSelection(0)
            2 -> unitSpinner.setSelection(1)
            3 -> unitSpinner.setSelection(2)
        }

        // Ratios are per jin: a kilogram is 2 jin, so 0.5; a ton is 2000 jin, so 1/2000 = 0.0005.
        // Any other orderPriceunit keeps the current unit, which starts as ton.
        when (foodIndexForServerEditBean?.orderPriceunit) {
            1 -> {
                cashUnitTv.text = "元/斤"
                cashUnitRatio = "1"
                cashUnit = 1
            }
            2 -> {
                cashUnitTv.text = "元/公斤"
                cashUnitRatio = "0.5"
                cashUnit = 2
            }
            3 -> {
                cashUnitTv.text = "元/吨"
                cashUnitRatio = "0.0005"
                cashUnit = 3
            }

        }

        orderNum = foodIndexForServerEditBean?.orderNumber ?: ""
        // Missing values fall back to ton (3) and the "其他" grain type (5).
        unit = foodIndexForServerEditBean?.orderUnit ?: 3
        grainType = foodIndexForServerEditBean?.grainType ?: 5
        customerName = foodIndexForServerEditBean?.customerName ?: ""
        customerUserID = foodIndexForServerEditBean?.customerUserID.toString() ?: ""
        customerPhone = foodIndexForServerEditBean?.customerPhone ?: ""
        depotID = foodIndexForServerEditBean?.depotID ?: ""
        addressTv.text = foodIndexForServerEditBean?.orderAddress ?: ""

        // Customer, depot and grain fields identify the order and are never editable here.
        foodTypeEdt.isEnabled = false
        selectCarImg.isEnabled = false
        selectFoodImg.isEnabled = false
        selectCustomerImg.isEnabled = false
        nameEdt.isEnabled = false
        phoneEdt.isEnabled = false
        deleteImg.isEnabled = false
        // Amounts stay editable only when the current userID equals the order's userID.
        if (userID != foodIndexForServerEditBean?.userID) {
            consultMoneyEdt.isEnabled = false
            paidMoneyEdt.isEnabled = false
            unpaidMonetEdt.isEnabled = false
        } else {
            consultMoneyEdt.isEnabled = true
            paidMoneyEdt.isEnabled = true
            unpaidMonetEdt.isEnabled = true
        }
        // 控制spinner可点击问题
        changeUnitSpinnerClickable()

        // 订单状态为1或2，或单据已被修改时全部不可编辑
        if (foodIndexForServerEditBean?.orderState == 1 || foodIndexForServerEditBean?.orderState == 2 || foodIndexForServerEditBean?.changeState == "2") {
            // Runs after the amount fields are enabled for the order's own user, so a locked order
            // stays read-only even for that user.
            allUnfocusable()
        }

    }

}
