package com.renrora.daliangbao.activity.outputFood3

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectCashUnitDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectDepotDTODialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectFoodDialog
import com.renrora.daliangbao.activity.outputFood3.present.AddOutputFoodNewPresent
import com.renrora.daliangbao.activity.outputFood3.view.AddOutputFoodNewView
import com.renrora.daliangbao.beans.CashUnitBean
import com.renrora.daliangbao.beans.FoodIndexForServerBean
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.FoodTypeBean
import com.renrora.daliangbao.beans.PaymentRecordBean
import com.renrora.daliangbao.beans.SelectDepotDTO
import com.renrora.daliangbao.beans.UserDataBean

import java.math.BigDecimal

/**
 * Activity that adds a new output-food order.
 * It declares the bound views, the dialogs and the order state used by the screen.
 */
class AddOutputFoodNewAct: BaseActivity<AddOutputFoodNewView, AddOutputFoodNewPresent>(), AddOutputFoodNewView {

    /**
     * Filled in by ButterKnife when the views are bound. Reading any of these lateinit views
     * before then throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.date_tv)
    lateinit var dateTv: TextView

    @BindView(R.id.user_tips_name)
    lateinit var userTipsNameTv: TextView

    @BindView(R.id.user_tips_layout)
    lateinit var userTipsLayout: RelativeLayout

    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText

    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText

    @BindView(R.id.car_edt)
    lateinit var carEdt: EditText

    @BindView(R.id.address_tv)
    lateinit var addressTv: TextView

    @BindView(R.id.depot_name_tv)
    lateinit var depotNameTipsTv: TextView

    @BindView(R.id.ware_house_layout)
    lateinit var wareHouseLayout: LinearLayout

    @BindView(R.id.food_type_radio_group)
    lateinit var foodTypeRG: RadioGroup

    @BindView(R.id.food_1_rb)
    lateinit var food1RB: RadioButton

    @BindView(R.id.food_2_rb)
    lateinit var food2RB: RadioButton

    @BindView(R.id.weight_edt)
    lateinit var weightEdt: EditText

    @BindView(R.id.food_type_tv)
    lateinit var foodTypeTv: TextView

    @BindView(R.id.quality_img)
    lateinit var qualityImg: ImageView

    @BindView(R.id.food_stytle_layout)
    lateinit var foodStytleLayout: LinearLayout

    @BindView(R.id.show_quality_layout)
    lateinit var showQualityLayout: LinearLayout

    @BindView(R.id.weight1_edt)
    lateinit var weight1Edt: EditText

    @BindView(R.id.weight2_edt)
    lateinit var weight2Edt: EditText

    @BindView(R.id.weight3_edt)
    lateinit var weight3Edt: EditText

    @BindView(R.id.weight4_edt)
    lateinit var weight4Edt: EditText

    @BindView(R.id.weight1_operator)
    lateinit var weight1OperatorTv: TextView

    @BindView(R.id.weight2_operator)
    lateinit var weight2OperatorTv: TextView

    @BindView(R.id.weight3_operator)
    lateinit var weight3OperatorTv: TextView

    @BindView(R.id.food_type_layout)
    lateinit var foodTypeLayout: LinearLayout

    @BindView(R.id.food_type_edt)
    lateinit var foodTypeEdt: EditText

    @BindView(R.id.weight_layout)
    lateinit var weightLayout: LinearLayout

    @BindView(R.id.rice_layout)
    lateinit var riceLayout: ViewGroup

    @BindView(R.id.wheat_layout)
    lateinit var wheatLayout: ViewGroup

    @BindView(R.id.soybean_layout)
    lateinit var soybeanLayout: ViewGroup

    @BindView(R.id.corn_layout)
    lateinit var cornLayout: ViewGroup

    @BindView(R.id.price_edt)
    lateinit var priceEdt: EditText

    @BindView(R.id.price_operator)
    lateinit var priceOperatorTv: TextView

    @BindView(R.id.cash_unit_tv)
    lateinit var cashUnitTv: TextView

    @BindView(R.id.select_cash_unit_img)
    lateinit var cashSelectImg: ImageView

    @BindView(R.id.consult_money_edt)
    lateinit var consultMoneyEdt: EditText

    @BindView(R.id.total_total_money_tv)
    lateinit var totalMoneyEdt2: TextView

    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText

    @BindView(R.id.unpaid_money_edt)
    lateinit var unpaidMonetEdt: EditText

    @BindView(R.id.payment_record_layout)
    lateinit var paymentRecordLayout: LinearLayout

    @BindView(R.id.delete_img)
    lateinit var deleteImg: ImageView

    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView

    @BindView(R.id.ware_house_tv)
    lateinit var wareHouseTv: TextView

    @BindView(R.id.select_customer_img)
    lateinit var selectCustomerImg: ImageView

    @BindView(R.id.select_car_img)
    lateinit var selectCarImg: ImageView

    @BindView(R.id.select_food_img)
    lateinit var selectFoodImg: ImageView

    @BindView(R.id.select_ware_house_img)
    lateinit var selectWareHouseImg: ImageView

    @BindView(R.id.shadow_view)
    lateinit var shadowView: View

    /**
     * This is lateinit like the views, so it must be assigned before its first read or it throws.
     */
    private lateinit var userDataBean: UserDataBean

