/*
 * Drives one screen that creates a grain output order or, when an orderID extra is given, loads
 * and edits an existing one through AddOutputFoodNewPresent, with the activity acting as its own
 * view. In add mode the form starts empty and stamped with the current time. In edit mode
 * getFoodDetailSuccess fills the form through showEditData and then locks fields by order state,
 * change state and the user who entered each value. Text watchers chain the numbers: weights 1 to
 * 3 give weight 4, weight 4 and price give the total, and total, agreed and paid amounts give the
 * unpaid amount. Saving runs buildData, then the checks in addAndModifyFoodData, then the
 * presenter call.
 */
package com.renrora.daliangbao.activity.outputFood3

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.SelectCarAct
import com.renrora.daliangbao.activity.inputFood3.SelectCustomerNewAct
import com.renrora.daliangbao.activity.inputFood3.dialog.PaymentRecordDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectCashUnitDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectDepotDTODialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectFoodDialog
import com.renrora.daliangbao.activity.outputFood3.present.AddOutputFoodNewPresent
import com.renrora.daliangbao.activity.outputFood3.view.AddOutputFoodNewView
import com.renrora.daliangbao.beans.AddressBookBean
import com.renrora.daliangbao.beans.AddressDetail
import com.renrora.daliangbao.beans.CashUnitBean
import com.renrora.daliangbao.beans.FoodIndexForServerBean
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.FoodTypeBean
import com.renrora.daliangbao.beans.NoStockFoodIndexForServerOrderWeight
import com.renrora.daliangbao.beans.PaymentRecordBean
import com.renrora.daliangbao.beans.PaymentRecordItemBean
import com.renrora.daliangbao.beans.SelectDepotDTO
import com.renrora.daliangbao.beans.UserCars
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.MoneyValueFilter
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.renrora.daliangbao.core.utils.UtilsBigDecimal
import com.renrora.daliangbao.views.MySpinner
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * Activity that adds a new output-food order.
 * It declares the bound views, the dialogs and the order state used by the screen.
 * Output-food screen. The view bindings are exposed as properties.
 * Screen that is both the activity and its own AddOutputFoodNewView, typed into BaseActivity
 * together with AddOutputFoodNewPresent.
 */
