package com.renrora.daliangbao.activity.outputFood3

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.outputFood3.present.AddOutputFoodNewPresent
import com.renrora.daliangbao.activity.outputFood3.view.AddOutputFoodNewView
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.NoStockFoodIndexForServerOrderWeight
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import java.math.BigDecimal

class AddOutputFoodNewAct : BaseActivity<AddOutputFoodNewView, AddOutputFoodNewPresent>(), AddOutputFoodNewView {

    /**
     * Defaults are per ton. The cash ratios are 1, 0.5 and 0.0005 for 元/斤, 元/公斤 and 元/吨, i.e. 1/1,
     * 1/2 and 1/2000 of a 斤, and 2000 is 斤 per ton.
     */
    var cashUnitRatio = "0.0005"//默认是吨位
    var weightUnitRatio = "2000"
    var cashUnit: Int = 3
    var unit = 3


    var foodIndexForServerEditBean: FoodIndexForServerEditBean? = null
    var grainType: Int = 0
    var isInEditting: Boolean = false
    var residualWeight: Float = 0f
    @BindView(R.id.date_tv)
    lateinit var dateTv: TextView
    @BindView(R.id.select_car_img)
    lateinit var selectCarImg: ImageView
    @BindView(R.id.car_edt)
    lateinit var carEdt: EditText
    @BindView(R.id.ware_house_tv)
    lateinit var wareHouseTv: TextView
    @BindView(R.id.select_food_img)
    lateinit var selectFoodImg: ImageView
    @BindView(R.id.address_tv)
    lateinit var addressTv: TextView
    @BindView(R.id.select_customer_img)
    lateinit var selectCustomerImg: ImageView
    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText
    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText
    @BindView(R.id.delete_img)
    lateinit var deleteImg: ImageView
    @BindView(R.id.total_total_money_tv)
    lateinit var totalMoneyEdt2: TextView
    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText
    @BindView(R.id.unpaid_money_edt)
    lateinit var unpaidMonetEdt: EditText

    @BindView(R.id.food_1_rb)
    lateinit var food1RB: RadioButton
    @BindView(R.id.food_2_rb)
    lateinit var food2RB: RadioButton
    @BindView(R.id.food_type_edt)
    lateinit var foodTypeEdt: EditText
    @BindView(R.id.food_type_tv)
    lateinit var foodTypeTv: TextView
    @BindView(R.id.consult_money_edt)
    lateinit var consultMoneyEdt: EditText
    @BindView(R.id.select_cash_unit_img)
    lateinit var cashSelectImg: ImageView
    @BindView(R.id.cash_unit_tv)
    lateinit var cashUnitTv: TextView
    @BindView(R.id.weight_edt)
    lateinit var weightEdt: EditText
    @BindView(R.id.price_edt)
    lateinit var priceEdt: EditText
    @BindView(R.id.weight1_edt)
    lateinit var weight1Edt: EditText
    @BindView(R.id.weight2_edt)
    lateinit var weight2Edt: EditText
    @BindView(R.id.weight3_edt)
    lateinit var weight3Edt: EditText
    @BindView(R.id.weight4_edt)
    lateinit var weight4Edt: EditText
    @BindView(R.id.user_tips_layout)
    lateinit var userTipsLayout: RelativeLayout
    @BindView(R.id.user_tips_name)
    lateinit var userTipsNameTv: TextView
    @BindView(R.id.food_type_radio_group)
    lateinit var foodTypeRG: RadioGroup

    var userID: String = ""
    var orderType: String = ""
    var orderNum: String = ""
    var customerName: String = ""
    var customerUserID: String = ""
    var customerPhone: String = ""
    var carID: String = ""

    var orderAmount: BigDecimal = BigDecimal("0")
    var qualityID = ""
    var orderWeightID = ""
    var depotID = ""

