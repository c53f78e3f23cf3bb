package com.renrora.daliangbao.activity.inputFood3

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.adapter.FoodIndexNewAdapter
import com.renrora.daliangbao.activity.inputFood3.dialog.EditFoodIndexDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectCashUnitDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectDepotDTODialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectFoodDialog
import com.renrora.daliangbao.activity.inputFood3.present.AddInputFoodPresent
import com.renrora.daliangbao.activity.inputFood3.view.AddInputFoodView
import com.renrora.daliangbao.beans.CashUnitBean
import com.renrora.daliangbao.beans.FoodIndexBean
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.FoodTypeBean
import com.renrora.daliangbao.beans.PaymentRecordBean
import com.renrora.daliangbao.beans.SelectDepotDTO
import com.renrora.daliangbao.beans.UserDataBean
import java.math.BigDecimal

class AddInputFoodAct : BaseActivity<AddInputFoodView, AddInputFoodPresent>(), AddInputFoodView {

    /**
     * ButterKnife's generated binder cannot set private fields, so these bound views stay
     * non-private lateinit. Reading one before binding throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.layout_1)
    lateinit var layout1: LinearLayout

    @BindView(R.id.shadow_view)
    lateinit var shadowView: View

    @BindView(R.id.user_tips_layout)
    lateinit var userTipsLayout: RelativeLayout

    @BindView(R.id.user_tips_name)
    lateinit var userTipsNameTv: TextView

    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText

    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText

    @BindView(R.id.address_tv)
    lateinit var addressTv: TextView

    @BindView(R.id.food_type_tv)
    lateinit var foodTypeTv: TextView

    @BindView(R.id.weight1_edt)
    lateinit var weight1Edt: EditText//毛重

    @BindView(R.id.weight2_edt)
    lateinit var weight2Edt: EditText//皮重

    @BindView(R.id.weight3_edt)
    lateinit var weight3Edt: EditText//净重

    @BindView(R.id.price_edt)
    lateinit var priceEdt: EditText//价格

    @BindView(R.id.total_total_money_tv)
    lateinit var totalAmountTv: TextView//合计总金额

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.recycler_view_head_layout)
    lateinit var recyclerViewHeadLayout: LinearLayout

    @BindView(R.id.add_tv)
    lateinit var addTv: TextView

    @BindView(R.id.item_order_total_layout)
    lateinit var itemOrderTotalLayout: LinearLayout

    @BindView(R.id.item_order_total_weight1_tv)
    lateinit var totalWeight1Tv: TextView//毛重小计

    @BindView(R.id.item_order_total_weight2_tv)
    lateinit var totalWeight2Tv: TextView//皮重小计

    @BindView(R.id.item_order_total_weight3_tv)
    lateinit var totalWeight3Tv: TextView//净重小计

    @BindView(R.id.item_order_total_weight4_tv)
    lateinit var totalWeight4Tv: TextView//小计价格

    @BindView(R.id.item_order_total_total_money_tv)
    lateinit var totalMoneyTv: TextView//订单小计

    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView

    @BindView(R.id.consult_money_edt)
    lateinit var consultMoneyEdt: EditText//协商金额

    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText//已付金额

    @BindView(R.id.unpaid_money_edt)
    lateinit var unpaidMonetEdt: EditText//未付金额

    @BindView(R.id.select_customer_img)
    lateinit var selectCustomerImg: ImageView

    @BindView(R.id.select_ware_house_img)
    lateinit var selectCarImg: ImageView

    @BindView(R.id.select_food_img)
    lateinit var selectFoodImg: ImageView

    @BindView(R.id.date_tv)
    lateinit var dateTv: TextView

    @BindView(R.id.delete_img)
    lateinit var deleteImg: ImageView

    @BindView(R.id.ware_house_edt)
    lateinit var carEdt: EditText

    @BindView(R.id.food_type_edt)
    lateinit var foodTypeEdt: EditText

    @BindView(R.id.select_cash_unit_img)
    lateinit var cashSelectImg: ImageView

    @BindView(R.id.unit_spinner)
    lateinit var unitSpinner: Spinner

    @BindView(R.id.cash_unit_tv)
    lateinit var cashUnitTv: TextView

    @BindView(R.id.show_quality_layout)
    lateinit var showQualityLayout: LinearLayout

    @BindView(R.id.quality_img)
    lateinit var qualityImg: ImageView

    @BindView(R.id.rice_layout)
    lateinit var riceLayout: ViewGroup

    @BindView(R.id.wheat_layout)
    lateinit var wheatLayout: ViewGroup

    @BindView(R.id.soybean_layout)
    lateinit var soybeanLayout: ViewGroup

    @BindView(R.id.corn_layout)
    lateinit var cornLayout: ViewGroup

    @BindView(R.id.ware_house_layout)
    lateinit var wareHouseLayout: LinearLayout

    @BindView(R.id.payment_record_layout)
    lateinit var paymentRecordLayout: LinearLayout

    private var userID: String = ""
    /**
     * This must be assigned before its first read, because a lateinit read throws instead of
     * yielding null.
     */
    private lateinit var userDataBean: UserDataBean
    /**
     * The codes run 1 to 5 in list order, so each code is its position plus one. A grainType of 0
     * matches no entry.
     */
    private val foodTypeList: MutableList<FoodTypeBean> = mutableListOf(
            FoodTypeBean("水稻", 1),
            FoodTypeBean("小麦", 2),
            FoodTypeBean("大豆", 3),
            FoodTypeBean("玉米", 4),
            FoodTypeBean("其他", 5))
    /**
     * The codes run 1 to 3. The default cashUnit of 3 picks the last entry, 元/吨.
     */
    private val cashUnitTypeList: MutableList<CashUnitBean> = mutableListOf(
            CashUnitBean("元/斤", 1),
            CashUnitBean("元/公斤", 2),
            CashUnitBean("元/吨", 3))