class AddOutputFoodNewAct: BaseActivity<AddOutputFoodNewView, AddOutputFoodNewPresent>(), AddOutputFoodNewView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    /**        /        /        /        /        /        /        /
     * 日期 交易类型
     */
    @BindView(R.id.date_tv)
    lateinit var dateTv: TextView

    /**
     * Filled from R.string.user_tips_name with the edit bean's changeName. Its parent
     * userTipsLayout is shown only when that name is non-blank and changeState is "2".
     */
    @BindView(R.id.user_tips_name)
    lateinit var userTipsNameTv: TextView

    @BindView(R.id.user_tips_layout)
    lateinit var userTipsLayout: RelativeLayout

    /**        /        /        /        /        /        /        /
     * 客户信息
     */
    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText

    /**
     * Locked, like nameEdt, once a picked customer comes back with a non-blank customer ID, and
     * always locked in edit mode. The text is sent as customerPhone on save.
     */
    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText

    /**
     * The text is sent as the car license on save. carID is set only by picking a car, so a typed
     * plate goes out with whatever carID was last picked, or an empty one.
     */
    @BindView(R.id.car_edt)
    lateinit var carEdt: EditText

    /**
     * Shows the located city, district and AOI name, or the loaded order's orderAddress. Its text
     * is sent as depotAddress on save, while orderDeAddress holds only the located value.
     */
    @BindView(R.id.address_tv)
    lateinit var addressTv: TextView

    /**
     * changePageShowState sets this label to 仓库 when the user has a depot and to 品种 otherwise, and
     * hides it for order type 2.
     */
    @BindView(R.id.depot_name_tv)
    lateinit var depotNameTipsTv: TextView

    /**
     * The radio listener makes this visible in both branches. changePageShowState then hides it
     * again for order type 2.
     */
    @BindView(R.id.ware_house_layout)
    lateinit var wareHouseLayout: LinearLayout

    /**
     * Holds the order type: food1RB sets orderType "1" and food2RB sets "2". showEditData checks
     * the stored type here, so the listener reruns for the loaded order.
     */
    @BindView(R.id.food_type_radio_group)
    lateinit var foodTypeRG: RadioGroup

    @BindView(R.id.food_1_rb)
    lateinit var food1RB: RadioButton

    @BindView(R.id.food_2_rb)
    lateinit var food2RB: RadioButton

    // 售卖数量
    @BindView(R.id.weight_edt)
    lateinit var weightEdt: EditText

    /**
     * Shows the grain type name. Save and the quality toggle both refuse to go on while it is
     * blank.
     */
    @BindView(R.id.food_type_tv)
    lateinit var foodTypeTv: TextView

    // 货物评级
    @BindView(R.id.quality_img)
    lateinit var qualityImg: ImageView

    /**
     * Visible in every case except order type 1 without a depot, as changePageShowState sets it.
     */
    @BindView(R.id.food_stytle_layout)
    lateinit var foodStytleLayout: LinearLayout

    /**
     * A click toggles the quality section for the current grainType. See onViewClick.
     */
    @BindView(R.id.show_quality_layout)
    lateinit var showQualityLayout: LinearLayout

    /* ********************************* 绑定值 ********************************* */
    /**
     * Each weight field is bound to its own id, so renaming or removing one in the layout breaks
     * binding for the whole screen.
     * Gross, tare and subtracted weight, in that order. judgeModifyPermisson pairs them with the
     * gross, tare and subtract user ids.
     */
    @BindView(R.id.weight1_edt)
    lateinit var weight1Edt: EditText

    /**
     * Tare weight. It is subtracted from gross for weight 4 and, for new type 1 orders, in the
     * remaining-weight check.
     */
    @BindView(R.id.weight2_edt)
    lateinit var weight2Edt: EditText

    /**
     * Subtracted weight. It is counted in weight 4 but not in the remaining-weight check of
     * addAndModifyFoodData.
     */
    @BindView(R.id.weight3_edt)
    lateinit var weight3Edt: EditText

    /**
     * Net weight, written by automaticTotalWeight whenever weights 1 to 3 change. Its own changes
     * trigger automaticTotalMoney.
     */
    @BindView(R.id.weight4_edt)
    lateinit var weight4Edt: EditText

    /**        /        /        /        /        /        /        /
     * 重量 单价 总价
     */
    @BindView(R.id.weight1_operator)
    lateinit var weight1OperatorTv: TextView

    /**
     * Like the other operator labels, this is INVISIBLE in edit mode, so it keeps its space, and
     * GONE in add mode. showOperator shows it only for a non-blank user name.
     */
    @BindView(R.id.weight2_operator)
    lateinit var weight2OperatorTv: TextView

    @BindView(R.id.weight3_operator)
    lateinit var weight3OperatorTv: TextView

    @BindView(R.id.food_type_layout)
    lateinit var foodTypeLayout: LinearLayout

    /**
     * 粮食类型 车辆
     */
    @BindView(R.id.food_type_edt)
    lateinit var foodTypeEdt: EditText

    /**
     * Shown for order type 1 and hidden for order type 2, in both branches of changePageShowState.
     */
    @BindView(R.id.weight_layout)
    lateinit var weightLayout: LinearLayout

    /**
     * 水稻
     */
    @BindView(R.id.rice_layout)
    lateinit var riceLayout: ViewGroup  //      稻谷

    /**
     * The grain layouts are typed only as ViewGroup, so the layout file may use any container for
     * these ids without changing this class.
     * 小麦
     */
    @BindView(R.id.wheat_layout)
    lateinit var wheatLayout: ViewGroup  //      小麦

    /* ********************************* 绑定view ********************************* */
    /**
     * 大豆
     */
    @BindView(R.id.soybean_layout)
    lateinit var soybeanLayout: ViewGroup  //      大豆

    /**
     * ButterKnife assigns these fields directly, so they must stay non-private. lateinit gives the
     * backing field the property's visibility. Reading any of them before binding throws
     * UninitializedPropertyAccessException.
     * 玉米
     */
    @BindView(R.id.corn_layout)
    lateinit var cornLayout: ViewGroup   //      卖 玉米

    // 售卖单价
    @BindView(R.id.price_edt)
    lateinit var priceEdt: EditText

    @BindView(R.id.price_operator)
    lateinit var priceOperatorTv: TextView

    /**
     * Shows the unit name picked in SelectCashUnitDialog or read from orderPriceunit. cashUnit and
     * cashUnitRatio change together with it.
     */
    @BindView(R.id.cash_unit_tv)
    lateinit var cashUnitTv: TextView

    /**
     * showEditData leaves this clickable only when the loaded order amount is blank or zero, so a
     * priced order keeps its unit.
     */
    @BindView(R.id.select_cash_unit_img)
    lateinit var cashSelectImg: ImageView

    // 卖家谈好付款
    @BindView(R.id.consult_money_edt)
    lateinit var consultMoneyEdt: EditText

    // 合计购买金额
    @BindView(R.id.total_total_money_tv)
    lateinit var totalMoneyEdt2: TextView

    //实际付款金额
    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText

    // 应付款金额
    @BindView(R.id.unpaid_money_edt)
    lateinit var unpaidMonetEdt: EditText

    //付款记录
    @BindView(R.id.payment_record_layout)
    lateinit var paymentRecordLayout: LinearLayout

    /**
     * Clears only the name field. customerUserID and the phone field keep their values.
     */
    @BindView(R.id.delete_img)
    lateinit var deleteImg: ImageView

    /**
     * Hidden, with shadowView shown, when the form is locked. A click is also ignored while
     * saveCanClick is false.
     */
    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView

    /**
     * Shows the chosen depot name, or the depot variety when the name is blank.
     * addAndModifyFoodData reads grainVariety from it when foodTypeEdt is not visible.
     */
    @BindView(R.id.ware_house_tv)
    lateinit var wareHouseTv: TextView

    @BindView(R.id.select_customer_img)
    lateinit var selectCustomerImg: ImageView

    @BindView(R.id.select_car_img)
    lateinit var selectCarImg: ImageView

    @BindView(R.id.select_food_img)
    lateinit var selectFoodImg: ImageView

    // 仓库
    @BindView(R.id.select_ware_house_img)
    lateinit var selectWareHouseImg: ImageView//切换仓库/饲料的image

    /**
     * Shown together with hiding saveTv whenever the form is locked, in unAbleClickAllViews and in
     * checkViewClickable.
     */
    @BindView(R.id.shadow_view)
    lateinit var shadowView: View

    /**
     * Read from shared preferences in init. Its userDepot, together with the separate user_depot
     * preference, decides hasDepot in the radio listener.
     */
    private lateinit var userDataBean: UserDataBean

    /**
     * The four views hold the last view each colour lustre spinner reported. buildData treats a
     * null or INVISIBLE view as no colour lustre chosen.
     */
    private var riceSpinnerSelectedView: View?  = null
    private var wheatSpinnerSelectedView: View? = null
    private var soybeanSpinnerSelectedView: View? = null
    private var cornSpinnerSelectedView: View? = null

    //粮食品种
    /**
     * Starts at 0, which matches no id in foodTypeList because those ids run from 1 to 5.
     * Only values 1 to 4 fill quality fields. With the default 0, none are written.
     */
    private var grainType = 0

    /**
     * True while order type 1 is selected. Only then does picking a grain type fetch depots.
     */
    private var isFood1RBChecked = false

    /**
     * Whether the quality section is open. It is reset to false whenever a new grain type is
     * picked.
     */
    private var isShowQualityLayout = false

    /**
     * True when neither userDataBean.userDepot nor the stored user_depot is "1". Passed to
     * changePageShowState as its first flag.
     */
    private var hasDepot = false

    //true :编辑模式
    //false :添加模式
    private var isInEditting = false

    /**
     * Remaining stock of the picked depot, compared directly with the typed weights. For a new
     * type 1 order, save is refused when gross minus tare exceeds it.
     */
    private var residualWeight = 0f

    /**
     * Codes 1 to 5 match grainType. showFoodTypeDialog opens at index grainType − 1, so the
     * entries must stay in code order.
     */
    private val foodTypeList = mutableListOf(
        FoodTypeBean("水稻", 1),
        FoodTypeBean("小麦", 2),
        FoodTypeBean("大豆", 3),
        FoodTypeBean("玉米", 4),
        FoodTypeBean("其他", 5)
    )

    //单位类型，1元/斤；2元/公斤；3元/吨,这里默认选择吨
    private val cashUnitTypeList = mutableListOf(
        CashUnitBean("元/斤", 1),
        CashUnitBean("元/公斤", 2),
        CashUnitBean("元/吨", 3)
    )

    /**
     * The three dialog fields keep the last dialog created, so onDestroy can dismiss it. Each open
     * builds a new dialog.
     */
    private var foodTypeDialog: SelectFoodDialog? = null

    private var cashUnitDialog: SelectCashUnitDialog? = null

    private var depotDTODialog: SelectDepotDTODialog? = null

    /**
     * Filled from the user_id preference, "1" if missing, in showEditData. It is compared with the
     * order's userID to unlock the money fields.
     */
    private var userID: String = ""

    /**
     * This bean is never null. The edit bean below is nullable and starts empty.
     * One bean is reused on every call. Quality fields set for an earlier grain type stay on it
     * when grainType changes, because only the current type's fields are written.
     */
    private var foodIndexForServerBean = FoodIndexForServerBean()
    /**
     * JSON of foodIndexForServerBean, or null when the gross weight is blank, in which case no
     * weighing record goes out.
     */
    private var orderWeight: String? = null
    /**
     * Null in add mode and set in getFoodDetailSuccess. goBack, the agreed-amount check and the
     * remaining-weight check all read null as add mode.
     */
    private var foodIndexForServerEditBean: FoodIndexForServerEditBean? = null

    /**
     * Read from the isEnable intent extra after the detail loads. False locks the customer, car,
     * type and money inputs through unAbleClickAllViews.
     */
    private var isEnable = true // 仅用用于判断是否可点击

    /**
     * From the orderID intent extra. A blank value selects add mode in init, and the value is sent
     * as it is on save.
     */
    private var orderID = ""
    /**
     * 订单类型
     */
    private var orderType = ""
    /**
     * Set from the loaded order's orderNumber. It stays empty in add mode.
     */
    private var orderNum = ""
    /**
     * 客户用户名,客户真实名
     */
    private var customerName = ""//客户用户名,客户真实名
    /**
     * 客户用户ID
     */
    private var customerUserID = ""//客户用户ID
    /**
     * 客户电话,
     */
    private var customerPhone = ""//客户电话
    /**
     * 车辆ID
     */
    private var carID = ""
    /**
     * Worked out on each save from foodTypeEdt or wareHouseTv.
     */
    private var grainVariety = ""
    /**
     * Sent as the order unit. It starts at 3, and showEditData sets it to orderUnit, or 0 when
     * that is null.
     */
    private var unit = 3
    /**
     * Price unit code 1 to 3 from cashUnitTypeList. showCashUnitDialog opens at cashUnit − 1, so 3
     * selects 元/吨 at index 2.
     */
    private var cashUnit = 3
    /**
     * The two ratios are held as text. 0.0005 is 1/2000, the reciprocal of weightUnitRatio, so
     * changing one default without the other breaks that pairing.
     * Default ratio before any food type is checked. The food 1 branch sets the same value again.
     * Both ratios are parsed with toBigDecimal, so they must stay valid decimal strings.
     */
    private var weightUnitRatio = "2000"
    //这个与上面一一对应，元/吨默认换成元/斤
    /**
     * Defaults are per ton. The cash ratios are 1, 0.5 and 0.0005 for 元/斤, 元/公斤 and 元/吨, i.e. 1/1,
     * 1/2 and 1/2000 of a 斤, and 2000 is 斤 per ton.
     * Must match the default cashUnit of 3 (元/吨), which is position 2 in the ratio table.
     */
    private var cashUnitRatio = "0.0005"//默认是吨位
    /**
     * Set only by a successful location fix with a non-blank address, and sent as the delivery
     * address.
     */
    private var orderDeAddress = ""//配送地
    /**
     * Kept so onDestroy can stop and release the AMap client started in getLocationDatas.
     */
    private var locationClient: AMapLocationClient? = null
    /**
     * JSON of an AddressDetail built from the location fix. It stays empty if no fix succeeds.
     */
    private var orderLongla = ""//经纬度、拼接好的地址
    /**
     * Money is held as BigDecimal so sums stay exact in decimal, unlike the Float residualWeight.
     * BigDecimal("0") has scale 0.
     * 订单总金额
     */
    private var orderAmount = BigDecimal("0")//订单总金额
    /**
     * 客户协商总金额
     */
    private var customerAmount = BigDecimal("0")//商谈金额
    /**
     * 已付款总金额
     */
    private var paymentAmount = BigDecimal("0")//支付金额
    /**
     * 未付款总金额
     */
    private var unpaidAmount = BigDecimal("0")//未付款金额
    /**
     * 订单状态
     */
    private var orderState = -1
    private var allState = ""

    /**
     * qualityID and orderWeightID come from the first weight entry of a loaded order, and
     * buildData copies them into foodIndexForServerBean. Both stay empty in add mode.
     */
    private var qualityID = ""
    private var orderWeightID = ""

    /**
     * Each flag stays true until its spinner reports a selection or showQualityData applies a
     * stored value. While it is true, the reported view is hidden.
     */
    private var isRiceSpinnerFirst = true
    private var isWheatSpinnerFirst = true
    private var isSoybeanSpinnerFirst = true
    private var isCornSpinnerFirst = true

    /**
     * A MutableList: getDepotsWithGrainTypeSuccess refills this same list with clear() and addAll().
     */
    private var depotDTOList: MutableList<SelectDepotDTO> = mutableListOf()

    /**
     * Cleared whenever a depot list arrives. It is then set by a single-depot list, by the depot
     * dialog, or from the loaded order.
     */
    private var depotID: String = ""

    /**
     * Replaced when paymentLog succeeds. A blank price makes the payment record click show a toast
     * instead of the dialog.
     */
    private var paymentRecordBean = PaymentRecordBean()

    /**
     * Set to false just before the presenter call and back to true in both result callbacks, so a
     * second tap cannot submit again while one is pending.
     */
    private var saveCanClick = true

    /**
     * Touches bound views directly, so it needs the ButterKnife bindings in place. It reads
     * orderID, starts the permission request that leads to a location fix, loads the stored user,
     * sets input filters and picks add or edit mode. The radio listener is registered before
     * food1RB is checked, so the type 1 setup runs through that listener.
     */
    @SuppressLint("SimpleDateFormat")
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        orderID = intent.getStringExtra("orderID") ?: ""
        getPermision()
        // getObject gets the JSON of an empty UserDataBean as its default. The code falls back to
        // a new UserDataBean if getObject still returns null.
        userDataBean = SharedPreferencesTools.getInstance(applicationContext).getObject("user_data", Gson().toJson(UserDataBean()), UserDataBean::class.java) ?: UserDataBean()
        initEditTextFilter()
        // In edit mode, operator labels become INVISIBLE so they keep their space until
        // showOperator fills them, and the payment record row is shown. The detail and the payment
        // log are requested one after the other, and their callbacks are handled separately.
        if (orderID.isNotBlank()) {
            showProgressDialog("正在获取数据...")
            presenter.getFoodDetail(orderID)
            weight1OperatorTv.visibility = View.INVISIBLE
            weight2OperatorTv.visibility = View.INVISIBLE
            weight3OperatorTv.visibility = View.INVISIBLE
            priceOperatorTv.visibility = View.INVISIBLE
            paymentRecordLayout.visibility = View.VISIBLE
            presenter.paymentLog(orderID)
        } else {
            // In add mode the date is the current time as yyyy-MM-dd  HH:mm:ss, with two spaces,
            // and the operator labels and payment row are GONE.
            val date = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(Date(System.currentTimeMillis()))
            dateTv.text = date
            weight1OperatorTv.visibility = View.GONE
            weight2OperatorTv.visibility = View.GONE
            weight3OperatorTv.visibility = View.GONE
            priceOperatorTv.visibility = View.GONE
            paymentRecordLayout.visibility = View.GONE
        }
        // Read once here and captured by the listener below, so the listener keeps this value.
        // addAndModifyFoodData reads the preference again.
        val userDepot = SharedPreferencesTools.getInstance(applicationContext).getStringValue("user_depot", "")

        foodTypeRG.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                when (checkedId) {
                    // Order type 1 shows the weight section, locks foodTypeEdt and resets
                    // weightUnitRatio to 2000.
                    food1RB.id -> {
                        isFood1RBChecked = true
                        orderType = "1"
                        weightLayout.visibility = View.VISIBLE
                        foodStytleLayout.visibility = View.VISIBLE
                        foodTypeEdt.isEnabled = false
                        weightUnitRatio = "2000"
                        weightLayout.visibility = View.VISIBLE
                        // hasDepot is true only when neither the bean nor the preference says "1".
                        // wareHouseLayout is made visible in both branches, and
                        // changePageShowState then sets its final state.
                        if (userDataBean.userDepot != "1" && userDepot != "1") {
                            wareHouseLayout.visibility = View.VISIBLE
                            hasDepot = true
                        } else {
                            wareHouseLayout.visibility = View.VISIBLE
                            hasDepot = false
                        }
                        changePageShowState(hasDepot, isFood1RBChecked)
                    }
                    // Order type 2 makes foodTypeEdt editable and hides the weight layout.
                    // weightUnitRatio keeps whatever value it had.
                    food2RB.id -> {
                        isFood1RBChecked = false
                        orderType = "2"
                        weightLayout.visibility = View.GONE
                        foodStytleLayout.visibility = View.VISIBLE
                        foodTypeEdt.isEnabled = true
                        if (userDataBean.userDepot != "1" && userDepot != "1") {
                            wareHouseLayout.visibility = View.VISIBLE
                            hasDepot = true
                        } else {
                            wareHouseLayout.visibility = View.VISIBLE
                            hasDepot = false
                        }
                        changePageShowState(hasDepot, isFood1RBChecked)
                    }
                }
            }
        })
        // When this changes the checked button, the listener above runs, so the default type 1 is
        // set up the same way as a tap.
        foodTypeRG.check(food1RB.id)
        initSpinnerListener()
    }

    /**
     * Hands BaseActivity this activity as the view.
     */
    override fun createView(): AddOutputFoodNewView {
        return this
    }

    override fun createPresenter(): AddOutputFoodNewPresent {
        return AddOutputFoodNewPresent()
    }

    /**
     * Dismisses any dialog still held, then stops and releases the location client and drops the
     * reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        foodTypeDialog?.dismiss()
        depotDTODialog?.dismiss()
        cashUnitDialog?.dismiss()
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        locationClient = null
    }

    /**
     * Locks the customer, car, food type and money inputs and hides save behind shadowView. The
     * weight, price and quality fields are not touched here.
     */
    private fun unAbleClickAllViews() {
        foodTypeEdt.isEnabled = false
        selectCarImg.isEnabled = false
        carEdt.isEnabled = false
        selectFoodImg.isEnabled = false
        selectCustomerImg.isEnabled = false
        nameEdt.isEnabled = false
        phoneEdt.isEnabled = false
        deleteImg.isEnabled = false
        food1RB.isEnabled = false
        food2RB.isEnabled = false
        consultMoneyEdt.isEnabled = false
        paidMoneyEdt.isEnabled = false
        unpaidMonetEdt.isEnabled = false
        shadowView.visibility = View.VISIBLE
        saveTv.visibility = View.GONE
    }

    /**
     * Rice uses paddy_colorlustre_edt, while wheat, soybean and corn share the colorlustre_edt id.
     * Each lookup is scoped to its own layout so it finds that section's spinner.
     */
    private fun initSpinnerListener() {
        val riceSpinner = riceLayout.findViewById<MySpinner>(R.id.paddy_colorlustre_edt)
        initMySpinnerSelectListener(riceSpinner, 1)
        val wheatSpinner = wheatLayout.findViewById<MySpinner>(R.id.colorlustre_edt)
        initMySpinnerSelectListener(wheatSpinner, 2)
        val soybeanSpinner = soybeanLayout.findViewById<MySpinner>(R.id.colorlustre_edt)
        initMySpinnerSelectListener(soybeanSpinner, 3)
        val cornSpinner = cornLayout.findViewById<MySpinner>(R.id.colorlustre_edt)
        initMySpinnerSelectListener(cornSpinner, 4)
    }

    /**
     * Sets one listener per spinner. type 1 to 4 follows the grainType codes and chooses which
     * first-flag and selected-view field the listener updates.
     */
    private fun initMySpinnerSelectListener(mySpinner: MySpinner, type: Int) {
        mySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The first selection of each spinner is the initial default and stays hidden
                val isFirst = when (type) {
                    1 -> isRiceSpinnerFirst
                    2 -> isWheatSpinnerFirst
                    3 -> isSoybeanSpinnerFirst
                    4 -> isCornSpinnerFirst
                    else -> true
                }
                if (isFirst) {
                    view?.visibility = View.INVISIBLE
                } else {
                    view?.visibility = View.VISIBLE
                }
                // The reported view is cast to TextView, so the spinner's item layout must be a
                // TextView.
                if (view != null) {
                    (view as TextView).textSize = 14f
                }
                // A null view returns before the first-flag is cleared, so the next selection is
                // still treated as the first.
                view ?: return
                // Stores the view so buildData can read its visibility. INVISIBLE means only the
                // initial default was reported.
                when (type) {
                    1 -> {
                        isRiceSpinnerFirst = false
                        riceSpinnerSelectedView = view
                    }
                    2 -> {
                        isWheatSpinnerFirst = false
                        wheatSpinnerSelectedView = view
                    }
                    3 -> {
                        isSoybeanSpinnerFirst = false
                        soybeanSpinnerSelectedView = view
                    }
                    4 -> {
                        isCornSpinnerFirst = false
                        cornSpinnerSelectedView = view
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }


    /**
     * RxPermissions emits true here only when all five permissions are granted. Anything less
     * shows 授权失败 and closes the screen, so location starts only after every permission is granted.
     */
    @SuppressLint("CheckResult")
    private fun getPermision() {
        RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(Consumer { granted ->
                    if (granted) {

                        getLocationDatas()
                    } else {
                        Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show()
                        finishActivity()
                    }
                })
    }

    /**
     * Starts one high-accuracy fix with address data and no cache. On errorCode 0 the listener
     * fills addressTv and orderDeAddress from city, district and AOI name, and fills orderLongla
     * with a JSON AddressDetail. Any other errorCode is only logged, and both fields keep their
     * values.
     */
    private fun getLocationDatas() {
        //声明AMapLocationClient类对象
        var mLocationClient: AMapLocationClient? = null
        //声明定位回调监听器
        var mLocationListener = AMapLocationListener { amapLocation ->
            if (amapLocation != null) {
                if (amapLocation.errorCode == 0) {
                    var localAddr = amapLocation.city + amapLocation.district + amapLocation.aoiName
                    // A blank address leaves the text and orderDeAddress unchanged, but the
                    // AddressDetail JSON below is still built.
                    if (localAddr.isNotBlank()) {
                        addressTv.text = localAddr
                        orderDeAddress = localAddr
                    }
                    var addressDetail = AddressDetail()
                    addressDetail.longitude = amapLocation.longitude.toString()
                    addressDetail.latitude = amapLocation.latitude.toString()
                    addressDetail.province = amapLocation.province.toString()
                    addressDetail.city = amapLocation.city.toString()
                    addressDetail.district = amapLocation.district.toString()
                    addressDetail.citycode = amapLocation.cityCode.toString()
                    addressDetail.adcode = amapLocation.adCode.toString()
                    addressDetail.street = amapLocation.street.toString()
                    addressDetail.number = amapLocation.aoiName.toString()
                    addressDetail.address = amapLocation.address.toString()
                    orderLongla = Gson().toJson(addressDetail)
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.errorCode + ", errInfo:"
                            + amapLocation.errorInfo)
                }
            }
        }


        //初始化定位
        mLocationClient = AMapLocationClient(this)
        // Stored so onDestroy can stop and release it.
        locationClient = mLocationClient
        //初始化定位参数
        var mLocationOption = AMapLocationClientOption()
        //设置返回地址信息
        mLocationOption.isNeedAddress = true
        //设置定位监听
        mLocationClient!!.setLocationListener(mLocationListener)
        //设置定位模式为高精度模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置只定位一次
        mLocationOption.isOnceLocation = true
        //关闭缓存机制
        mLocationOption.isLocationCacheEnable = false
        //给定位客户端对象设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient!!.startLocation()
    }


    /**
     * MoneyValueFilter is set up with 4 digits for the three entered weights and with 2 for price,
     * agreed and paid money. Weight 4 and the unpaid field get no filter.
     */
    private fun initEditTextFilter() {
        val weightFilters = arrayOfNulls<InputFilter>(1)
        weightFilters[0] = MoneyValueFilter().setDigits(4)

        val moneyFilters = arrayOfNulls<InputFilter>(1)
        moneyFilters[0] = MoneyValueFilter().setDigits(2)

        weight1Edt.filters = weightFilters
        weight2Edt.filters = weightFilters
        weight3Edt.filters = weightFilters
        priceEdt.filters = moneyFilters
        consultMoneyEdt.filters = moneyFilters
        paidMoneyEdt.filters = moneyFilters
    }

    /**
     * The first flag picks the label and icon: 仓库 with the warehouse icon, or 品种 with the food
     * icon. The second flag picks visibility. Order type 2 hides the label, weight and warehouse
     * rows whatever the first flag is. Order type 1 shows them, and hides foodStytleLayout only
     * when there is no depot.
     */
    private fun changePageShowState(isFoodOrWareHouseView: Boolean, isFood1RBChecked: Boolean) {
        // Clears the background first, so the resource set below replaces it.
        selectWareHouseImg.setBackgroundResource(0)
        if (isFoodOrWareHouseView) {
            depotNameTipsTv.text = "仓库"
            selectWareHouseImg.setBackgroundResource(R.mipmap.ic_ware_house_4)
            if (isFood1RBChecked) {
                depotNameTipsTv.visibility = View.VISIBLE
                foodStytleLayout.visibility = View.VISIBLE
                weightLayout.visibility = View.VISIBLE
                wareHouseLayout.visibility = View.VISIBLE
            } else {
                depotNameTipsTv.visibility = View.GONE
                foodStytleLayout.visibility = View.VISIBLE
                weightLayout.visibility = View.GONE
                wareHouseLayout.visibility = View.GONE
            }
        } else {
            depotNameTipsTv.text = "品种"
            selectWareHouseImg.setBackgroundResource(R.mipmap.ic_select_food)
            if (isFood1RBChecked) {
                depotNameTipsTv.visibility = View.VISIBLE
                foodStytleLayout.visibility = View.GONE
                weightLayout.visibility = View.VISIBLE
                wareHouseLayout.visibility = View.VISIBLE
            } else {
                depotNameTipsTv.visibility = View.GONE
                foodStytleLayout.visibility = View.VISIBLE
                weightLayout.visibility = View.GONE
                wareHouseLayout.visibility = View.GONE
            }
        }
    }

    // Fills the form from the edit bean and locks the fields that may not be changed
    private fun showEditData() {
        dateTv.setText(foodIndexForServerEditBean?.crttime)
        nameEdt.setText(foodIndexForServerEditBean?.customerName)
        phoneEdt.setText(foodIndexForServerEditBean?.customerPhone)
        carEdt.setText(foodIndexForServerEditBean?.carLicense)
        wareHouseTv.setText(foodIndexForServerEditBean?.depotName)
        // Falls back to the grain variety when the depot name is blank, as the depot pickers do.
        if (wareHouseTv.text.toString().isBlank()) {
            wareHouseTv.setText(foodIndexForServerEditBean?.grainVariety)
        }
        foodTypeEdt.setText(foodIndexForServerEditBean?.grainVariety)

        // Only the exact text "0.00" clears the field, so its hint shows; a zero written as "0" is
        // shown as it is. Each setText here fires setMoneyData.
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



        // When the order has a weight entry, these values are replaced below: filling weights and
        // price triggers automaticTotalMoney and then setMoneyData.
        totalMoneyEdt2.setText(foodIndexForServerEditBean?.orderAmount.toString())
        unpaidMonetEdt.setText(foodIndexForServerEditBean?.unpaidAmount.toString())

        // A blank or zero order amount leaves the unit picker usable. Any other amount fixes the
        // unit.
        if (foodIndexForServerEditBean == null || foodIndexForServerEditBean?.orderAmount!!.isBlank() || BigDecimal(foodIndexForServerEditBean?.orderAmount).compareTo(
                BigDecimal.ZERO
            ) == 0
        ) {
            cashSelectImg.isClickable = true
        } else {
            cashSelectImg.isClickable = false
        }

        // A null carWeight is written back as 0 on the bean, so the text and residualWeight below
        // read 0.0.
        if (foodIndexForServerEditBean?.carWeight == null) {
            foodIndexForServerEditBean?.carWeight = 0f
        }

        weightEdt.setText(foodIndexForServerEditBean?.carWeight.toString())

        // orderOuttype goes through toString, so a null becomes "null" and matches neither branch
        // below.
        orderType = foodIndexForServerEditBean?.orderOuttype.toString()

        // Checking the radio button reruns the order type listener, which sets orderType,
        // weightUnitRatio and visibility. This runs before the weights are filled, so the ratio is
        // in place when the totals are recomputed.
        when(orderType){
            "1" ->{
                foodTypeRG.check(food1RB.getId())
                weightUnitRatio = "2000"
            }
            "2" ->{
                foodTypeRG.check(food2RB.getId())
            }
        }


        // The price unit is also set before the weights, because filling price and weight below
        // recomputes the total with cashUnitRatio. An unknown code keeps the current unit, 元/吨 by
        // default.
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


        foodIndexForServerEditBean?.noStockOrderWeightList?.let {
            if (it.size > 0) {
                // weight4 is written first. Each setText on weight 3, 2 and 1 then fires
                // getTotalWeight, which rewrites weight4 from those three fields, and price last
                // fires automaticTotalMoney.
                weight4Edt.setText(it[0].weighNet)
                weight3Edt.setText(it[0].weighSubtract)
                weight2Edt.setText(it[0].weighTare)
                weight1Edt.setText(it[0].weighGross)
                priceEdt.setText(it[0].price)
                // Kept so buildData sends this entry's ids back with the edited values.
                qualityID = it[0].qualityID
                orderWeightID = it[0].orderWeightID
                Log.d("=====", "weightUnitRatio:" + weightUnitRatio + "   cashUnitRatio:" + cashUnitRatio)
                // Only the first entry of noStockOrderWeightList is read here and in every other
                // method of this class that reads the list.
                showQualityData(foodIndexForServerEditBean?.noStockOrderWeightList)

            }
        }


        // Codes follow foodTypeList. Any other value leaves the label as it was.
        when(foodIndexForServerEditBean?.grainType){
            1->foodTypeTv.setText("水稻")
            2->foodTypeTv.setText("小麦")
            3->foodTypeTv.setText("大豆")
            4->foodTypeTv.setText("玉米")
            5->foodTypeTv.setText("其他")
        }

        isInEditting = true
        orderNum = foodIndexForServerEditBean?.orderNumber ?: ""
        // A null orderUnit becomes 0 here, not the default 3. A null grainType becomes 5, which
        // shows no quality section.
        unit = foodIndexForServerEditBean?.orderUnit ?: 0
        grainType = foodIndexForServerEditBean?.grainType ?: 5
        customerName = foodIndexForServerEditBean?.customerName ?: ""
        customerUserID = foodIndexForServerEditBean?.customerUserID ?: ""
        customerPhone = foodIndexForServerEditBean?.customerPhone ?: ""
        carID = foodIndexForServerEditBean?.carID ?: ""
        depotID = foodIndexForServerEditBean?.depotID ?: ""
        // Puts the stored address in place of any located address. A location fix that arrives
        // later overwrites it again.
        addressTv.setText(foodIndexForServerEditBean?.orderAddress ?: "")
        // Remaining weight starts from the order's carWeight. It is only checked on save in add
        // mode.
        residualWeight = foodIndexForServerEditBean?.carWeight ?: 0.00f
        if (!foodIndexForServerEditBean?.changeName.isNullOrBlank() && foodIndexForServerEditBean?.changeState == "2") {
            userTipsLayout.setVisibility(View.VISIBLE)
            val ster = resources.getString(R.string.user_tips_name)
            val format = String.format(ster, foodIndexForServerEditBean?.changeName)
            userTipsNameTv.setText(format)
        } else {
            userTipsLayout.setVisibility(View.GONE)
        }
        // Enables or disables each weight and price field by who entered it. It runs before
        // checkViewClickable, so the locks applied there win.
        judgeModifyPermisson(foodIndexForServerEditBean)
        //判断操作权限
        foodIndexForServerEditBean?.noStockOrderWeightList?.let {
            if (it.size > 0) {
                showOperator(foodIndexForServerEditBean)
            }
        }


        // Customer, car, food type and order type cannot change on an existing order.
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

        // The stored user_id, "1" if missing, must equal the order's userID for the money fields
        // to be editable.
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
        // Orders in state 1 or 2, or with changeState "2", also get their weights, price and
        // quality inputs locked.
        if (foodIndexForServerEditBean?.orderState == 1 || foodIndexForServerEditBean?.orderState == 2 || foodIndexForServerEditBean?.changeState == "2"
        ) {
            checkViewClickable()
        }
    }


    // Disables the quality inputs and shows the operator names for each weighing step.
    private fun checkViewClickable() {
        findViewById<EditText>(R.id.paddy_rough_edt).isEnabled = false

        unClickQualityLayout()

        // Weights and price are locked whoever entered them, overriding what judgeModifyPermisson
        // set.
        weight1Edt.isEnabled = false
        weight2Edt.isEnabled = false
        weight3Edt.isEnabled = false
        weight4Edt.isEnabled = false
        priceEdt.isEnabled = false
        // Payment inputs are locked for order state 1, change state "2",
        // or order state 2 when the order belongs to another user
        if (foodIndexForServerEditBean?.orderState == 1
                || foodIndexForServerEditBean?.changeState == "2"
                || (userID != foodIndexForServerEditBean?.userID
                        && foodIndexForServerEditBean?.orderState == 2)) {
            // paidMoneyEdt is made non-focusable rather than disabled, while consultMoneyEdt is
            // disabled. The overlay and the hidden save button cover the rest.
            paidMoneyEdt.isFocusable = false
            consultMoneyEdt.isEnabled = false
            shadowView.visibility = View.VISIBLE
            saveTv.visibility = View.GONE
        }
    }
    /**
     * Disables every quality input and colour lustre spinner in all four grain sections, whichever
     * section is shown. Wheat, soybean and corn share ids such as water_edt, so each lookup is
     * scoped to its own layout.
     */
    private fun unClickQualityLayout() {
        riceLayout.findViewById<EditText>(R.id.paddy_rough_edt).isEnabled = false
        riceLayout.findViewById<EditText>(R.id.paddy_finerice_edt).isEnabled = false
        riceLayout.findViewById<EditText>(R.id.paddy_impurity_edt).isEnabled = false
        riceLayout.findViewById<EditText>(R.id.paddy_water_edt).isEnabled = false
        riceLayout.findViewById<EditText>(R.id.paddy_yellow_rice_edt).isEnabled = false
        riceLayout.findViewById<EditText>(R.id.paddy_roughout_edt).isEnabled = false
        riceLayout.findViewById<EditText>(R.id.paddy_blend_edt).isEnabled = false
        riceLayout.findViewById<MySpinner>(R.id.paddy_colorlustre_edt).isEnabled = false

        wheatLayout.findViewById<EditText>(R.id.density_edt).isEnabled = false
        wheatLayout.findViewById<EditText>(R.id.imperfect_edt).isEnabled = false
        wheatLayout.findViewById<EditText>(R.id.total_edt).isEnabled = false
        wheatLayout.findViewById<EditText>(R.id.mineral_edt).isEnabled = false
        wheatLayout.findViewById<EditText>(R.id.water_edt).isEnabled = false
        wheatLayout.findViewById<MySpinner>(R.id.colorlustre_edt).isEnabled = false

        soybeanLayout.findViewById<EditText>(R.id.complete_edt).isEnabled = false
        soybeanLayout.findViewById<EditText>(R.id.damage_edt).isEnabled = false
        soybeanLayout.findViewById<EditText>(R.id.heat_damage_edt).isEnabled = false
        soybeanLayout.findViewById<EditText>(R.id.impurity_edt).isEnabled = false
        soybeanLayout.findViewById<EditText>(R.id.water_edt).isEnabled = false
        soybeanLayout.findViewById<MySpinner>(R.id.colorlustre_edt).isEnabled = false

        cornLayout.findViewById<EditText>(R.id.density_edt).isEnabled = false
        cornLayout.findViewById<EditText>(R.id.imperfect_edt).isEnabled = false
        cornLayout.findViewById<EditText>(R.id.mildew_edt).isEnabled = false
        cornLayout.findViewById<EditText>(R.id.impurity_edt).isEnabled = false
        cornLayout.findViewById<EditText>(R.id.water_edt).isEnabled = false
        cornLayout.findViewById<MySpinner>(R.id.colorlustre_edt).isEnabled = false

    }
    /**
     * The first entry is read with !!, so callers must pass a non-empty list; showEditData checks
     * the size first. Each label shows the user who entered gross, tare, subtract and price.
     */
    private fun showOperator(foodIndexBean: FoodIndexForServerEditBean?) {
        if (foodIndexBean == null)
            return
        getString(R.string.operator)


        showOperatorTv(weight1OperatorTv,foodIndexBean.noStockOrderWeightList!![0].weighGrossUserName ?: "")
        showOperatorTv(weight2OperatorTv,foodIndexBean.noStockOrderWeightList!![0].weighTareUserName ?: "")
        showOperatorTv(weight3OperatorTv,foodIndexBean.noStockOrderWeightList!![0].weighSubtractUserName ?: "")
        showOperatorTv(priceOperatorTv, foodIndexBean.noStockOrderWeightList!![0].priceUserName?:"")
    }

    // Fills the input fields of the rice, wheat, soybean and corn sections from a bean,
    // sets the spinner positions, and shows the operator name labels for each section.
    private fun judgeModifyPermisson(foodIndexBean: FoodIndexForServerEditBean?){
        // Compares the stored user_id with the recorded user for gross, tare, subtract and price
        // in the first entry. Weight 4 is not touched. An order with no entries leaves all four
        // fields as they are.
        foodIndexBean ?: return
        val myUserId = SharedPreferencesTools.getInstance(this@AddOutputFoodNewAct).getStringValue("user_id", "1")
        foodIndexBean.noStockOrderWeightList?.firstOrNull()?.let {
            changeEditTextEnable(myUserId, it.weighGrossUserID, weight1Edt)
            changeEditTextEnable(myUserId, it.weighTareUserID, weight2Edt)
            changeEditTextEnable(myUserId, it.weighSubtractUserID, weight3Edt)
            changeEditTextEnable(myUserId, it.priceUserID, priceEdt)
        }
    }

    // A field with no recorded user is editable; otherwise only by the user who entered it.
    private fun changeEditTextEnable(myUserId: String, weighGrossUserID: String?, weighGrossEdt: EditText) {
        if (weighGrossUserID.isNullOrBlank()) {
            weighGrossEdt.isEnabled = true
        }else{
            weighGrossEdt.isEnabled = myUserId == weighGrossUserID
        }
    }

    /**
     * Fills all four grain sections from the first entry, not only the section for grainType, and
     * needs a non-empty list. A colour lustre of "3" selects spinner position 2, and buildData
     * adds 1 back, so it is saved again as "3".
     */
    private fun showQualityData(noStockOrderWeightList: List<NoStockFoodIndexForServerOrderWeight>?){

        noStockOrderWeightList?.let {
            riceLayout.findViewById<EditText>(R.id.paddy_rough_edt).setText(it[0].paddyRough)
            riceLayout.findViewById<EditText>(R.id.paddy_finerice_edt).setText(it[0].paddyFinerice)
            riceLayout.findViewById<EditText>(R.id.paddy_impurity_edt).setText(it[0].paddyImpurity)
            riceLayout.findViewById<EditText>(R.id.paddy_water_edt).setText(it[0].paddyWater)
            riceLayout.findViewById<EditText>(R.id.paddy_yellow_rice_edt).setText(it[0].paddyYellowrice)
            riceLayout.findViewById<EditText>(R.id.paddy_roughout_edt).setText(it[0].paddyRoughout)
            riceLayout.findViewById<EditText>(R.id.paddy_blend_edt).setText(it[0].paddyBlend)
            // Clearing the first-flag before setSelection makes the spinner show this stored value
            // instead of hiding it as the initial default. Blank values and the text "null" are
            // skipped.
            if(!it[0].paddyColorlustre.isNullOrBlank() && it[0].paddyColorlustre != "null"){
                isRiceSpinnerFirst = false
                riceLayout.findViewById<MySpinner>(R.id.paddy_colorlustre_edt).setSelection(it[0].paddyColorlustre.toInt()-1)
            }
            showRiceOperatorTv(it[0])

            wheatLayout.findViewById<EditText>(R.id.density_edt).setText(it[0].wheatDensity)
            wheatLayout.findViewById<EditText>(R.id.imperfect_edt).setText(it[0].wheatImperfect)
            wheatLayout.findViewById<EditText>(R.id.total_edt).setText(it[0].wheatTotal)
            wheatLayout.findViewById<EditText>(R.id.mineral_edt).setText(it[0].wheatMineral)
            wheatLayout.findViewById<EditText>(R.id.water_edt).setText(it[0].wheatWater)
            if(!it[0].wheatColorlustre.isNullOrBlank() && it[0].wheatColorlustre != "null"){
                isWheatSpinnerFirst = false
                wheatLayout.findViewById<MySpinner>(R.id.colorlustre_edt).setSelection(it[0].wheatColorlustre.toInt()-1)
            }
            showWheatOperatorTv(it[0])

            soybeanLayout.findViewById<EditText>(R.id.complete_edt).setText(it[0].soybeanComplete)
            soybeanLayout.findViewById<EditText>(R.id.damage_edt).setText(it[0].soybeanDamage)
            soybeanLayout.findViewById<EditText>(R.id.heat_damage_edt).setText(it[0].soybeanHeatdamage)
            soybeanLayout.findViewById<EditText>(R.id.impurity_edt).setText(it[0].soybeanImpurity)
            soybeanLayout.findViewById<EditText>(R.id.water_edt).setText(it[0].soybeanWater)
            if(!it[0].soybeanColorlustre.isNullOrBlank() && it[0].soybeanColorlustre != "null") {
                isSoybeanSpinnerFirst = false
                soybeanLayout.findViewById<MySpinner>(R.id.colorlustre_edt).setSelection(it[0].soybeanColorlustre.toInt()-1)
            }
            showSoyBeanOperatorTv(it[0])

            cornLayout.findViewById<EditText>(R.id.density_edt).setText(it[0].maizeDensity)
            cornLayout.findViewById<EditText>(R.id.imperfect_edt).setText(it[0].maizeImperfect)
            cornLayout.findViewById<EditText>(R.id.mildew_edt).setText(it[0].maizeMildew)
            cornLayout.findViewById<EditText>(R.id.impurity_edt).setText(it[0].maizeImpurity)
            cornLayout.findViewById<EditText>(R.id.water_edt).setText(it[0].maizeWater)
            if(!it[0].maizeColorlustre.isNullOrBlank() && it[0].maizeColorlustre != "null") {
                isCornSpinnerFirst = false
                cornLayout.findViewById<MySpinner>(R.id.colorlustre_edt).setSelection(it[0].maizeColorlustre.toInt()-1)
            }
            showCornOperatorTv(it[0])
        }
    }

    /**
     * A blank name returns without touching the label, so it keeps its initial visibility.
     * Otherwise the name is put into R.string.operator and the label is shown.
     */
    private fun showOperatorTv(operatorTv: TextView, userName: String){
        if(userName.isNullOrBlank()){
            return
        }
        val string = getString(R.string.operator)
        if(!userName.isNullOrBlank()){
            operatorTv.visibility = View.VISIBLE
            operatorTv.text = String.format(string, userName)
        }
    }


    /**
     * Each user name goes through showOperatorTv. The colour lustre label is handled inline with
     * getString(id, name), which formats the string itself.
     */
    private fun showCornOperatorTv(bean: NoStockFoodIndexForServerOrderWeight){
        showOperatorTv(cornLayout.findViewById(R.id.density_operator), bean.maizeDensityUserName ?: "")
        showOperatorTv(cornLayout.findViewById(R.id.imperfect_operator), bean.maizeImperfectUserName ?: "")
        showOperatorTv(cornLayout.findViewById(R.id.mildew_operator), bean.maizeMildewUserName ?: "")
        showOperatorTv(cornLayout.findViewById(R.id.impurity_operator), bean.maizeImpurityUserName ?: "")
        showOperatorTv(cornLayout.findViewById(R.id.water_operator), bean.maizeWaterUserName ?: "")
        if(!bean.maizeColorlustreUserName.isNullOrBlank()){
            cornLayout.findViewById<TextView>(R.id.colorlustre_operator).visibility = View.VISIBLE
            cornLayout.findViewById<TextView>(R.id.colorlustre_operator).text = String.format(getString(R.string.operator, bean.maizeColorlustreUserName ?: ""))
        }
    }

    /* ******************************************************************************************
     *                                                                                          *
     *                                      数据加载显示                                          *
     *                                                                                          *
     ****************************************************************************************** */
    /**
     * 显示大豆的操作人de名称
     */
    @SuppressLint("SetTextI18n")
    private fun showSoyBeanOperatorTv(mResponse: NoStockFoodIndexForServerOrderWeight) {
        // Same pattern as corn, using the soybean user names of the first weight entry.
        showOperatorTv(
            soybeanLayout.findViewById<TextView>(R.id.complete_operator),
            mResponse.soybeanCompleteUserName ?: ""
        )
        showOperatorTv(
            soybeanLayout.findViewById<TextView>(R.id.damage_operator),
            mResponse.soybeanDamageUserName ?: ""
        )
        showOperatorTv(
            soybeanLayout.findViewById<TextView>(R.id.heat_damage_operator),
            mResponse.soybeanHeatdamageUserName ?: ""
        )
        showOperatorTv(
            soybeanLayout.findViewById<TextView>(R.id.impurity_operator),
            mResponse.soybeanImpurityUserName ?: ""
        )
        showOperatorTv(
            soybeanLayout.findViewById<TextView>(R.id.water_operator),
            mResponse.soybeanWaterUserName ?: ""
        )
        if (!mResponse.soybeanColorlustreUserName.isNullOrBlank()) {
            soybeanLayout.findViewById<TextView>(R.id.colorlustre_operator).visibility =
                View.VISIBLE
            soybeanLayout.findViewById<TextView>(R.id.colorlustre_operator).text =
                String.format(
                    getString(R.string.operator, mResponse.soybeanColorlustreUserName ?: "")
                )
        }
    }

    /**
     * 显示小麦的操作人de名称
     */
    @SuppressLint("SetTextI18n")
    private fun showWheatOperatorTv(mResponse: NoStockFoodIndexForServerOrderWeight) {
        // Same pattern as corn, using the wheat user names and the total and mineral labels.
        showOperatorTv(
            wheatLayout.findViewById<TextView>(R.id.density_operator),
            mResponse.wheatDensityUserName ?: ""
        )
        showOperatorTv(
            wheatLayout.findViewById<TextView>(R.id.imperfect_operator),
            mResponse.wheatImperfectUserName ?: ""
        )
        showOperatorTv(
            wheatLayout.findViewById<TextView>(R.id.total_operator),
            mResponse.wheatTotalUserName ?: ""
        )
        showOperatorTv(
            wheatLayout.findViewById<TextView>(R.id.mineral_operator),
            mResponse.wheatMineralUserName ?: ""
        )
        showOperatorTv(
            wheatLayout.findViewById<TextView>(R.id.water_operator),
            mResponse.wheatWaterUserName ?: ""
        )
        if (!mResponse.wheatColorlustreUserName.isNullOrBlank()) {
            wheatLayout.findViewById<TextView>(R.id.colorlustre_operator).visibility =
                View.VISIBLE
            wheatLayout.findViewById<TextView>(R.id.colorlustre_operator).text =
                String.format(
                    getString(R.string.operator, mResponse.wheatColorlustreUserName ?: "")
                )
        }
    }

    /**
     * 显示糙米的操作人de名称
     */
    @SuppressLint("SetTextI18n")
    private fun showRiceOperatorTv(mResponse: NoStockFoodIndexForServerOrderWeight) {
        // Rice labels use paddy_-prefixed ids, unlike the ids shared by the other three sections.
        showOperatorTv(
            riceLayout.findViewById<TextView>(R.id.paddy_rough_operator),
            mResponse.paddyRoughUserName ?: ""
        )
        showOperatorTv(
            riceLayout.findViewById<TextView>(R.id.paddy_finerice_operator),
            mResponse.paddyFinericeUserName ?: ""
        )
        showOperatorTv(
            riceLayout.findViewById<TextView>(R.id.paddy_impurity_operator),
            mResponse.paddyImpurityUserName ?: ""
        )
        showOperatorTv(
            riceLayout.findViewById<TextView>(R.id.paddy_water_operator),
            mResponse.paddyWaterUserName ?: ""
        )
        showOperatorTv(
            riceLayout.findViewById<TextView>(R.id.paddy_yellow_rice_operator),
            mResponse.paddyYellowriceUserName ?: ""
        )
        showOperatorTv(
            riceLayout.findViewById<TextView>(R.id.paddy_roughout_operator),
            mResponse.paddyRoughoutUserName ?: ""
        )
        showOperatorTv(
            riceLayout.findViewById<TextView>(R.id.paddy_blend_operator),
            mResponse.paddyBlendUserName ?: ""
        )
        if (!mResponse.paddyColorlustreUserName.isNullOrBlank()) {
            riceLayout.findViewById<TextView>(R.id.paddy_colorlustre_operator).visibility =
                View.VISIBLE
            riceLayout.findViewById<TextView>(R.id.paddy_colorlustre_operator).text =
                String.format(
                    getString(R.string.operator, mResponse.paddyColorlustreUserName ?: "")
                )
        }
    }

    /**
     * 自动设置总重量
     */
    private fun automaticTotalWeight() {
        // Blank fields count as 0. UtilsBigDecimal.sub3 is applied to gross and tare, and then to
        // that result and the subtracted weight. The result is written without trailing zeros in
        // plain form, so 12.5000 shows as 12.5 and no exponent appears.
        var startWeight = BigDecimal("0")
        if (!weight1Edt.text.isBlank()) {
            startWeight = BigDecimal(weight1Edt.text.toString())
        }
        var addWeight = BigDecimal("0")
        if (!weight2Edt.text.isBlank()) {
            addWeight = BigDecimal(weight2Edt.text.toString())
        }
        var outWeight = BigDecimal("0")
        if (!weight3Edt.text.isBlank()) {
            outWeight = BigDecimal(weight3Edt.text.toString())
        }
        val weightOut = UtilsBigDecimal.sub3(UtilsBigDecimal.sub3(startWeight, addWeight), outWeight)
        // This setText fires getTotalMoney through weight 4's text watcher.
        weight4Edt.setText(weightOut.stripTrailingZeros().toPlainString())
    }

    // Total money = weightUnitRatio * cashUnitRatio * weight * price
    private fun automaticTotalMoney() {
        // The default ratios give 2000 × 0.0005 = 1, so a weight of 3 at 2500 元/吨 totals 7500.
        // With 元/斤 the ratio is 2000, so 3 at 1.2 totals 7200. The ratio is computed before the
        // blank check, so both ratio strings must parse even when the result is 0.
        val unitRatio = UtilsBigDecimal.mul3(
            BigDecimal(weightUnitRatio),
            BigDecimal(cashUnitRatio),
            4
        )
        if (weight4Edt.text.isBlank() || priceEdt.text.isBlank()) {
            // Writing "0" still fires setMoneyData, so the unpaid amount follows the total.
            totalMoneyEdt2.text = "0"
            return
        }
        // The inner product is passed 10 and the outer one 2 as the last argument of mul3. The
        // text is then stripped, so 7500.00 shows as 7500.
        totalMoneyEdt2.text = UtilsBigDecimal.mul3(
            unitRatio,
            UtilsBigDecimal.mul3(
                BigDecimal(weight4Edt.text.toString()),
                BigDecimal(priceEdt.text.toString()),
                10,
            ),
            2
        ).stripTrailingZeros().toPlainString()
    }

    /**
     * An empty list returns without a message. Picking a depot fills the name or variety, the
     * variety, depotID, the remaining weight text and residualWeight, so depotWeight must parse as
     * a float.
     */
    private fun showDepotDTODialog(depotDTOS: List<SelectDepotDTO>) {
        if (depotDTOS.isEmpty()) {
            return
        }
        depotDTODialog = SelectDepotDTODialog(this, depotDTOS)
        depotDTODialog?.setOnSelectedListener(object : SelectDepotDTODialog.OnSelectedListener {
            override fun onSelected(position: Int, o: Any) {
                val depotDTO = o as SelectDepotDTO
                wareHouseTv.text = depotDTO.depotName
                if (depotDTO.depotName.isBlank()) {
                    wareHouseTv.text = depotDTO.depotVariety
                }
                foodTypeEdt.setText(depotDTO.depotVariety)
                depotID = depotDTO.depotID
                weightEdt.setText(depotDTO.depotWeight)
                residualWeight = depotDTO.depotWeight.toFloat()
            }
        })
        depotDTODialog?.show()
    }

    /**
     * Opens a fresh dialog on each call with the loaded records and price.
     */
    private fun showPaymentRecordDialog(paymentRecordItemBeans: List<PaymentRecordItemBean>, price: String) {
        val dialog = PaymentRecordDialog(this, paymentRecordItemBeans, price, true)
        dialog.show()
    }

    /**
     * 动态改变优质粮油的布局
     */
    private fun changeQualityLayout(
        riceVisible: Boolean,
        soybeanVisible: Boolean,
        wheatVisible: Boolean,
        cornVisible: Boolean,
    ) {
        // Parameters run rice, soybean, wheat, corn, which is not grainType order (wheat is 2,
        // soybean is 3). showQualityLayout passes them to match.
        riceLayout.visibility = if (riceVisible) View.VISIBLE else View.GONE
        soybeanLayout.visibility = if (soybeanVisible) View.VISIBLE else View.GONE
        wheatLayout.visibility = if (wheatVisible) View.VISIBLE else View.GONE
        cornLayout.visibility = if (cornVisible) View.VISIBLE else View.GONE
    }

    /**
     * 通过粮种显示不同的优质粮油布局
     */
    private fun showQualityLayout() {
        // grainType 5 hides all four sections. 0 matches no branch and leaves visibility as it is.
        when (grainType) {
            1 -> {
                changeQualityLayout(true, false, false, false)
            }

            2 -> {
                changeQualityLayout(false, false, true, false)
            }

            3 -> {
                changeQualityLayout(false, true, false, false)
            }

            4 -> {
                changeQualityLayout(false, false, false, true)
            }

            5 -> {
                changeQualityLayout(false, false, false, false)
            }

        }
    }

    /**
     * Copies the form into the reused foodIndexForServerBean. Blank weights and price become "0",
     * so weighNet and price are never blank and totalAmount is always recomputed here. weighSort
     * is always "0", and only the quality fields for the current grainType are written.
     */
    private fun buildData() {
        //单选按钮
        foodIndexForServerBean.grainType = grainType.toString()
        foodIndexForServerBean.weighSort = "0"

        //称重单
        foodIndexForServerBean.weighGross = if(weight1Edt.text.toString().isBlank()) "0" else weight1Edt.text.toString()
        foodIndexForServerBean.weighTare = if(weight2Edt.text.toString().isBlank()) "0" else weight2Edt.text.toString()
        foodIndexForServerBean.weighSubtract = if(weight3Edt.text.toString().isBlank()) "0" else weight3Edt.text.toString()
        foodIndexForServerBean.weighNet = if(weight4Edt.text.toString().isBlank()) "0" else weight4Edt.text.toString()

        //单价
        foodIndexForServerBean.price = if(priceEdt.text.toString().isBlank()) "0" else priceEdt.text.toString()
        //质量id
        foodIndexForServerBean.qualityID = qualityID
        //订单重量id
        foodIndexForServerBean.orderWeightID = orderWeightID
        // Same formula as automaticTotalMoney, applied to the text just copied, so totalAmount
        // becomes 0 when weight or price is missing.
        var unitRatio = UtilsBigDecimal.mul3(weightUnitRatio.toBigDecimal(), cashUnitRatio.toBigDecimal(), 4)
        //总金额
        if(!foodIndexForServerBean.weighNet.isBlank() && !foodIndexForServerBean.price.isBlank()){
            foodIndexForServerBean.totalAmount = UtilsBigDecimal.mul3(unitRatio, UtilsBigDecimal.mul3(foodIndexForServerBean.weighNet.toBigDecimal(), foodIndexForServerBean.price.toBigDecimal(), 10), 2).toString()
        }
        // The colour lustre is left empty when its spinner is missing or hidden, unless an edited
        // order has a non-blank value for it in its first entry.
        when (grainType) {
            1 ->
            {//稻谷
             // Rough rice is read with the activity's findViewById. The other rice fields are
             // scoped to riceLayout.
             foodIndexForServerBean.paddyRough = findViewById<EditText>(R.id.paddy_rough_edt).text.toString()
             foodIndexForServerBean.paddyFinerice = riceLayout.findViewById<EditText>(R.id.paddy_finerice_edt).text.toString()
             foodIndexForServerBean.paddyImpurity= riceLayout.findViewById<EditText>(R.id.paddy_impurity_edt).text.toString()
             foodIndexForServerBean.paddyWater= riceLayout.findViewById<EditText>(R.id.paddy_water_edt).text.toString()
             foodIndexForServerBean.paddyYellowrice= riceLayout.findViewById<EditText>(R.id.paddy_yellow_rice_edt).text.toString()
             foodIndexForServerBean.paddyRoughout= riceLayout.findViewById<EditText>(R.id.paddy_roughout_edt).text.toString()
             foodIndexForServerBean.paddyBlend= riceLayout.findViewById<EditText>(R.id.paddy_blend_edt).text.toString()
                // A new order whose rice spinner only reported its initial default has an
                // INVISIBLE selected view and no edit list, so paddyColorlustre is sent empty.
                // Once the user picks a value, the view is VISIBLE and position + 1 is sent. An
                // edit bean with an empty list also sends position + 1.
                if((riceSpinnerSelectedView == null || riceSpinnerSelectedView?.visibility == View.INVISIBLE) && (foodIndexForServerEditBean?.noStockOrderWeightList == null || (foodIndexForServerEditBean!!.noStockOrderWeightList!!.isNotEmpty() && foodIndexForServerEditBean!!.noStockOrderWeightList!![0].paddyColorlustre.isBlank()))){
                    foodIndexForServerBean.paddyColorlustre = ""
                }else{
                 foodIndexForServerBean.paddyColorlustre = (riceLayout.findViewById<MySpinner>(R.id.paddy_colorlustre_edt).selectedItemPosition + 1).toString()
                }
            }
            2 ->
            {//小麦
             foodIndexForServerBean.wheatDensity = wheatLayout.findViewById<EditText>(R.id.density_edt).text.toString()
             foodIndexForServerBean.wheatImperfect = wheatLayout.findViewById<EditText>(R.id.imperfect_edt).text.toString()
             foodIndexForServerBean.wheatTotal = wheatLayout.findViewById<EditText>(R.id.total_edt).text.toString()
             foodIndexForServerBean.wheatMineral = wheatLayout.findViewById<EditText>(R.id.mineral_edt).text.toString()
             foodIndexForServerBean.wheatWater = wheatLayout.findViewById<EditText>(R.id.water_edt).text.toString()
                if((wheatSpinnerSelectedView == null || wheatSpinnerSelectedView?.visibility == View.INVISIBLE) && (foodIndexForServerEditBean?.noStockOrderWeightList == null || (foodIndexForServerEditBean!!.noStockOrderWeightList!!.isNotEmpty() && foodIndexForServerEditBean!!.noStockOrderWeightList!![0].wheatColorlustre.isBlank()))){
                    foodIndexForServerBean.wheatColorlustre = ""
                }else{
                    foodIndexForServerBean.wheatColorlustre= (wheatLayout.findViewById<MySpinner>(R.id.colorlustre_edt).selectedItemPosition + 1).toString()
                }
            }
            3 ->
            {//大豆
             foodIndexForServerBean.soybeanComplete = soybeanLayout.findViewById<EditText>(R.id.complete_edt).text.toString()
             foodIndexForServerBean.soybeanDamage = soybeanLayout.findViewById<EditText>(R.id.damage_edt).text.toString()
             foodIndexForServerBean.soybeanHeatdamage = soybeanLayout.findViewById<EditText>(R.id.heat_damage_edt).text.toString()
             foodIndexForServerBean.soybeanImpurity = soybeanLayout.findViewById<EditText>(R.id.impurity_edt).text.toString()
             foodIndexForServerBean.soybeanWater = soybeanLayout.findViewById<EditText>(R.id.water_edt).text.toString()
                if((soybeanSpinnerSelectedView == null || soybeanSpinnerSelectedView?.visibility == View.INVISIBLE) && (foodIndexForServerEditBean?.noStockOrderWeightList == null || (foodIndexForServerEditBean!!.noStockOrderWeightList!!.isNotEmpty() && foodIndexForServerEditBean!!.noStockOrderWeightList!![0].soybeanColorlustre.isBlank()))){
                    foodIndexForServerBean.soybeanColorlustre = ""
                }else{
                 foodIndexForServerBean.soybeanColorlustre = (soybeanLayout.findViewById<MySpinner>(R.id.colorlustre_edt).selectedItemPosition + 1).toString()
                }
            }
            4 ->
            {//玉米
             foodIndexForServerBean.maizeDensity = cornLayout.findViewById<EditText>(R.id.density_edt).text.toString()
             foodIndexForServerBean.maizeImperfect = cornLayout.findViewById<EditText>(R.id.imperfect_edt).text.toString()
             foodIndexForServerBean.maizeMildew = cornLayout.findViewById<EditText>(R.id.mildew_edt).text.toString()
             foodIndexForServerBean.maizeImpurity = cornLayout.findViewById<EditText>(R.id.impurity_edt).text.toString()
             foodIndexForServerBean.maizeWater = cornLayout.findViewById<EditText>(R.id.water_edt).text.toString()
                if((cornSpinnerSelectedView == null || cornSpinnerSelectedView?.visibility == View.INVISIBLE) && (foodIndexForServerEditBean?.noStockOrderWeightList == null || (foodIndexForServerEditBean!!.noStockOrderWeightList!!.isNotEmpty() && foodIndexForServerEditBean!!.noStockOrderWeightList!![0].maizeColorlustre.isBlank()))){
                    foodIndexForServerBean.maizeColorlustre = ""
                }else{
                 foodIndexForServerBean.maizeColorlustre = (cornLayout.findViewById<MySpinner>(R.id.colorlustre_edt).selectedItemPosition + 1).toString()
                }
            }
        }
    }


    /**
     * Builds the bean and reads the form into the order fields. It then runs its checks in order
     * and stops at the first failure with a toast: negative unpaid amount; money entered without a
     * total; agreed amount cleared on an order that had one; no customer name; no grain type;
     * agreed amount above the total; no depot for type 1 when user_depot is "2"; for new type 1
     * orders, not enough remaining weight.
     */
    private fun addAndModifyFoodData() {
        buildData()

        // When foodTypeEdt is not visible, the depot text is used as the variety.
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

        // Serialised after buildData. A blank gross weight sends null instead, whatever else was
        // entered.
        orderWeight = Gson().toJson(foodIndexForServerBean)
        if (weight1Edt.text.toString().isNullOrBlank()) {
            orderWeight = null
        }
        // The amounts are read again from the text fields here instead of using the values
        // setMoneyData left.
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

        // BigDecimal comparison uses compareTo, so a zero of any scale passes and only a negative
        // unpaid amount stops the save.
        if (unpaidAmount < BigDecimal("0")) {
            showToast("未支付金额不能小于零")
            return
        }

        // compareTo ignores scale, so a totalAmount of "0.00" counts as zero. A paid amount typed
        // before any weight or price gives totalAmount 0, and the save stops.
        if (!paidMoneyEdt.text.isNullOrBlank() || !consultMoneyEdt.text.isNullOrBlank()) {
            if (BigDecimal(foodIndexForServerBean.totalAmount).compareTo(BigDecimal("0")) == 0) {
                showToast("当前订单数据不全，无法结算金额！")
                return
            }
        }

        foodIndexForServerEditBean?.let {
            // In edit mode, an order that already had an agreed amount above 0 must keep one above
            // 0.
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

        // Compares with orderAmount read from the total text, not with buildData's totalAmount.
        if (customerAmount > orderAmount) {
            showToast("商谈金额不可以大于总金额！")
            return
        }

        // The preference is read again here, unlike the copy the radio listener captured in init.
        if (orderType == "1" && SharedPreferencesTools.getInstance(applicationContext)
                .getStringValue("user_depot", "") == "2"
        ) {
            if (wareHouseTv.text.isNullOrBlank()) {
                showToast("请选择仓库")
                return
            }
        }
        if (orderType == "1") {
            // With remaining 10, gross 15 and tare 4, gross minus tare is 11, which exceeds 10, so
            // the save stops. The subtracted weight is not counted, and edit mode skips this
            // check.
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
            if (foodIndexForServerEditBean == null) {
                //新增订单
                if (residualWeight < myWeight1 - myWeight2) {
                    showToast("剩余重量不足")
                    return
                }
            }
        }
        // Reset by addAndModifyFoodDataSuccess or addAndModifyFoodDataFail.
        saveCanClick = false
        showProgressDialog("正在提交数据...")

        // Values go to the presenter as strings. orderState is the value onViewClick set, which is
        // 0 for a save.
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
     * Opens at cashUnit − 1. On a pick it takes the code from the bean but the ratio from the list
     * position, so cashUnitTypeList must stay in the order 斤, 公斤, 吨. Picking 元/公斤 at position 1
     * sets the ratio to 0.5, so the total ratio is 2000 × 0.5 = 1000.
     */
    private fun showCashUnitDialog() {
        cashUnitDialog = SelectCashUnitDialog(this, cashUnitTypeList, selectedOptions = cashUnit - 1)
        cashUnitDialog?.setOnSelectedListener(object : SelectCashUnitDialog.OnSelectedListener {
            override fun onSelected(position: Int, o: Any) {
                var bean = o as CashUnitBean
                cashUnitTv.text = bean.cashUnitName
                cashUnit = bean.cashUnitCode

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
                automaticTotalMoney()
            }

        })
        cashUnitDialog?.show()
    }

    /**
     * Opens at grainType − 1, or at 0 before any pick, so grainType 4 opens at 玉米. A pick clears
     * the depot, variety and remaining weight text and closes the quality section. For order type
     * 1 it asks the presenter for depots holding that grain type. residualWeight itself is reset
     * only when that list arrives.
     */
    private fun showFoodTypeDialog() {
        var index = if (grainType == 0) {
            0
        } else {
            grainType - 1
        }
        foodTypeDialog = SelectFoodDialog(this, foodTypeList, index)
        foodTypeDialog?.setOnSelectedListener(object : SelectFoodDialog.OnSelectedListener {
            override fun onSelected(position: Int, bean: Any) {
                wareHouseTv.text = ""
                foodTypeEdt.setText("")
                weightEdt.setText("")
                foodTypeTv.text = (bean as FoodTypeBean).typeName
                grainType = bean.typeCode ?: 0
                changeQualityLayout(false, false, false, false)
                isShowQualityLayout = false
                qualityImg.setBackgroundResource(R.mipmap.ic_drop_down)
                if (isFood1RBChecked) {
                    presenter.getDepotsWithGrainType(grainType.toString())
                }
            }
        })
        foodTypeDialog?.show()
    }

    /**
     * isEnable is read after showEditData, so a false extra adds its locks on top of the ones
     * showEditData applied.
     */
    override fun getFoodDetailSuccess(foodIndexForServerEditBean: FoodIndexForServerEditBean) {
        dismissProgressDialog()
        this.foodIndexForServerEditBean = foodIndexForServerEditBean
        showEditData()
        isEnable = intent.getBooleanExtra("isEnable", true)
        if (!isEnable) {
            unAbleClickAllViews()
        }
    }

    /**
     * Only dismisses the progress dialog and shows the message. The screen stays open.
     */
    override fun getFoodDetailFail(string: String) {
        dismissProgressDialog()
        showToast(string)
    }

    /**
     * Reached through goBack. The screen closes only on this success, and a failure keeps it open
     * with a toast.
     */
    override fun cleanOrderRedisSuccess() {
        finishActivity()
    }

    override fun cleanOrderRedisFail(string: String) {
        showToast(string)
    }

    /**
     * Resets the depot choice and the remaining weight before using the new list. An empty list
     * returns quietly for type 2 and shows a toast for type 1. A single depot is filled in
     * directly. With several, the user picks through the warehouse icon, which opens
     * showDepotDTODialog on depotDTOList.
     */
    override fun getDepotsWithGrainTypeSuccess(depotDTOList: List<SelectDepotDTO>) {
        /**
         * {"depotName"==""        --仓库名称
         * "depotVariety":""  	--粮食品种名称
         * "depotID":
         * "depotWeight":
         * }
         */
        this.depotDTOList.clear()
        wareHouseTv.text = ""
        depotID = ""
        weightEdt.setText("")
        residualWeight = 0f

        if (depotDTOList.isEmpty()) {
            depotID = ""
            if (orderType == "2") {
                return
            }
            showToast("您的仓库中尚未储存当前种类的粮食")
        } else {
            this.depotDTOList.addAll(depotDTOList)
            // 判断是否仓库数量只有一个，只有一个的时候直接显示
            if (depotDTOList.size == 1) {
                wareHouseTv.text = depotDTOList[0].depotName
                if (depotDTOList[0].depotName.isBlank()) {
                    wareHouseTv.text = depotDTOList[0].depotVariety
                }
                foodTypeEdt.setText(depotDTOList[0].depotVariety)
                depotID = depotDTOList[0].depotID
                weightEdt.setText(depotDTOList[0].depotWeight)
                // depotWeight must parse as a float. It becomes the limit for the remaining-weight
                // check.
                residualWeight = (depotDTOList[0].depotWeight).toFloat()
            }
        }
    }

    override fun getDepotsWithGrainTypeFail(string: String) {
        showToast(string)
    }

    /**
     * Posts MessageEvent(60002) on the default EventBus before closing the screen.
     */
    override fun addAndModifyFoodDataSuccess() {
        saveCanClick = true
        dismissProgressDialog()
        EventBus.getDefault().post(MessageEvent(60002))
        finishActivity()
    }

    override fun addAndModifyFoodDataFail(string: String) {
        saveCanClick = true
        dismissProgressDialog()
        showToast(string)
    }

    /**
     * Stored for the payment record click, which checks its price before opening the dialog.
     */
    override fun paymentLogSuccess(paymentRecordBean: PaymentRecordBean) {
        this.paymentRecordBean = paymentRecordBean.copy()
    }

    override fun paymentLogFail(string: String) {
        showToast(string)
    }

    @OnClick(
        R.id.save_tv,
        R.id.back_img,
        R.id.delete_img,
        R.id.select_customer_img,
        R.id.select_car_img,
        R.id.select_cash_unit_img,
        R.id.select_food_img,
        R.id.payment_record_layout,
        R.id.select_ware_house_img,
        R.id.show_quality_layout
    )
    /**
     * Taps that BaseActivity's isFastDoubleClick reports for the same id are dropped. Save sets
     * orderState to 0 before submitting and does nothing while a submit is pending.
     */
    fun onViewClick(view: View) {
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> {
                goBack()
            }
            R.id.save_tv -> {
                if (saveCanClick) {
                    orderState = 0
                    addAndModifyFoodData()
                }

            }
            R.id.delete_img -> {
                nameEdt.setText("")

            }
            R.id.select_customer_img -> {
                val intent = Intent(this, SelectCustomerNewAct::class.java)
                // The type "2" and needShowBottomView extras are passed to SelectCustomerNewAct.
                // The result comes back in onActivityResult under 1001.
                intent.putExtra("type", "2")
                intent.putExtra("needShowBottomView", true)
                startActivityForResult(intent, 1001)
            }
            R.id.select_car_img -> {
                // The picked car comes back in onActivityResult under 2002.
                startActivityForResult(Intent(this, SelectCarAct::class.java), 2002)
            }
            R.id.select_cash_unit_img -> {
                showCashUnitDialog()
            }
            R.id.select_food_img -> {
                showFoodTypeDialog()
            }
            R.id.payment_record_layout -> {
                if (paymentRecordBean.price.isBlank()) {
                    showToast("当前订单暂无付款记录")
                } else {
                    showPaymentRecordDialog(paymentRecordBean.list, paymentRecordBean.price)
                }
            }
            R.id.select_ware_house_img -> {
                showDepotDTODialog(depotDTOList)

            }
            // The toggle needs a grain type first. Opening it shows only the section for grainType
            // and flips the arrow icon.
            R.id.show_quality_layout -> {
                if (foodTypeTv.text.isNullOrBlank()) {
                    showToast("请先选择粮食品类")
                    return
                }
                if (!isShowQualityLayout) {
                    showQualityLayout()
                    qualityImg.setBackgroundResource(R.mipmap.ic_drop_up)
                } else {
                    changeQualityLayout(false, false, false, false)
                    qualityImg.setBackgroundResource(R.mipmap.ic_drop_down)
                }
                isShowQualityLayout = !isShowQualityLayout
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. A cancelled pick returns null data, which leaves the
        // customer fields as they are.
        if (requestCode == 1001) {
            val customer = data?.getParcelableExtra<AddressBookBean>("customerBean")
            if (customer == null) return
            this.customerName = customer?.customerName ?: ""
            this.customerUserID = customer?.customerID ?: ""
            this.customerPhone = customer?.customerPhone ?: ""
            // Name and phone are written only when a name came back. A picked customer with an ID
            // locks both fields.
            if (!this.customerName.isBlank()) {
                nameEdt.setText(this.customerName)
                phoneEdt.setText(this.customerPhone)
            }
            if (!this.customerUserID.isBlank()) {
                //选择了已有客户时，姓名和电话不可编辑
                nameEdt.isEnabled = false
                phoneEdt.isEnabled = false
            }
        }
        if (requestCode == 2002) {
            val userCars = data?.getParcelableExtra<UserCars>("userCar")
            // A cancelled pick leaves carID and the car field unchanged.
            if (userCars == null) return
            carID = userCars?.carID ?: ""
            // A car without an ID leaves the car field unchanged, although carID has already been
            // cleared.
            if (carID.isBlank()) {
                return
            }
            carEdt.setText(userCars?.carLicense)
        }

    }


    /**
     * Fires after any change to weight 1, 2 or 3, including the setText calls in showEditData.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = [R.id.weight1_edt, R.id.weight2_edt, R.id.weight3_edt])
    fun getTotalWeight(editable: Editable) {
        automaticTotalWeight()
    }

    /**
     * Fires after weight 4 or price changes. Weight 4 changes whenever weights 1 to 3 do.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = [R.id.weight4_edt, R.id.price_edt])
    fun getTotalMoney(editable: Editable) {
        automaticTotalMoney()
    }


    /**
     * Runs on each change to the agreed, paid or total field. Unpaid is agreed minus paid when
     * agreed is above 0, and total minus paid otherwise. Total 7500, agreed 7000 and paid 2000
     * give 5000; with agreed blank they give 5500. The unpaid field is not watched, so writing it
     * does not loop.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = [R.id.consult_money_edt, R.id.paid_money_edt, R.id.total_total_money_tv])
    fun setMoneyData(s: CharSequence, start: Int, before: Int, count: Int) {
        //订单总金额
        this@AddOutputFoodNewAct.orderAmount = if (totalMoneyEdt2.text.isNullOrBlank()) {
            BigDecimal("0")
        } else {
            BigDecimal(totalMoneyEdt2.text.toString())
        }
        //客户优先金额
        this@AddOutputFoodNewAct.customerAmount = if (consultMoneyEdt.text.isNullOrBlank()) {
            BigDecimal("0")
        } else {
            BigDecimal(consultMoneyEdt.text.toString())
        }
        //已付款
        this@AddOutputFoodNewAct.paymentAmount = if (paidMoneyEdt.text.isNullOrBlank()) {
            BigDecimal("0")
        } else {
            BigDecimal(paidMoneyEdt.text.toString())
        }

        //未付款总金额
        this@AddOutputFoodNewAct.unpaidAmount = if (this@AddOutputFoodNewAct.customerAmount > BigDecimal.ZERO) {
            UtilsBigDecimal.sub3(this@AddOutputFoodNewAct.customerAmount, this@AddOutputFoodNewAct.paymentAmount, 2)
        } else {
            UtilsBigDecimal.sub3(this@AddOutputFoodNewAct.orderAmount, this@AddOutputFoodNewAct.paymentAmount, 2)
        }
        // Written without trailing zeros, so 5000.00 shows as 5000.
        unpaidMonetEdt.setText(unpaidAmount.stripTrailingZeros().toPlainString())


    }


    /**
     * 用于区分是不是编辑状态，编辑过程中，返回时需要清空编辑状态，并返回到订单列表，未编辑的话，直接返回到订单列表
     */
    private fun goBack() {
        // New orders, and orders whose changeState is not "1", close at once. With changeState
        // "1", an order in state 1 also closes; any other state first calls cleanOrderRedis and
        // closes in cleanOrderRedisSuccess.
        if (foodIndexForServerEditBean == null) {
            finishActivity()
        } else {
            if (foodIndexForServerEditBean?.changeState == "1") {
                if (foodIndexForServerEditBean?.orderState == 1) {
                    finishActivity()
                } else {
                    presenter.cleanOrderRedis(foodIndexForServerEditBean?.orderID.toString())
                }
            } else {
                finishActivity()
            }
        }
    }

    /**
     * 点击返回键时触发
     * return false 表示继续执行
     * return true 表示处理完拦截
     *
     * @param keyCode 按键的KEYCODE
     * @param event   按键事件对象
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A back key down is consumed and routed through goBack, so the edit clean-up runs. Other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_add_output_food_new_3
    }
}