    private var riceSpinnerSelectedView: View?  = null
    private var wheatSpinnerSelectedView: View? = null
    private var soybeanSpinnerSelectedView: View? = null
    private var cornSpinnerSelectedView: View? = null

    /**
     * Starts at 0, which matches no id in foodTypeList because those ids run from 1 to 5.
     */
    private var grainType = 0

    private var isFood1RBChecked = false

    private var isShowQualityLayout = false

    private var hasDepot = false

    //true :编辑模式
    //false :添加模式
    private var isInEditting = false

    private var residualWeight = 0f

    /**
     * The ids follow list order from 1 to 5, so the id of each entry is its index plus one.
     */
    private val foodTypeList = mutableListOf(
        FoodTypeBean("水稻", 1),
        FoodTypeBean("小麦", 2),
        FoodTypeBean("大豆", 3),
        FoodTypeBean("玉米", 4),
        FoodTypeBean("其他", 5)
    )

    /**
     * The ids run from 1 to 3 in list order. The last entry, id 3, is the one cashUnit starts on.
     */
    private val cashUnitTypeList = mutableListOf(
        CashUnitBean("元/斤", 1),
        CashUnitBean("元/公斤", 2),
        CashUnitBean("元/吨", 3)
    )

    private var foodTypeDialog: SelectFoodDialog? = null

    private var cashUnitDialog: SelectCashUnitDialog? = null

    private var depotDTODialog: SelectDepotDTODialog? = null

    private var userID: String = ""

    /**
     * This bean is never null. The edit bean below is nullable and starts empty.
     */
    private var foodIndexForServerBean = FoodIndexForServerBean()
    private var orderWeight: String? = null
    private var foodIndexForServerEditBean: FoodIndexForServerEditBean? = null

    private var isEnable = true

    private var orderID = ""
    private var orderType = ""
    private var orderNum = ""
    private var customerName = ""
    private var customerUserID = ""
    private var customerPhone = ""
    private var carID = ""
    private var grainVariety = ""
    /**
     * Both units start at 3. For cashUnit that is the last entry of cashUnitTypeList.
     */
    private var unit = 3
    private var cashUnit = 3
    /**
     * The two ratios are held as text. 0.0005 is 1/2000, the reciprocal of weightUnitRatio, so
     * changing one default without the other breaks that pairing.
     */
    private var weightUnitRatio = "2000"
    private var cashUnitRatio = "0.0005"
    private var orderDeAddress = ""
    private var orderLongla = ""
    /**
     * Money is held as BigDecimal so sums stay exact in decimal, unlike the Float residualWeight.
     * BigDecimal("0") has scale 0.
     */
    private var orderAmount = BigDecimal("0")
    private var customerAmount = BigDecimal("0")
    private var paymentAmount = BigDecimal("0")
    private var unpaidAmount = BigDecimal("0")
    private var orderState = -1
    private var allState = ""

    private var qualityID = ""
    private var orderWeightID = ""

    private var isRiceSpinnerFirst = true
    private var isWheatSpinnerFirst = true
    private var isSoybeanSpinnerFirst = true
    private var isCornSpinnerFirst = true

    /**
     * Typed as a read-only List, so nothing can add to it through this property even though it
     * starts as a mutable list.
     */
    private var depotDTOList: List<SelectDepotDTO> = mutableListOf()

    private var depotID: String = ""

    private var paymentRecordBean = PaymentRecordBean()

    /**
     * Starts true, so saving is allowed until this flag is cleared.
     */
    private var saveCanClick = true
}
