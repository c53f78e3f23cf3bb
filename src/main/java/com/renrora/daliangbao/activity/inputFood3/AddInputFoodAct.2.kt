package com.renrora.daliangbao.activity.inputFood3

import android.annotation.SuppressLint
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
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.present.AddInputFoodPresent
import com.renrora.daliangbao.activity.inputFood3.view.AddInputFoodView
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import java.text.SimpleDateFormat
import java.util.Date

class AddInputFoodAct : BaseActivity<AddInputFoodView, AddInputFoodPresent>(), AddInputFoodView {

    @BindView(R.id.consult_money_edt)
    lateinit var consultMoneyEdt: EditText

    @BindView(R.id.corn_layout)
    lateinit var cornLayout: ViewGroup

    @BindView(R.id.date_tv)
    lateinit var dateTv: TextView

    @BindView(R.id.food_type_edt)
    lateinit var foodTypeEdt: EditText

    @BindView(R.id.price_edt)
    lateinit var priceEdt: EditText

    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText

    @BindView(R.id.payment_record_layout)
    lateinit var paymentRecordLayout: LinearLayout

    @BindView(R.id.rice_layout)
    lateinit var riceLayout: ViewGroup

    @BindView(R.id.shadow_view)
    lateinit var shadowView: View

    @BindView(R.id.soybean_layout)
    lateinit var soybeanLayout: ViewGroup

    @BindView(R.id.ware_house_layout)
    lateinit var wareHouseLayout: LinearLayout

    @BindView(R.id.wheat_layout)
    lateinit var wheatLayout: ViewGroup

    @BindView(R.id.weight1_edt)
    lateinit var weight1Edt: EditText

    @BindView(R.id.weight2_edt)
    lateinit var weight2Edt: EditText

    @BindView(R.id.weight3_edt)
    lateinit var weight3Edt: EditText

    @BindView(R.id.item_order_total_total_money_tv)
    lateinit var totalMoneyTv: TextView

    @BindView(R.id.item_order_total_weight2_tv)
    lateinit var totalWeight2Tv: TextView

    @BindView(R.id.item_order_total_weight3_tv)
    lateinit var totalWeight3Tv: TextView

    @BindView(R.id.item_order_total_weight4_tv)
    lateinit var totalWeight4Tv: TextView

    @BindView(R.id.total_total_money_tv)
    lateinit var totalAmountTv: TextView

    @BindView(R.id.unit_spinner)
    lateinit var unitSpinner: Spinner
    /**
     * Stays 0 until the spinner listener first fires.
     */
    private var unit: Int = 0

    @BindView(R.id.show_quality_layout)
    lateinit var showQualityLayout: LinearLayout

    @BindView(R.id.quality_img)
    lateinit var qualityImg: ImageView

    @BindView(R.id.unpaid_money_edt)
    lateinit var unpaidMonetEdt: EditText

    @BindView(R.id.add_tv)
    lateinit var addTv: TextView

    @BindView(R.id.user_tips_layout)
    lateinit var userTipsLayout: RelativeLayout

    @BindView(R.id.user_tips_name)
    lateinit var userTipsNameTv: TextView

    private lateinit var userDataBean: UserDataBean

    private var userID: String = ""

    private var orderID: String = ""

    var weightUnitRatio = "2000"

    @BindView(R.id.layout_1)
    lateinit var layout1: LinearLayout

    @SuppressLint("SimpleDateFormat")
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        // Resizes the window for the soft keyboard so the lower input fields can stay reachable.
        this@AddInputFoodAct.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // A missing extra becomes "", which takes the new-entry branch below.
        orderID = intent.getStringExtra("orderID") ?: ""

        // Uses "1" when no user ID has been stored.
        userID = SharedPreferencesTools.getInstance(this).getStringValue("user_id", "1")

        getPermision()

        // Falls back to a blank UserDataBean when nothing usable is stored, so userDataBean is
        // always initialised after this step.
        this.userDataBean = SharedPreferencesTools.getInstance(applicationContext)
                .getObject("user_data", Gson().toJson(UserDataBean()), UserDataBean::class.java)
                ?: UserDataBean()

        val userDepot = SharedPreferencesTools.getInstance(applicationContext).getStringValue("user_depot", "")

        // Either the stored bean or the separate "user_depot" preference being "1" hides the
        // warehouse section and unlocks the food type field.
        if (this.userDataBean.userDepot == "1" || userDepot == "1") {
            wareHouseLayout.visibility = View.GONE
            foodTypeEdt.isEnabled = true
        } else {
            wareHouseLayout.visibility = View.VISIBLE
            foodTypeEdt.isEnabled = false
        }

        // A non-blank order ID means an existing record: its details and payment log are fetched.
        // Otherwise this is a new entry stamped with the current time and has no payment records.
        if (!orderID.isBlank()) {
            showProgressDialog("正在获取数据...")
            presenter.getFoodDetail(orderID)

            paymentRecordLayout.visibility = View.VISIBLE
            presenter.paymentLog(orderID)
        } else {

            // There are two spaces between the date and the time.
            val simpleDate = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
            val date = Date(System.currentTimeMillis())

            dateTv.text = simpleDate.format(date)

            paymentRecordLayout.visibility = View.GONE
        }

        initView()

        initEditTextFilter()

        unitSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Positions map to unit 1/2/3 with ratios "1", "2" and "2000"; any other position
                // leaves both values unchanged.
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


        // The listener is attached first so that this initial selection runs through it and sets
        // unit 3 with ratio "2000", the same ratio weightUnitRatio starts with.
        unitSpinner.setSelection(2, true)

        showTotalLayoutOrNot()

        initSpinnerListener()
    }


    override fun createView(): AddInputFoodView = this

    override fun createPresenter() = AddInputFoodPresent()
}
