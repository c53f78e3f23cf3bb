/*
 * Drives the screen that records a grain purchase order, either new or loaded for editing, as a
 * list of weighed lines with prices, optional quality readings, a depot, a customer and
 * negotiated, paid and unpaid amounts. init reads the orderID extra; a non-blank ID asks the
 * presenter for the order detail and payment log, and the success callbacks fill dataList and lock
 * fields by order state and owner. Add taps run addData to turn the weight and price inputs into a
 * FoodIndexBean in dataList, which FoodIndexNewAdapter shows, then autoAddStatisticalData rebuilds
 * the running totals held in totalWeight1 to totalWeight4 and orderAmount. Save runs
 * addAndModifyFoodData, which validates the form and hands every value to the presenter as
 * strings; success posts a MessageEvent and closes. A one-shot AMap fix, started only after all
 * requested permissions are granted, supplies the address and the JSON location that saving sends.
 */
package com.renrora.daliangbao.activity.inputFood3

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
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
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.adapter.FoodIndexNewAdapter
import com.renrora.daliangbao.activity.inputFood3.dialog.DeleteDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.EditFoodIndexDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.PaymentRecordDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectCashUnitDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectDepotDTODialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectFoodDialog
import com.renrora.daliangbao.activity.inputFood3.present.AddInputFoodPresent
import com.renrora.daliangbao.activity.inputFood3.view.AddInputFoodView
import com.renrora.daliangbao.activity.wareHouse.WareHouseNewAct
import com.renrora.daliangbao.beans.AddressBookBean
import com.renrora.daliangbao.beans.AddressDetail
import com.renrora.daliangbao.beans.CashUnitBean
import com.renrora.daliangbao.beans.CornQualityBean
import com.renrora.daliangbao.beans.FoodIndexBean
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.FoodTypeBean
import com.renrora.daliangbao.beans.PaymentRecordBean
import com.renrora.daliangbao.beans.PaymentRecordItemBean
import com.renrora.daliangbao.beans.RiceQualityBean
import com.renrora.daliangbao.beans.SelectDepotDTO
import com.renrora.daliangbao.beans.SoyBeanQualityBean
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.beans.WheatQualityBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.MoneyValueFilter
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.renrora.daliangbao.core.utils.UtilsBigDecimal
import com.renrora.daliangbao.views.MySpinner
import com.tbruyelle.rxpermissions2.RxPermissions
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * Serves as its own AddInputFoodView, so each presenter request answers through one of the paired
 * Success and Fail methods below.
 */
class AddInputFoodAct : BaseActivity<AddInputFoodView, AddInputFoodPresent>(), AddInputFoodView {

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

    /**
     * Filled from a picked customer; once the pick carries a customer ID, this field and phoneEdt
     * are disabled.
     */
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

    /**
     * When it holds an amount above zero, getUnpaidMoney derives the unpaid amount from it instead
     * of from the order total.
     */
    @BindView(R.id.consult_money_edt)
    lateinit var consultMoneyEdt: EditText//协商金额

    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText//已付金额

    /**
     * Written by getUnpaidMoney whenever the negotiated or paid amount changes, and parsed back
     * into unpaidAmount on save.
     */
    @BindView(R.id.unpaid_money_edt)
    lateinit var unpaidMonetEdt: EditText//未付金额

    @BindView(R.id.select_customer_img)
    lateinit var selectCustomerImg: ImageView

    /**
     * Bound to the depot selector icon; its click opens the depot dialog or the no-depot prompt.
     */
    @BindView(R.id.select_ware_house_img)
    lateinit var selectCarImg: ImageView

    @BindView(R.id.select_food_img)
    lateinit var selectFoodImg: ImageView

    @BindView(R.id.date_tv)
    lateinit var dateTv: TextView

    @BindView(R.id.delete_img)
    lateinit var deleteImg: ImageView

    /**
     * Shows the chosen depot name; a blank value blocks saving only while wareHouseLayout is
     * visible.
     */
    @BindView(R.id.ware_house_edt)
    lateinit var carEdt: EditText

    /**
     * Holds the grain variety text sent on save; it is typed by hand only for users whose depot
     * flag is "1", otherwise it is filled from the chosen depot.
     */
    @BindView(R.id.food_type_edt)
    lateinit var foodTypeEdt: EditText

    @BindView(R.id.select_cash_unit_img)
    lateinit var cashSelectImg: ImageView

    /**
     * Positions 0, 1 and 2 map to unit 1, 2 and 3 in init; the spinner is disabled once dataList
     * has any line, so all lines share one weight unit.
     */
    @BindView(R.id.unit_spinner)
    lateinit var unitSpinner: Spinner

    @BindView(R.id.cash_unit_tv)
    lateinit var cashUnitTv: TextView

    @BindView(R.id.show_quality_layout)
    lateinit var showQualityLayout: LinearLayout

    @BindView(R.id.quality_img)
    lateinit var qualityImg: ImageView

    /**
     * The four quality panels; wheat, soybean and corn reuse the same child IDs, so each lookup
     * must go through its own parent layout, while rice uses paddy_ IDs.
     */
    @BindView(R.id.rice_layout)
    lateinit var riceLayout: ViewGroup

    @BindView(R.id.wheat_layout)
    lateinit var wheatLayout: ViewGroup

    @BindView(R.id.soybean_layout)
    lateinit var soybeanLayout: ViewGroup

    @BindView(R.id.corn_layout)
    lateinit var cornLayout: ViewGroup

    /**
     * Its visibility also acts as the flag that makes a depot required when saving.
     */
    @BindView(R.id.ware_house_layout)
    lateinit var wareHouseLayout: LinearLayout

    @BindView(R.id.payment_record_layout)
    lateinit var paymentRecordLayout: LinearLayout

    // 当前用户ID
    private var userID: String = ""
    /**
     * Read from preferences in init; userDepot "1" hides the depot section, and "2" makes a
     * category change fetch matching depots.
     */
    private lateinit var userDataBean: UserDataBean
    /**
     * Type codes 1 to 5 equal the grainType values, so the food dialog preselects index grainType
     * - 1.
     */
    private val foodTypeList: MutableList<FoodTypeBean> = mutableListOf(
            FoodTypeBean("水稻", 1),
            FoodTypeBean("小麦", 2),
            FoodTypeBean("大豆", 3),
            FoodTypeBean("玉米", 4),
            FoodTypeBean("其他", 5))
    /**
     * Each code equals the list position plus one, which lets showCashUnitDialog preselect
     * cashUnit - 1 and store the picked code back into cashUnit.
     */
    private val cashUnitTypeList: MutableList<CashUnitBean> = mutableListOf(
            CashUnitBean("元/斤", 1),
            CashUnitBean("元/公斤", 2),
            CashUnitBean("元/吨", 3))

    // 数据
    //data
    var dataList: MutableList<FoodIndexBean<Any>> = mutableListOf()

    /**
     * Zero means no weight unit yet and makes save stop with a prompt; the unit spinner listener
     * and showEditData set it to 1, 2 or 3.
     */
    private var unit: Int = 0
    /**
     * Taken from the isEnable intent extra once the order detail arrives; false disables all
     * inputs through unAbleClickAllViews.
     */
    var isEnable: Boolean = true

    /**
     * Zero until a category is chosen; 1 to 4 select the quality panel and quality bean, and 5 has
     * neither.
     */
    var grainType: Int = 0 // 当前品类)