    //data
    private var dataList: MutableList<FoodIndexBean<Any>> = mutableListOf()

    private var unit: Int = 0
    private var isEnable: Boolean = true

    private var grainType: Int = 0

    private var orderID: String = ""
    private var orderNum: String = ""
    private var customerName: String = ""
    private var customerUserID: String = ""
    private var customerPhone: String = ""
    private var depotID: String = ""
    private var grainVariety: String = ""
    private var cashUnit = 3
    /**
     * The two ratio defaults multiply to exactly 1 (2000 × 0.0005). They are held as strings, and
     * BigDecimal(String) keeps 0.0005 exact where a Double would not.
     */
    private var weightUnitRatio = "2000"
    private var cashUnitRatio = "0.0005"
    private var orderDeAddress: String = ""
    private var orderLongla: String = ""
    private var orderWeight: String = ""
    /**
     * All amounts and totals start at zero with scale 0. BigDecimal.equals also compares scale, so
     * 0 and 0.00 are unequal there, while compareTo treats them as the same.
     */
    private var orderAmount: BigDecimal = BigDecimal("0")//订单总价
    private var customerAmount: BigDecimal = BigDecimal("0")//买方协商
    private var paymentAmount: BigDecimal = BigDecimal("0")//已付款数
    private var unpaidAmount: BigDecimal = BigDecimal("0")//未付款数
    private var orderState: Int = -1
    private var totalWeight1: BigDecimal = BigDecimal("0")//总毛重
    private var totalWeight2: BigDecimal = BigDecimal("0")//总皮重
    private var totalWeight3: BigDecimal = BigDecimal("0")//总净重
    private var totalWeight4: BigDecimal = BigDecimal("0")//总价格 ，以元为单位

    private var adapter: FoodIndexNewAdapter? = null
    private var riceSpinnerSelectedView: View? = null
    private var wheatSpinnerSelectedView: View? = null
    private var soybeanSpinnerSelectedView: View? = null
    private var cornSpinnerSelectedView: View? = null
    /**
     * -1 is never a valid list index, so it cannot be taken for a real row.
     */
    private var dialogPosition = -1
    private var isRiceSpinnerFirst: Boolean = true
    private var isWheatSpinnerFirst: Boolean = true
    private var isSoybeanSpinnerFirst: Boolean = true
    private var isCornSpinnerFirst: Boolean = true
    private var isShowQualityLayout = false

    //  dialog
    var editFoodIndexDialog: EditFoodIndexDialog? = null
    private var foodTypeDialog: SelectFoodDialog? = null
    private var cashUnitDialog: SelectCashUnitDialog? = null
    private var depotDTODialog: SelectDepotDTODialog? = null
    private var foodIndexForServerEditBean: FoodIndexForServerEditBean? = null
    /**
     * An empty list alone does not show whether the list was ever requested. hasRequestNetForDepot
     * records that separately.
     */
    private var depotDTOList = mutableListOf<SelectDepotDTO>()

    private var paymentRecordBean = PaymentRecordBean()


    private var hasRequestNetForDepot: Boolean = false//是否网络请求过 堆场列表

    private var needAddDepot: Boolean = true
    private var saveCanClick: Boolean = true
    var hasSetCashUnit: Boolean = false
}