    // Fills the form from the edit bean and locks the fields that may not be changed
    private fun showEditData() {
        dateTv.setText(foodIndexForServerEditBean?.crttime)
        nameEdt.setText(foodIndexForServerEditBean?.customerName)
        phoneEdt.setText(foodIndexForServerEditBean?.customerPhone)
        carEdt.setText(foodIndexForServerEditBean?.carLicense)
        wareHouseTv.setText(foodIndexForServerEditBean?.depotName)
        // A blank depot name falls back to the grain variety.
        if (wareHouseTv.text.toString().isBlank()) {
            wareHouseTv.setText(foodIndexForServerEditBean?.grainVariety)
        }
        foodTypeEdt.setText(foodIndexForServerEditBean?.grainVariety)

        // Only the exact text "0.00" is cleared. A value rendered as "0" or "0.0" is shown as it
        // is.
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



        totalMoneyEdt2.setText(foodIndexForServerEditBean?.orderAmount.toString())
        unpaidMonetEdt.setText(foodIndexForServerEditBean?.unpaidAmount.toString())

        // When the bean is present, orderAmount must be non-null and either blank or numeric, or
        // this check throws. The price-unit selector stays clickable only while the order has no
        // amount (no bean, blank, or zero).
        if (foodIndexForServerEditBean == null || foodIndexForServerEditBean?.orderAmount!!.isBlank() || BigDecimal(foodIndexForServerEditBean?.orderAmount).compareTo(
                BigDecimal.ZERO
            ) == 0
        ) {
            cashSelectImg.isClickable = true
        } else {
            cashSelectImg.isClickable = false
        }

        // Defaulting to 0 makes the weight field show "0.0", and residualWeight below reads the
        // same value.
        if (foodIndexForServerEditBean?.carWeight == null) {
            foodIndexForServerEditBean?.carWeight = 0f
        }

        weightEdt.setText(foodIndexForServerEditBean?.carWeight.toString())

        orderType = foodIndexForServerEditBean?.orderOuttype.toString()

        // A null orderOuttype becomes "null" and matches neither branch. Type "1" resets
        // weightUnitRatio to 2000, while type "2" keeps whatever it already holds.
        when(orderType){
            "1" ->{
                foodTypeRG.check(food1RB.getId())
                weightUnitRatio = "2000"
            }
            "2" ->{
                foodTypeRG.check(food2RB.getId())
            }
        }


        // Any other price unit leaves the per-ton defaults in place.
        when(foodIndexForServerEditBean?.orderPriceunit){
            1->{ //元/斤
                cashUnitTv.setText("元/斤")
                cashUnitRatio = "1"
                cashUnit = 1
            }

            2->{ //元/公斤
                cashUnitTv.setText("元/公斤")
                cashUnitRatio = "0.5"
                cashUnit = 2
            }

            3->{ //元/吨
                cashUnitTv.setText("元/吨")
                cashUnitRatio = "0.0005"
                cashUnit = 3
            }
        }


        // Only the first weigh record fills the weight and price fields. An empty list leaves them
        // untouched.
        foodIndexForServerEditBean?.noStockOrderWeightList?.let {
            if (it.size > 0) {
                weight4Edt.setText(it[0].weighNet)
                weight3Edt.setText(it[0].weighSubtract)
                weight2Edt.setText(it[0].weighTare)
                weight1Edt.setText(it[0].weighGross)
                priceEdt.setText(it[0].price)
                qualityID = it[0].qualityID
                orderWeightID = it[0].orderWeightID
                Log.d("=====", "weightUnitRatio:" + weightUnitRatio + "   cashUnitRatio:" + cashUnitRatio)
                showQualityData(foodIndexForServerEditBean?.noStockOrderWeightList)

            }
        }


        when(foodIndexForServerEditBean?.grainType){
            1->foodTypeTv.setText("水稻")
            2->foodTypeTv.setText("小麦")
            3->foodTypeTv.setText("大豆")
            4->foodTypeTv.setText("玉米")
            5->foodTypeTv.setText("其他")
        }

        isInEditting = true
        orderNum = foodIndexForServerEditBean?.orderNumber ?: ""
        // A missing unit becomes 0 here, not the field default of 3. A missing grain type becomes
        // 5, which is shown as 其他.
        unit = foodIndexForServerEditBean?.orderUnit ?: 0
        grainType = foodIndexForServerEditBean?.grainType ?: 5
        customerName = foodIndexForServerEditBean?.customerName ?: ""
        customerUserID = foodIndexForServerEditBean?.customerUserID ?: ""
        customerPhone = foodIndexForServerEditBean?.customerPhone ?: ""
        carID = foodIndexForServerEditBean?.carID ?: ""
        depotID = foodIndexForServerEditBean?.depotID ?: ""
        addressTv.setText(foodIndexForServerEditBean?.orderAddress ?: "")
        residualWeight = foodIndexForServerEditBean?.carWeight ?: 0.00f
        // The tip appears only when a change name is present and changeState is "2".
        if (!foodIndexForServerEditBean?.changeName.isNullOrBlank() && foodIndexForServerEditBean?.changeState == "2") {
            userTipsLayout.setVisibility(View.VISIBLE)
            val ster = resources.getString(R.string.user_tips_name)
            val format = String.format(ster, foodIndexForServerEditBean?.changeName)
            userTipsNameTv.setText(format)
        } else {
            userTipsLayout.setVisibility(View.GONE)
        }
        judgeModifyPermisson(foodIndexForServerEditBean)
        //判断操作权限
        foodIndexForServerEditBean?.noStockOrderWeightList?.let {
            if (it.size > 0) {
                showOperator(foodIndexForServerEditBean)
            }
        }


        // Customer, car, grain and order-type fields are locked for every edited order, whatever
        // the user's rights.
        foodTypeEdt.setEnabled(false)
        selectCarImg.setEnabled(false)
        carEdt.setEnabled(false)
        selectFoodImg.setEnabled(false)
        selectCustomerImg.setEnabled(false)
        nameEdt.setEnabled(false)
        phoneEdt.setEnabled(false)
        deleteImg.setEnabled(false)
        food1RB.setEnabled(false)
        food2RB.setEnabled(false)

        // With no stored id, "1" is used. Only the user whose id matches the order's userID may
        // edit the money fields.
        userID = SharedPreferencesTools.getInstance(this).getStringValue("user_id", "1")
        if (userID != foodIndexForServerEditBean?.userID) {
            consultMoneyEdt.setEnabled(false)
            paidMoneyEdt.setEnabled(false)
            unpaidMonetEdt.setEnabled(false)
        } else {
            consultMoneyEdt.setEnabled(true)
            paidMoneyEdt.setEnabled(true)
            unpaidMonetEdt.setEnabled(true)
        }
        // This runs after the money fields were enabled above, so whatever checkViewClickable
        // changes is not undone in this method.
        if (foodIndexForServerEditBean?.orderState == 1 || foodIndexForServerEditBean?.orderState == 2 || foodIndexForServerEditBean?.changeState == "2"
        ) {
            checkViewClickable()
        }
    }
}