    /**
     * Blank for a new order; a non-blank value makes init load the detail and payment log, and it
     * is sent unchanged on save.
     */
    private var orderID: String = "" // /订单编号)
    private var orderNum: String = "" // 订单流水)
    private var customerName: String = "" // 客户名称)
    private var customerUserID: String = "" // 客户ID)
    private var customerPhone: String = "" //客户手机号)
    private var depotID: String = "" //订单仓库)
    private var grainVariety: String = "" //订单品种)
    /**
     * Default 3 pairs with cashUnitRatio 0.0005 and the default weightUnitRatio 2000, whose
     * product 2000 × 0.0005 = 1 leaves net weight times price unchanged in addData.
     */
    var cashUnit = 3 //结算类型)
    var weightUnitRatio = "2000"
    var cashUnitRatio = "0.0005"
    /**
     * Written only by the location callback and sent on save; showEditData fills addressTv from
     * the server but leaves this field as it is.
     */
    private var orderDeAddress: String = "" //订单地址)
    /**
     * Gson JSON of the AddressDetail built in the location callback.
     */
    private var orderLongla: String = "" //订单经纬度)
    /**
     * Built at save time as the JSON of the presenter's transformed line list.
     */
    private var orderWeight: String = "" //订单明细)
    // 合计金额
    //订单总金额)
    private var orderAmount: BigDecimal = BigDecimal("0")//订单总价
    // 客户金额
    //商谈金额)
    private var customerAmount: BigDecimal = BigDecimal("0")//买方协商
    //付款金额)
    private var paymentAmount: BigDecimal = BigDecimal("0")//已付款数
    //未付款金额)
    private var unpaidAmount: BigDecimal = BigDecimal("0")//未付款数
    /**
     * Starts at -1 and is set to 0 by the save click before addAndModifyFoodData runs; the checks
     * there against 0, 1 and 2 read this field, not the server order state.
     */
    private var orderState: Int = -1
    // 合计重量
    private var totalWeight1: BigDecimal = BigDecimal("0")//总毛重
    /**
     * These running totals, with the gross total above, stay in step with dataList:
     * autoAddStatisticalData rebuilds them from all lines, while modifyTotalData and the delete
     * dialog adjust them by one line's values.
     */
    private var totalWeight2: BigDecimal = BigDecimal("0")//总皮重
    private var totalWeight3: BigDecimal = BigDecimal("0")//总净重
    private var totalWeight4: BigDecimal = BigDecimal("0")//总价格 ，以元为单位

    /**
     * Created once in initView around the same dataList instance, so changing that list and
     * notifying the adapter is enough to refresh the rows.
     */
    var adapter: FoodIndexNewAdapter? = null
    /**
     * The last selected view of each colour spinner; getRiceData and its siblings treat a null or
     * INVISIBLE view as no colour chosen.
     */
    private var riceSpinnerSelectedView: View? = null
    private var wheatSpinnerSelectedView: View? = null
    private var soybeanSpinnerSelectedView: View? = null
    private var cornSpinnerSelectedView: View? = null
    var dialogPosition = -1
    /**
     * True until a spinner has delivered its first selection; while true, the selected view is
     * hidden so the spinner shows blank.
     */
    private var isRiceSpinnerFirst: Boolean = true
    private var isWheatSpinnerFirst: Boolean = true
    private var isSoybeanSpinnerFirst: Boolean = true
    private var isCornSpinnerFirst: Boolean = true
    /**
     * Tracks whether a quality panel is expanded, so the toggle button and the drop icon stay in
     * step.
     */
    private var isShowQualityLayout = false

    //  dialog
    var editFoodIndexDialog: EditFoodIndexDialog? = null
    /**
     * Kept in fields so onDestroy can dismiss any dialog still showing.
     */
    private var foodTypeDialog: SelectFoodDialog? = null
    private var cashUnitDialog: SelectCashUnitDialog? = null
    private var depotDTODialog: SelectDepotDTODialog? = null
    /**
     * Non-null only after an order detail loaded, which marks edit mode; many checks, from
     * clearing the negotiated amount to the goBack path, branch on it.
     */
    var foodIndexForServerEditBean: FoodIndexForServerEditBean? = null
    /**
     * Filled only by getDepotsWithGrainTypeSuccess; an empty list after a finished fetch makes the
     * depot button show the setup prompt instead of the picker.
     */
    private var depotDTOList = mutableListOf<SelectDepotDTO>()

    /**
     * Replaced by paymentLogSuccess; a blank price makes the record button show a no-payments
     * toast.
     */
    private var paymentRecordBean = PaymentRecordBean()


    /**
     * Stays false until a depot fetch finishes; it lets the setup prompt appear automatically only
     * for the first empty result.
     */
    private var hasRequestNetForDepot: Boolean = false//是否网络请求过 堆场列表

    private var needAddDepot: Boolean = true
    /**
     * Blocks repeat saves while a request is in flight; both save callbacks set it back to true.
     */
    private var saveCanClick: Boolean = true
    /**
     * Set when a line with a positive total is added or a loaded line carries a price.
     */
    var hasSetCashUnit: Boolean = false
    /**
     * Kept so onDestroy can stop the location request and release the client.
     */
    private var locationClient: AMapLocationClient? = null

    /**
     * Sets up the window, reads the order ID and user data, starts the permission and location
     * flow and chooses new or edit mode before the views and listeners are wired. The unit spinner
     * listener is attached before its default selection so that selection passes through the
     * listener.
     */
    @SuppressLint("SimpleDateFormat")
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        // Resizing the window for the soft keyboard keeps the bottom money fields reachable while
        // typing.
        this@AddInputFoodAct.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        orderID = intent.getStringExtra("orderID") ?: ""

        // Falls back to "1" when no user ID is stored; this value decides ownership checks for
        // deleting lines and editing money fields.
        userID = SharedPreferencesTools.getInstance(this).getStringValue("user_id", "1")

        getPermision()

        this.userDataBean = SharedPreferencesTools.getInstance(applicationContext)
                .getObject("user_data", Gson().toJson(UserDataBean()), UserDataBean::class.java)
                ?: UserDataBean()

        val userDepot = SharedPreferencesTools.getInstance(applicationContext).getStringValue("user_depot", "")

        // Either the stored user object or the separate user_depot preference set to "1" is enough
        // to hide the depot section and allow typing the variety.
        if (this.userDataBean.userDepot == "1" || userDepot == "1") {
            wareHouseLayout.visibility = View.GONE
            foodTypeEdt.isEnabled = true
        } else {
            wareHouseLayout.visibility = View.VISIBLE
            foodTypeEdt.isEnabled = false
        }

        // Edit mode asks for both the order detail and its payment history; the progress dialog is
        // dismissed by either detail callback.
        if (!orderID.isBlank()) {
            showProgressDialog("正在获取数据...")
            presenter.getFoodDetail(orderID)

            paymentRecordLayout.visibility = View.VISIBLE
            presenter.paymentLog(orderID)
        } else {

            // New orders show the local time at creation as their date.
            val simpleDate = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
            val date = Date(System.currentTimeMillis())

            dateTv.text = simpleDate.format(date)

            paymentRecordLayout.visibility = View.GONE
        }

        initView()

        initEditTextFilter()

        // Maps spinner positions to unit codes and weight ratios; addData reads weightUnitRatio at
        // the moment each line is added.
        unitSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when (position) {
                    0 -> {
                        unit = 1
                        weightUnitRatio = "1"
                    }
                    1 -> {
                        unit = 2
                        weightUnitRatio = "2"
                    }
                    2 -> {
                        unit = 3
                        weightUnitRatio = "2000"
                    }
                    else -> {
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }


        // Because the listener is already attached, this default sets unit to 3 and
        // weightUnitRatio to 2000, matching the default cashUnit 3 and its ratio 0.0005.
        unitSpinner.setSelection(2, true)

        // Hides the totals row while dataList is empty, which also makes autoAddStatisticalData
        // skip until a line exists.
        showTotalLayoutOrNot()

        initSpinnerListener()
    }


    override fun createView(): AddInputFoodView = this

    override fun createPresenter() = AddInputFoodPresent()

    /**
     * Dismisses held dialogs and releases the location client so no callback reaches a destroyed
     * screen.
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
     * Used when the isEnable extra is false: inputs are disabled, the shadow overlay is shown and
     * the add and save buttons are removed.
     */
    private fun unAbleClickAllViews() {
        foodTypeEdt.isEnabled = false
        selectCarImg.isEnabled = false
        selectFoodImg.isEnabled = false
        selectCustomerImg.isEnabled = false
        nameEdt.isEnabled = false
        phoneEdt.isEnabled = false
        deleteImg.isEnabled = false
        consultMoneyEdt.isEnabled = false
        paidMoneyEdt.isEnabled = false
        unpaidMonetEdt.isEnabled = false
        shadowView.visibility = View.VISIBLE
        addTv.visibility = View.GONE
        saveTv.visibility = View.GONE
    }

    /**
     * The adapter is reused if one already exists, and item clicks are routed through an
     * AddInputFoodActItemClickListener given this activity.
     */
    private fun initView() {

       var  manager= LinearLayoutManager(this)
        manager.orientation=LinearLayoutManager.VERTICAL
        recyclerView.layoutManager=manager
        if (adapter==null){
            adapter=FoodIndexNewAdapter(this,dataList)
        }
        recyclerView.adapter=adapter
        adapter?.setOnItemClickedListener(AddInputFoodActItemClickListener(this))
    }

    /**
     * RxPermissions emits true only when every listed permission is granted; only then does
     * location start, and any denial closes the screen.
     */
    @SuppressLint("CheckResult")
    private fun getPermision() {
        val rxPermission = RxPermissions(this)
        rxPermission.request(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"

        ).subscribe { grant ->
            if (grant)
                getLocationDatas()
            else {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show()
                finishActivity()
            }
        }
    }

    /**
     * Requests a single high-accuracy fix with address data and no cache; the callback writes the
     * readable address to addressTv and orderDeAddress and the structured fields as JSON to
     * orderLongla.
     */
    private fun getLocationDatas() {
        //声明定位回调监听器
        val mLocationListener: AMapLocationListener = object : AMapLocationListener {
            // A null location or a non-zero error code leaves the address fields untouched, so the
            // order can still be saved with whatever values they already hold.
            override fun onLocationChanged(amapLocation: AMapLocation?) {
                if (amapLocation != null) {
                    if (amapLocation.errorCode == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        val addres =
                            amapLocation.city.toString() + amapLocation.district.toString() + amapLocation.aoiName.toString()
                        if (!addres.isBlank()) {
                            addressTv.text = addres
                            orderDeAddress = addres
                        }
                        // Collects coordinates and administrative parts into one object whose JSON
                        // is sent as the order's location.
                        val addressDetail = AddressDetail()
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
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                        Log.e(
                            "AmapError",
                            "location Error, ErrCode:" + amapLocation.errorCode + ", errInfo:" + amapLocation.errorInfo
                        )
                    }
                }
            }
        }
        //初始化定位
        val mLocationClient = AMapLocationClient(this)
        // Assigned before starting so onDestroy can stop the request even if no fix ever arrives.
        locationClient = mLocationClient
        //初始化定位参数
        val mLocationOption = AMapLocationClientOption()
        //设置返回地址信息
        mLocationOption.isNeedAddress = true

        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener)
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置只定位一次
        mLocationOption.isOnceLocation = true
        //关闭缓存机制，高精度定位会产生缓存。
        mLocationOption.isLocationCacheEnable = false
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient.startLocation()
    }

    /**
     * Weight fields get a MoneyValueFilter built with setDigits(4), while price, negotiated and
     * paid amounts get one built with setDigits(2); the unpaid field has no filter because
     * getUnpaidMoney writes it.
     */
    private fun initEditTextFilter() {
        val valueInputFilter4 = MoneyValueFilter().setDigits(4)
        val valueInputFilter2 = MoneyValueFilter().setDigits(2)
        val filters1 = arrayOf<InputFilter>(valueInputFilter4)
        val filters2 = arrayOf<InputFilter>(valueInputFilter2)

        weight1Edt.filters = filters1
        weight2Edt.filters = filters1
        weight3Edt.filters = filters1

        priceEdt.filters = filters2
        consultMoneyEdt.filters = filters2
        paidMoneyEdt.filters = filters2

    }

    /**
     * Type codes 1 to 4 match grainType and select which first-selection flag and remembered view
     * each listener updates.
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
     * Hides the view of a spinner's first selection so it reads as blank until the user actually
     * picks a colour; later selections are shown. The flag is cleared and the view remembered so
     * the getXData methods can tell a real pick from the initial one.
     */
    private fun initMySpinnerSelectListener(spinner: MySpinner, type: Int) {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The selected view stays hidden until the spinner's first selection has been made
                var isFirst: Boolean
                when (type) {
                    1 -> {
                        isFirst = isRiceSpinnerFirst
                    }
                    2 -> {
                        isFirst = isWheatSpinnerFirst
                    }
                    3 -> {
                        isFirst = isSoybeanSpinnerFirst
                    }
                    4 -> {
                        isFirst = isCornSpinnerFirst
                    }
                    else -> {
                        isFirst = true
                    }
                }
                // The TextView cast sets the shown item's text size each time a selection arrives.
                if (isFirst) view?.visibility = View.INVISIBLE else view?.visibility = View.VISIBLE
                (view as TextView?)?.textSize = 14f

                // A null view leaves the flag set, so the next selection is still treated as the
                // first.
                if (view == null) return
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
        }

    }


    // 删除弹窗
    fun showDeleteDialog(position: Int) {
        // Lines entered by another user cannot be deleted; a blank inputUserID counts as
        // deletable. The totals texts are built from the old totals before the fields are reduced,
        // and a total shows blank when it would not stay above zero, for example total gross 100
        // minus a line of 100.
        val deleteDialog = DeleteDialog(this@AddInputFoodAct)
        deleteDialog.setOnDeleteListener(object : DeleteDialog.OnDeleteClicked {
            override fun onDelete() {
                val foodData = dataList[position]
                if (foodData.inputUserID.isNotBlank() && foodData.inputUserID != userID) {
                    showToast("该订单不是由您创建，您不可删除！")
                    return
                }
                // 移除数据
                totalWeight1Tv.text = if ( totalWeight1 > foodData.weighGross.toString().toBigDecimal()) {
                    UtilsBigDecimal.sub3(totalWeight1, foodData.weighGross.toString().toBigDecimal()).stripTrailingZeros().toPlainString()
                } else {
                    ""
                }
                totalWeight2Tv.text = if ( totalWeight2 > foodData.weighTare.toString().toBigDecimal()) {
                    UtilsBigDecimal.sub3(totalWeight2, foodData.weighTare.toString().toBigDecimal()).stripTrailingZeros().toPlainString()
                } else {
                    ""
                }
                totalWeight3Tv.text = if ( totalWeight3 > foodData.weighSubtract.toString().toBigDecimal()) {
                    UtilsBigDecimal.sub3(totalWeight3, foodData.weighSubtract.toString().toBigDecimal()).stripTrailingZeros().toPlainString()
                } else {
                    ""
                }
                totalWeight4Tv.text = if ( totalWeight4 > foodData.weighNet.toString().toBigDecimal()) {
                    UtilsBigDecimal.sub3(totalWeight4, foodData.weighNet.toString().toBigDecimal()).stripTrailingZeros().toPlainString()
                } else {
                    ""
                }
                // The order amount text is the old orderAmount minus this line's money, shown even
                // when the result is zero.
                totalMoneyTv.text = UtilsBigDecimal.sub3(orderAmount, foodData.totalMoney.toString().toBigDecimal()).stripTrailingZeros().toPlainString()
                totalAmountTv.text = totalMoneyTv.text
                orderAmount = UtilsBigDecimal.sub3(orderAmount, foodData.totalMoney!!.toString().toBigDecimal(), 2)
                totalWeight4 = UtilsBigDecimal.sub3(totalWeight4, foodData.weighNet.toString().toBigDecimal())
                totalWeight3 =UtilsBigDecimal.sub3(totalWeight3, foodData.weighSubtract.toString().toBigDecimal())
                totalWeight2 = UtilsBigDecimal.sub3(totalWeight2, foodData.weighTare.toString().toBigDecimal())
                totalWeight1 = UtilsBigDecimal.sub3(totalWeight1, foodData.weighGross.toString().toBigDecimal())
                // A non-zero negotiated amount is reset to the new order total, so it never stays
                // above the total after a line is removed.
                if (consultMoneyEdt.text.isNotBlank() && (consultMoneyEdt.text.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO).compareTo(BigDecimal.ZERO) != 0) {
                    customerAmount = orderAmount
                    consultMoneyEdt.setText(customerAmount.stripTrailingZeros().toPlainString())
                }
                // The line is removed only after its values have been read for the totals; the
                // weight unit and cash unit locks are then recalculated from the remaining lines.
                dataList.removeAt(position)
                adapter?.notifyDataSetChanged()
                changeUnitSpinnerClickable()
            }
        })
        deleteDialog.show()
    }


    // 当删除或修改订单数据时重新算出总值
    fun modifyTotalData(oldData: FoodIndexBean<Any>, newData: FoodIndexBean<Any>) {
        totalWeight1 = UtilsBigDecimal.add3(UtilsBigDecimal.sub3(totalWeight1, oldData.weighGross.toString().toBigDecimal()), newData.weighGross.toString().toBigDecimal())
        totalWeight2 = UtilsBigDecimal.add3(UtilsBigDecimal.sub3(totalWeight2, oldData.weighTare.toString().toBigDecimal()), newData.weighTare.toString().toBigDecimal())
        totalWeight3 = UtilsBigDecimal.add3(UtilsBigDecimal.sub3(totalWeight3, oldData.weighSubtract.toString().toBigDecimal()), newData.weighSubtract.toString().toBigDecimal())
        totalWeight4 = UtilsBigDecimal.add3(UtilsBigDecimal.sub3(totalWeight4, oldData.weighNet.toString().toBigDecimal()), newData.weighNet.toString().toBigDecimal())
        orderAmount = UtilsBigDecimal.add3(UtilsBigDecimal.sub3(orderAmount, oldData.totalMoney.toString().toBigDecimal(), 2), newData.totalMoney.toString().toBigDecimal(), 2)
        totalWeight1Tv.text = if (totalWeight1 > "0".toBigDecimal()) totalWeight1.stripTrailingZeros().toPlainString() else ""
        totalWeight2Tv.text = if (totalWeight2 > "0".toBigDecimal()) totalWeight2.stripTrailingZeros().toPlainString() else ""
        totalWeight3Tv.text = if (totalWeight3 > "0".toBigDecimal()) totalWeight3.stripTrailingZeros().toPlainString() else ""
        totalWeight4Tv.text = if (totalWeight4 > "0".toBigDecimal()) totalWeight4.stripTrailingZeros().toPlainString() else ""
        totalMoneyTv.text = orderAmount.stripTrailingZeros().toPlainString() //和合计金额
        totalAmountTv.text = orderAmount.stripTrailingZeros().toPlainString() //合计金额

    }

    /**
     * Copies the loaded order into the form and the order fields, then locks the identity inputs;
     * money inputs stay editable only for the order's own user, and the whole form is frozen for
     * order state 1 or 2 or a changed order.
     */
    private fun showEditData() {
        dateTv.text = foodIndexForServerEditBean?.crttime
        nameEdt.setText(foodIndexForServerEditBean?.customerName)
        phoneEdt.setText(foodIndexForServerEditBean?.customerPhone)
        carEdt.setText(foodIndexForServerEditBean?.depotName)
        foodTypeEdt.setText(foodIndexForServerEditBean?.grainVariety)
        // A server amount that prints as "0.00" is shown as an empty field, so the negotiated
        // amount reads as unset and the total drives the unpaid calculation.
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

        when (foodIndexForServerEditBean?.grainType) {
            1 -> foodTypeTv.text = "水稻"
            2 -> foodTypeTv.text = "小麦"
            3 -> foodTypeTv.text = "大豆"
            4 -> foodTypeTv.text = "玉米"
            5 -> foodTypeTv.text = "其他"
        }

        // Server unit codes 1 to 3 become spinner positions 0 to 2, whose listener sets unit and
        // weightUnitRatio.
        when (foodIndexForServerEditBean?.orderUnit) {
            1 -> unitSpinner.setSelection(0)
            2 -> unitSpinner.setSelection(1)
            3 -> unitSpinner.setSelection(2)
        }

        // Restores the price unit label, ratio and code together so lines added later are priced
        // with the unit the order was saved with.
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

        // Fallbacks: unit 3 and grainType 5 when the server gives no value.
        orderNum = foodIndexForServerEditBean?.orderNumber ?: ""
        unit = foodIndexForServerEditBean?.orderUnit ?: 3
        grainType = foodIndexForServerEditBean?.grainType ?: 5
        customerName = foodIndexForServerEditBean?.customerName ?: ""
        customerUserID = foodIndexForServerEditBean?.customerUserID?.toString() ?: ""
        customerPhone = foodIndexForServerEditBean?.customerPhone ?: ""
        depotID = foodIndexForServerEditBean?.depotID ?: ""
        addressTv.text = foodIndexForServerEditBean?.orderAddress ?: ""

        foodTypeEdt.isEnabled = false
        selectCarImg.isEnabled = false
        selectFoodImg.isEnabled = false
        selectCustomerImg.isEnabled = false
        nameEdt.isEnabled = false
        phoneEdt.isEnabled = false
        deleteImg.isEnabled = false
        // Only the user who created the order may change the negotiated, paid and unpaid amounts.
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
            allUnfocusable()
        }

    }

    /**
     * Because && binds tighter than ||, the lock branch runs for order state 1, for changeState
     * "2", or for another user's order in state 2; the owner of a state 2 order keeps a visible
     * save button. Adding lines and the top section are removed in every case.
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

        layout1.visibility = View.GONE
    }

    /**
     * INVISIBLE rather than GONE is used for the empty case, and autoAddStatisticalData tests for
     * exactly that value.
     */
    private fun showTotalLayoutOrNot() {
        if (dataList.size > 0) {
            itemOrderTotalLayout.visibility = View.VISIBLE
        } else {
            itemOrderTotalLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * The weight unit spinner locks as soon as a line exists; the price unit button locks only
     * when some line has a non-blank price other than "0", so a price of "0.0" also locks it.
     */
    private fun changeUnitSpinnerClickable() {
        unitSpinner.isEnabled = !(dataList.size > 0)
        if (dataList.size == 0) {
            cashSelectImg.isClickable = true
        } else {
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
     * Rebuilds every total from all lines instead of adjusting them, then writes both texts and
     * fields; for example gross values 100 and 50 give 150. It returns early while the totals row
     * is INVISIBLE, so callers must run showTotalLayoutOrNot first.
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
            // Money sums pass 2 as the extra argument to add3, the weight sums use the
            // two-argument form.
            totalAmount = UtilsBigDecimal.add3(totalAmount, data.totalMoney.toBigDecimal(), 2)
        }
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

    /**
     * Shows the grand total; for a new order each recompute also clears the negotiated amount,
     * while a loaded order keeps it.
     */
    private fun bottomStatisticalData(totalAmount: BigDecimal): Unit {
        totalAmountTv.text = totalAmount.stripTrailingZeros().toPlainString()
        if (foodIndexForServerEditBean == null) {
            consultMoneyEdt.setText("")
        }
    }

    //  保存信息（新建、修改 都会执行之些方法）
    private fun addAndModifyFoodData() {
        // When no line was added yet but a gross weight is typed, that input is turned into a line
        // first, so a single-line order can be saved without pressing add.
        if (dataList.isEmpty()) {
            if (weight1Edt.text.isNotBlank()) {
                addData()
                autoAddStatisticalData()
                changeUnitSpinnerClickable()
            }
        }

        // Lines are reshaped by the presenter for the current category; a line whose totalAmount
        // is zero blocks saving whenever orderState is not 0 or a payment or negotiated amount is
        // typed.
        val list = presenter.transformDataFormat(dataList, grainType)
        if (orderState != 0) {
            list.forEach {
                if (BigDecimal(it.totalAmount).compareTo(BigDecimal("0")) == 0) {
                    showToast("当前有子订单数据不全，无法结算金额！")
                    return
                }
            }
        }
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

        orderWeight = Gson().toJson(list)

        // The order total is parsed from the totals text written by autoAddStatisticalData, for
        // example "948", rather than taken from orderAmount.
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
        // Validation order decides which toast appears first: negative unpaid, cleared negotiated
        // amount on an order that had one, customer, depot, category, unit, negotiated above
        // total, then an empty or zero order in state 1 or 2.
        if (unpaidAmount < BigDecimal.ZERO) {
            showToast("未支付金额不能小于零")
            return
        }
        if (foodIndexForServerEditBean != null) {
            // Once the server holds a positive negotiated amount, it can be changed but not
            // cleared or set to zero.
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
        // For example a total of 948 with a negotiated 1000 is rejected.
        if (customerAmount > orderAmount) {
            showToast("商谈金额不可以大于总金额！")
            return
        }
        if (list.size == 0 || orderAmount.compareTo(BigDecimal("0")) == 0) {
            if (orderState == 1 || orderState == 2) { // 此状态  只能做保留操作
                showToast("当前数据只能执行保存操作")
                return
            }
        }
        // Blocked only once the request goes out, so a failed check leaves Save usable.
        saveCanClick = false
        showProgressDialog("正在提交数据...")
        // All numeric values are sent as plain strings, so BigDecimal values never appear in
        // exponent notation.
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


    
    // Adds an input food entry from the weight and price fields,
    // resets the quality inputs for a grain type, and reads the corn quality data.
    private fun addData() {
        // Net weight is gross minus tare minus deduction, for example 1000 - 200 - 10 = 790. The
        // total is (weightUnitRatio × cashUnitRatio, extra argument 4) × (net × price, extra
        // argument 10) with extra argument 2; with the defaults 2000 × 0.0005 = 1, so 790 at price
        // 1.2 gives 948.
        if (weight1Edt.text.toString().isBlank()) {
            showToast("请填写毛重")
            return
        }
        val foodIndexBean: FoodIndexBean<Any> = FoodIndexBean()
        if (!weight1Edt.text.toString().isBlank()) {
            foodIndexBean.weighGross = weight1Edt.text.toString()
        }
        if (!weight2Edt.text.toString().isBlank()) {
            foodIndexBean.weighTare =  weight2Edt.text.toString()
        }
        if (!weight3Edt.text.toString().isBlank()) {
            foodIndexBean.weighSubtract = weight3Edt.text.toString()
        }
        var grossWeightBig = BigDecimal(0)
        if (!weight1Edt.text.isBlank()) {
            grossWeightBig = BigDecimal(weight1Edt.text.toString())
        }

        var tareWeightBig = BigDecimal(0)
        if (!weight2Edt.text.isBlank()) {
            tareWeightBig = BigDecimal(weight2Edt.text.toString())
        }

        var subWeightBig = BigDecimal(0)
        if (!weight3Edt.text.isBlank()) {
            subWeightBig = BigDecimal(weight3Edt.text.toString())
        }


        val weigh_net_big = UtilsBigDecimal.sub3(UtilsBigDecimal.sub3(grossWeightBig, tareWeightBig), subWeightBig)


        var weigh_net = weigh_net_big.stripTrailingZeros().toPlainString()

        foodIndexBean.weighNet = weigh_net


        // A blank price is stored as "0", which puts the line at the top of the list and leaves
        // the price unit unlocked.
        val priceStr = if (priceEdt.text.toString().isBlank()) "0" else priceEdt.text.toString()
        foodIndexBean.price = priceStr


        //计算总价
        val weightDecimal = BigDecimal(weightUnitRatio)
        val cashUnitDecimal = BigDecimal(cashUnitRatio)
        val allRatio = UtilsBigDecimal.mul3(weightDecimal, cashUnitDecimal, 4)

        val weightNetDecimal = BigDecimal(foodIndexBean.weighNet)
        val priceDecimal = BigDecimal(foodIndexBean.price)
        val weightNetTotalDecimal = UtilsBigDecimal.mul3(weightNetDecimal, priceDecimal, 10)
        val totalPriceBig = UtilsBigDecimal.mul3(allRatio, weightNetTotalDecimal, 2)
        foodIndexBean.totalMoney = totalPriceBig.stripTrailingZeros().toPlainString()

        val zeroBig = BigDecimal(0)
        if (totalPriceBig > zeroBig) {
            hasSetCashUnit = true
        }

        // Quality data is read from the panel of the current category; category 5 leaves the
        // line's t unset.
        when (grainType) {
            1 -> {
                foodIndexBean.t = getRiceData()
            }
            2 -> {
                foodIndexBean.t = getWheatData()
            }
            3 -> {
                foodIndexBean.t = getSoyBeanData()
            }
            4 -> {
                foodIndexBean.t = getCornData()
            }
        }

        // Unpriced lines go to the front, priced ones to the end, matching the order
        // getFoodDetailSuccess builds for loaded orders.
        if (foodIndexBean.price == "0") {
            dataList.add(0,foodIndexBean)
        } else {
            dataList.add(foodIndexBean)
        }
        adapter?.setNewData(dataList)
        showTotalLayoutOrNot()

        // Inputs and the quality panel are reset only after the line was stored, so the next line
        // starts empty with the panels collapsed.
        weight1Edt.setText("")
        weight2Edt.setText("")
        weight3Edt.setText("")
        priceEdt.setText("")

        cleanQualityLayout(grainType)
        changeQualityLayout(false,false,false, false)
        qualityImg.setBackgroundResource(R.mipmap.ic_drop_down)
        isShowQualityLayout = false

    }

    /**
     * Clears the current category's quality inputs and sets its spinner back to the first item;
     * the first-selection flag is reset beforehand so any selection event that follows is again
     * hidden as unpicked.
     */
    private fun cleanQualityLayout(grainType: Int) {
        when (grainType) {
            1 -> {
                val paddyRoughEdt :EditText= riceLayout.findViewById(R.id.paddy_rough_edt)
                paddyRoughEdt.setText("")
                val paddyFinericeEdt :EditText= riceLayout.findViewById(R.id.paddy_finerice_edt)
                paddyFinericeEdt.setText("")
                val paddyImpurityEdt :EditText= riceLayout.findViewById(R.id.paddy_impurity_edt)
                paddyImpurityEdt.setText("")
                val paddyWaterEdt :EditText= riceLayout.findViewById(R.id.paddy_water_edt)
                paddyWaterEdt.setText("")
                val paddyYellowRiceEdt :EditText= riceLayout.findViewById(R.id.paddy_yellow_rice_edt)
                paddyYellowRiceEdt.setText("")
                val paddyRoughoutEdt :EditText= riceLayout.findViewById(R.id.paddy_roughout_edt)
                paddyRoughoutEdt.setText("")
                val paddyBlendEdt :EditText= riceLayout.findViewById(R.id.paddy_blend_edt)
                paddyBlendEdt.setText("")
                val paddyColorLustreSpinner: MySpinner = riceLayout.findViewById(R.id.paddy_colorlustre_edt)
                isRiceSpinnerFirst = true
                paddyColorLustreSpinner.setSelection(0)

            }
            2 -> {
                val densityEdt :EditText= wheatLayout.findViewById(R.id.density_edt)
                densityEdt.setText("")
                val imperfectEdt :EditText= wheatLayout.findViewById(R.id.imperfect_edt)
                imperfectEdt.setText("")
                val totalEdt :EditText= wheatLayout.findViewById(R.id.total_edt)
                totalEdt.setText("")
                val mineralEdt :EditText= wheatLayout.findViewById(R.id.mineral_edt)
                mineralEdt.setText("")
                val waterEdt :EditText= wheatLayout.findViewById(R.id.water_edt)
                waterEdt.setText("")
                val colorLustreSpinner: MySpinner = wheatLayout.findViewById(R.id.colorlustre_edt)
                isWheatSpinnerFirst = true
                colorLustreSpinner.setSelection(0)
            }
            3 -> {
                val completeEdt :EditText= soybeanLayout.findViewById(R.id.complete_edt)
                completeEdt.setText("")
                val damageEdt :EditText= soybeanLayout.findViewById(R.id.damage_edt)
                damageEdt.setText("")
                val heatdamageEdt :EditText= soybeanLayout.findViewById(R.id.heat_damage_edt)
                heatdamageEdt.setText("")
                val impurityEdt :EditText= soybeanLayout.findViewById(R.id.impurity_edt)
                impurityEdt.setText("")
                val waterEdt :EditText= soybeanLayout.findViewById(R.id.water_edt)
                waterEdt.setText("")
                val colorLustreSpinner: MySpinner = soybeanLayout.findViewById(R.id.colorlustre_edt)
                isSoybeanSpinnerFirst = true
                colorLustreSpinner.setSelection(0)
            }
            4 -> {
                val densityEdt :EditText= cornLayout.findViewById(R.id.density_edt)
                densityEdt.setText("")
                val imperfectEdt :EditText= cornLayout.findViewById(R.id.imperfect_edt)
                imperfectEdt.setText("")
                val mildewEdt :EditText= cornLayout.findViewById(R.id.mildew_edt)
                mildewEdt.setText("")
                val impurityEdt :EditText= cornLayout.findViewById(R.id.impurity_edt)
                impurityEdt.setText("")
                val waterEdt :EditText= cornLayout.findViewById(R.id.water_edt)
                waterEdt.setText("")
                val colorLustreSpinner: MySpinner = cornLayout.findViewById(R.id.colorlustre_edt)
                isCornSpinnerFirst = true
                colorLustreSpinner.setSelection(0)

            }
        }
    }

    /**
     * Reads the corn quality inputs as raw text; the colour is the spinner position plus one as
     * text, so the first item gives "1", and it is "" when no real pick was made.
     */
    private fun getCornData(): CornQualityBean {
        val cornQualityBean = CornQualityBean()
        val densityEdt :EditText= cornLayout.findViewById(R.id.density_edt)
        cornQualityBean.maizeDensity = densityEdt.text.toString()
        val imperfectEdt :EditText= cornLayout.findViewById(R.id.imperfect_edt)
        cornQualityBean.maizeImperfect = imperfectEdt.text.toString()
        val mildewEdt :EditText= cornLayout.findViewById(R.id.mildew_edt)
        cornQualityBean.maizeMildew = mildewEdt.text.toString()
        val impurityEdt :EditText= cornLayout.findViewById(R.id.impurity_edt)
        cornQualityBean.maizeImpurity = impurityEdt.text.toString()
        val waterEdt :EditText= cornLayout.findViewById(R.id.water_edt)
        cornQualityBean.maizeWater = waterEdt.text.toString()

        // An unpicked spinner also resets its flag so the next selection event stays hidden.
        if (cornSpinnerSelectedView == null || cornSpinnerSelectedView?.visibility == View.INVISIBLE) {
            cornQualityBean.maizeColorlustre = ""
            isCornSpinnerFirst = true
            return cornQualityBean
        }
        
        val colorLustreSpinner: MySpinner = cornLayout.findViewById(R.id.colorlustre_edt)
        cornQualityBean.maizeColorlustre = (colorLustreSpinner.selectedItemPosition + 1).toString()
        return cornQualityBean
    }

    /**
     * 获取稻谷质量信息
     */
    private fun getRiceData(): RiceQualityBean {
        // The colour becomes "" unless a real selection was made, otherwise its position plus one;
        // the other values are the raw texts of the rice inputs.
        val result = RiceQualityBean()
        result.paddyRough = findViewById<EditText>(R.id.paddy_rough_edt).text.toString()
        result.paddyFinerice = riceLayout.findViewById<EditText>(R.id.paddy_finerice_edt).text.toString()
        result.paddyImpurity = riceLayout.findViewById<EditText>(R.id.paddy_impurity_edt).text.toString()
        result.paddyWater = riceLayout.findViewById<EditText>(R.id.paddy_water_edt).text.toString()
        result.paddyYellowrice = riceLayout.findViewById<EditText>(R.id.paddy_yellow_rice_edt).text.toString()
        result.paddyRoughout = riceLayout.findViewById<EditText>(R.id.paddy_roughout_edt).text.toString()
        result.paddyBlend = riceLayout.findViewById<EditText>(R.id.paddy_blend_edt).text.toString()
        result.paddyColorlustre = if (riceSpinnerSelectedView == null ||
                riceSpinnerSelectedView?.visibility == View.INVISIBLE) {
            isRiceSpinnerFirst = true
            ""
        } else {
            (riceLayout.findViewById<MySpinner>(R.id.paddy_colorlustre_edt).selectedItemPosition + 1).toString()
        }
        return result
    }

    /**
     * 获取小麦质量信息
     */
    private fun getWheatData(): WheatQualityBean {
        // Uses the wheat panel as parent because the wheat IDs are shared with the corn and
        // soybean panels.
        val result = WheatQualityBean()
        result.wheatDensity = wheatLayout.findViewById<EditText>(R.id.density_edt).text.toString()
        result.wheatImperfect = wheatLayout.findViewById<EditText>(R.id.imperfect_edt).text.toString()
        result.wheatTotal = wheatLayout.findViewById<EditText>(R.id.total_edt).text.toString()
        result.wheatMineral = wheatLayout.findViewById<EditText>(R.id.mineral_edt).text.toString()
        result.wheatWater = wheatLayout.findViewById<EditText>(R.id.water_edt).text.toString()
        result.wheatColorlustre = if (wheatSpinnerSelectedView == null ||
                wheatSpinnerSelectedView?.visibility == View.INVISIBLE) {
            isWheatSpinnerFirst = true
            ""
        } else {
            (wheatLayout.findViewById<MySpinner>(R.id.colorlustre_edt).selectedItemPosition + 1).toString()
        }
        return result
    }

    /**
     * 获取大豆质量信息
     */
    private fun getSoyBeanData(): SoyBeanQualityBean {
        // Uses the soybean panel as parent for the same shared IDs; the colour follows the same ""
        // or position plus one rule.
        val result = SoyBeanQualityBean()
        result.soybeanComplete = soybeanLayout.findViewById<EditText>(R.id.complete_edt).text.toString()
        result.soybeanDamage = soybeanLayout.findViewById<EditText>(R.id.damage_edt).text.toString()
        result.soybeanHeatdamage = soybeanLayout.findViewById<EditText>(R.id.heat_damage_edt).text.toString()
        result.soybeanImpurity = soybeanLayout.findViewById<EditText>(R.id.impurity_edt).text.toString()
        result.soybeanWater = soybeanLayout.findViewById<EditText>(R.id.water_edt).text.toString()
        result.soybeanColorlustre = if (soybeanSpinnerSelectedView == null ||
                soybeanSpinnerSelectedView?.visibility == View.INVISIBLE) {
            isSoybeanSpinnerFirst = true
            ""
        } else {
            (soybeanLayout.findViewById<MySpinner>(R.id.colorlustre_edt).selectedItemPosition + 1).toString()
        }
        return result
    }



    /**
     * 是否显示对应的质量信息界面
     */
    private fun showQualityLayout() {
        // changeQualityLayout takes rice, soybean, wheat, corn in that order, so wheat sets the
        // third flag and soybean the second.
        when (grainType) {
            //水稻
            1 -> changeQualityLayout(true, false, false, false)
            //小麦
            2 -> changeQualityLayout(false, false, true, false)
            //大豆
            3 -> changeQualityLayout(false, true, false, false)
            //玉米
            4 -> changeQualityLayout(false, false, false, true)
            //全部都不显示
            5 -> changeQualityLayout(false, false, false, false)
            else -> {
            }
        }
    }

    /**
     * Shows at most the panels flagged true and removes the rest from layout with GONE.
     */
    private fun changeQualityLayout(showRice: Boolean, showSoyBean: Boolean,
                                    showWheat: Boolean, showCorn: Boolean) {
        riceLayout.visibility = if (showRice) View.VISIBLE else View.GONE
        soybeanLayout.visibility = if (showSoyBean) View.VISIBLE else View.GONE
        wheatLayout.visibility = if (showWheat) View.VISIBLE else View.GONE
        cornLayout.visibility = if (showCorn) View.VISIBLE else View.GONE
    }


    /**
     * A loaded order with changeState "1" and an orderState other than 1 first asks the presenter
     * to clear its cached state; the screen closes only in cleanOrderRedisSuccess, and a failure
     * keeps it open with a toast.
     */
    private fun goBack() {
        if (foodIndexForServerEditBean == null) {
            finishActivity()
        } else {
            if (foodIndexForServerEditBean?.changeState == "1" &&
                    foodIndexForServerEditBean?.orderState != 1) {
                presenter.cleanOrderRedis(foodIndexForServerEditBean?.orderID.toString())
            } else {
                finishActivity()
            }
        }
    }

    /**
     * 显示仓库信息对话框
     */
    private fun showDepotDTODialog(depotDTOList: List<SelectDepotDTO>) {
        // An empty list returns without any dialog; a pick sets the depot name, depotID and the
        // depot's variety together.
        if (depotDTOList.isEmpty()) {
            return
        }
        depotDTODialog = SelectDepotDTODialog(this, depotDTOList)
        depotDTODialog?.setOnSelectedListener(object : SelectDepotDTODialog.OnSelectedListener {
            override fun onSelected(position: Int, item: Any) {
                val dto = item as SelectDepotDTO
                carEdt.setText(dto.depotName)
                depotID = dto.depotID
                foodTypeEdt.setText(dto.depotVariety)
            }
        })
        depotDTODialog?.show()
    }

    /**
     * 显示价格单位对话框
     */
    private fun showCashUnitDialog() {
        // Preselects the current unit and on a pick sets the label, code and ratio: positions 0, 1
        // and 2 give ratios 1, 0.5 and 0.0005. Only lines added after the change use the new
        // ratio; stored totals are not recalculated.
        cashUnitDialog = SelectCashUnitDialog(this, cashUnitTypeList,
                selectedOptions = cashUnit - 1)
        cashUnitDialog?.setOnSelectedListener(object : SelectCashUnitDialog.OnSelectedListener {
            override fun onSelected(position: Int, item: Any) {
                val bean = item as CashUnitBean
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
                    else -> {

                    }
                }
            }
        })
        cashUnitDialog?.show()

    }

    /**
     * 显示交款记录对话框
     */
    private fun showPaymentRecordDialog(list: List<PaymentRecordItemBean>, price: String) {
        // Shows the payment list with the price string from the last payment log.
        PaymentRecordDialog(this, list, price).show()
    }


    /**
     * 显示提示对话框，提示需要设置存储当前种类粮食的仓库
     */
    private fun showTipsDialog2() {
        // Offers to open the depot setup screen with request code 1002; onActivityResult then
        // fetches depots for the current category again, whatever the result code.
        val builder = AlertDialog.Builder(this)
        builder.setMessage("需要设置存储当前种类粮食的仓库吗？")
                .setPositiveButton("设置") {
                    di, _ ->
                    startActivityForResult(Intent(this, WareHouseNewAct::class.java), 1002)
                    di.dismiss()
                }
                .setNegativeButton("取消") {
                    di, _ ->
                    di.dismiss()
                }
                .setCancelable(true)
        builder.create().show()
    }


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
    override fun getLayoutId(): Int = R.layout.activity_add_input_food

    /**
     * Re-enables saving, posts a MessageEvent with code 60001 on the default EventBus for its
     * subscribers, then closes the screen.
     */
    override fun addAndModifyFoodDataSuccess() {
        saveCanClick = true
        EventBus.getDefault().post(MessageEvent(60001))
        finishActivity()
    }

    /**
     * Re-enables saving so the user can correct the form and try again.
     */
    override fun addAndModifyFoodDataFail(string: String) {
        saveCanClick = true
        showToast(string)
    }

    /**
     * Preselects the current category, or the first one when none is set. A pick clears the depot
     * and variety text, collapses the quality panels and drops every line's quality data, since
     * those fields belong to the old category.
     */
    private fun showFoodTypeDialog() {
        val index = if (grainType == 0) 0 else grainType - 1
        foodTypeDialog = SelectFoodDialog(this, foodTypeList, index)
        foodTypeDialog?.setOnSelectedListener(object : SelectFoodDialog.OnSelectedListener {
            override fun onSelected(position: Int, t: Any) {
                t as FoodTypeBean
                carEdt.setText("")
                foodTypeEdt.setText("")
                foodTypeTv.text = t.typeName
                grainType = t.typeCode ?: 0
                //如果已有品质字段.取消品质选择的时候,先掩藏品质字段
                changeQualityLayout(false, false, false, false)
                isShowQualityLayout = false
                qualityImg.setBackgroundResource(R.mipmap.ic_drop_down)
                //清空todata
                if (dataList.size > 0) {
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

    /**
     * Rebuilds dataList from the presenter's conversion of the loaded order: lines with a null,
     * blank or "0" price go to the front in reverse order and priced lines keep their order, so A
     * (0), B (5), C (0) becomes C, A, B.
     */
    override fun getFoodDetailSuccess(foodIndexForServerEditBean: FoodIndexForServerEditBean) {
        dismissProgressDialog()
        this.foodIndexForServerEditBean = foodIndexForServerEditBean
        val response = presenter.transformDataFormat2(foodIndexForServerEditBean)
        dataList.clear()
        response.forEach {
            val generalCashBean = it.price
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
        // The isEnable extra is read only here, after the form has been filled, so a read-only
        // order still shows its data.
        isEnable = intent.getBooleanExtra("isEnable", true)
        if (isEnable.not()) {
            unAbleClickAllViews()
        }

    }

    /**
     * Leaves the form empty apart from what init set; only the progress dialog is closed.
     */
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

    /**
     * Every answer clears the chosen depot. An empty list shows the setup prompt only for the
     * first finished fetch; a single depot is chosen at once together with its variety.
     */
    override fun getDepotsWithGrainTypeSuccess(depotDTOList: List<SelectDepotDTO>) {
        this.depotDTOList.clear()
        carEdt.setText("")
        depotID = ""
        if (depotDTOList.isEmpty()) {
            //当前品类没有车 弹窗提示
            depotID = ""
            if (hasRequestNetForDepot.not()) {
                showTipsDialog2()
            }
            hasRequestNetForDepot = true
            return
        }
        this.depotDTOList.addAll(depotDTOList)
        if (depotDTOList.size == 1) {
            carEdt.setText(depotDTOList[0].depotName)
            depotID = depotDTOList[0].depotID
            //只有一个车时直接选定,粮食品类也随之定好
            foodTypeEdt.setText(depotDTOList[0].depotVariety)
        }
        hasRequestNetForDepot = true
    }

    /**
     * Resetting the flag lets a later empty result show the setup prompt again and keeps the depot
     * button from showing it meanwhile.
     */
    override fun getDepotsWithGrainTypeFail(string: String) {
        showToast(string)
        hasRequestNetForDepot = false
    }

    /**
     * Holds the log for the payment record button, which checks its price before showing a dialog.
     */
    override fun paymentLogSuccess(paymentRecordBean: PaymentRecordBean) {
        this.paymentRecordBean = paymentRecordBean.copy()
    }

    override fun paymentLogFail(string: String) {
        showToast(string)
    }


    @OnClick(R.id.select_customer_img, R.id.delete_img, R.id.add_tv, R.id.select_cash_unit_img,
            R.id.back_img, R.id.save_tv, R.id.select_food_img, R.id.select_ware_house_img, R.id.show_quality_layout, R.id.payment_record_layout,
            R.id.item_order_total_layout)
    /**
     * Returns without acting when isFastDoubleClick reports true for this view id, then dispatches
     * by view id.
     */
    fun onViewClick(view: View) {
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            // Add runs the same three steps as the auto-add in save: build the line, rebuild the
            // totals, then recalculate the unit locks.
            R.id.add_tv -> {
                addData()
                autoAddStatisticalData()
                changeUnitSpinnerClickable()
            }
            R.id.back_img -> {
                goBack()
            }
            R.id.save_tv -> {
                // orderState is set to 0 here, which tells addAndModifyFoodData which zero-total
                // checks to apply.
                if (saveCanClick) {
                    orderState = 0
                    addAndModifyFoodData()
                }
            }
            // With lines present, changing the category first asks for confirmation, because the
            // pick wipes their quality data.
            R.id.select_food_img -> {
                //1.如果订单已经存有粮食品类,粮食品类不能轻易的改,需要提示
                if (dataList.size == 0) {
                    showFoodTypeDialog()
                } else {
                    showTipsDialog()
                }

            }
            R.id.select_ware_house_img -> {
                // The setup prompt appears only when a category is chosen, a fetch has finished
                // and it returned no depots; otherwise the picker opens, and an empty list shows
                // nothing.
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
            // Opens the customer picker with request code 1001; the chosen customer comes back in
            // onActivityResult.
            R.id.select_customer_img -> {
                val intent = Intent(this, SelectCustomerNewAct::class.java)
                intent.putExtra("type", "1")
                intent.putExtra("needShowBottomView", true)
                startActivityForResult(intent, 1001)
            }
            // Clears only the name text; customerUserID and the phone keep their values.
            R.id.delete_img -> {
                nameEdt.setText("")
            }
            // A category must be chosen before the quality panel for it can be toggled.
            R.id.show_quality_layout -> {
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
                isShowQualityLayout = isShowQualityLayout.not()
            }

            // A blank price in the stored log means no payments to show.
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

    /**
     * Unpaid equals total minus paid, or negotiated minus paid when the negotiated amount is above
     * zero: total 1000 and paid 300 give 700, and a negotiated 900 gives 600. A blank total skips
     * the update, and a negative result is left for save to reject.
     */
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
        val totalMoney = if (totalMoneyTv.text.isNotBlank()) {
            totalMoneyTv.text.toString()
        } else {
            return
        }

        var unpaidMoney = UtilsBigDecimal.sub3(BigDecimal(totalMoney), BigDecimal(paidMoneyStr), 2)
        if (BigDecimal(consultMoney) > BigDecimal("0")) {
            unpaidMoney = UtilsBigDecimal.sub3(BigDecimal(consultMoney), BigDecimal(paidMoneyStr), 2)
        }
        unpaidMonetEdt.setText(unpaidMoney.stripTrailingZeros().toPlainString())
    }

    /**
     * Confirming opens the category dialog, whose pick clears the quality data of the existing
     * lines.
     */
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

    /**
     * Result code is not checked for either request. For 1001, a customer with a name fills name
     * and phone, and one with an ID also disables both fields. For 1002, depots are fetched again
     * for the current category.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            // A cancelled pick can return null data; the current customer fields are then kept.
            val customerBean = data?.getParcelableExtra<AddressBookBean?>("customerBean")
            if (customerBean == null) return
            customerName = customerBean?.customerName ?: ""
            customerUserID = customerBean?.customerID ?: ""
            customerPhone = customerBean?.customerPhone ?: ""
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
            needAddDepot = false
            presenter.getDepotsWithGrainType(grainType.toString())
        }

    }

    /**
     * Routes the back key through goBack, so a loaded order can clear its cached state before
     * closing; the key is consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
