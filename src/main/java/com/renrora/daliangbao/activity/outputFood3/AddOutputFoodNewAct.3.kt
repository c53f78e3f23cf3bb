package com.renrora.daliangbao.activity.outputFood3

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectCashUnitDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectDepotDTODialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectFoodDialog
import com.renrora.daliangbao.activity.outputFood3.present.AddOutputFoodNewPresent
import com.renrora.daliangbao.activity.outputFood3.view.AddOutputFoodNewView
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.renrora.daliangbao.views.MySpinner
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import java.text.SimpleDateFormat
import java.util.Date

class AddOutputFoodNewAct : BaseActivity<AddOutputFoodNewView, AddOutputFoodNewPresent>(), AddOutputFoodNewView {

    @BindView(R.id.shadow_view)
    lateinit var shadowView: View

    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView

    /**        /        /        /        /        /        /        /
     * 客户信息
     */
    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText

    @BindView(R.id.select_customer_img)
    lateinit var selectCustomerImg: ImageView

    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText

    @BindView(R.id.payment_record_layout)
    lateinit var paymentRecordLayout: LinearLayout

    /**        /        /        /        /        /        /        /
     * 日期 交易类型
     */
    @BindView(R.id.date_tv)
    lateinit var dateTv: TextView

    @BindView(R.id.price_operator)
    lateinit var priceOperatorTv: TextView

    @BindView(R.id.food_type_radio_group)
    lateinit var foodTypeRG: RadioGroup

    @BindView(R.id.food_1_rb)
    lateinit var food1RB: RadioButton

    @BindView(R.id.food_2_rb)
    lateinit var food2RB: RadioButton

    /**
     * 粮食类型 车辆
     */
    @BindView(R.id.food_type_edt)
    lateinit var foodTypeEdt: EditText

    @BindView(R.id.select_food_img)
    lateinit var selectFoodImg: ImageView

    @BindView(R.id.car_edt)
    lateinit var carEdt: EditText

    @BindView(R.id.select_car_img)
    lateinit var selectCarImg: ImageView

    @BindView(R.id.delete_img)
    lateinit var deleteImg: ImageView

    /**
     * 水稻
     */
    @BindView(R.id.rice_layout)
    lateinit var riceLayout: ViewGroup

    /**
     * True until the spinner reports its first non-null selected view.
     */
    private var isRiceSpinnerFirst = true

    private var riceSpinnerSelectedView: View? = null

    /**
     * 小麦
     */
    @BindView(R.id.wheat_layout)
    lateinit var wheatLayout: ViewGroup

    private var isWheatSpinnerFirst = true

    private var wheatSpinnerSelectedView: View? = null

    /**
     * 大豆
     */
    @BindView(R.id.soybean_layout)
    lateinit var soybeanLayout: ViewGroup

    private var isSoybeanSpinnerFirst = true

    private var soybeanSpinnerSelectedView: View? = null

    /**
     * 玉米
     */
    @BindView(R.id.corn_layout)
    lateinit var cornLayout: ViewGroup

    private var isCornSpinnerFirst = true

    private var cornSpinnerSelectedView: View? = null

    /**        /        /        /        /        /        /        /
     * 重量 单价 总价
     */
    @BindView(R.id.weight1_operator)
    lateinit var weight1OperatorTv: TextView

    @BindView(R.id.weight2_operator)
    lateinit var weight2OperatorTv: TextView

    @BindView(R.id.weight3_operator)
    lateinit var weight3OperatorTv: TextView

    @BindView(R.id.consult_money_edt)
    lateinit var consultMoneyEdt: EditText

    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText

    @BindView(R.id.unpaid_money_edt)
    lateinit var unpaidMonetEdt: EditText

    private var foodTypeDialog: SelectFoodDialog? = null

    private var depotDTODialog: SelectDepotDTODialog? = null

    private var cashUnitDialog: SelectCashUnitDialog? = null
    private lateinit var userDataBean: UserDataBean

    private var hasDepot = false
    private var isFood1RBChecked = false

    private var orderID = ""
    private var orderType = ""
    /**
     * Default ratio before any food type is checked. The food 1 branch sets the same value again.
     */
    private var weightUnitRatio = "2000"

    @SuppressLint("SimpleDateFormat")
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A missing extra becomes "", and a blank id means a new order.
        orderID = intent.getStringExtra("orderID") ?: ""
        getPermision()
        // Falls back to an empty UserDataBean, both as the stored default and when the read yields
        // null.
        userDataBean = SharedPreferencesTools.getInstance(applicationContext).getObject("user_data", Gson().toJson(UserDataBean()), UserDataBean::class.java) ?: UserDataBean()
        initEditTextFilter()
        // For an existing order, detail and payment log are loaded, and the operator views are
        // made INVISIBLE so they keep their space. A new order gets the current time and removes
        // them with GONE.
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
            // The pattern has two spaces between date and time.
            val date = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(Date(System.currentTimeMillis()))
            dateTv.text = date
            weight1OperatorTv.visibility = View.GONE
            weight2OperatorTv.visibility = View.GONE
            weight3OperatorTv.visibility = View.GONE
            priceOperatorTv.visibility = View.GONE
            paymentRecordLayout.visibility = View.GONE
        }
        // Read once here and captured by the radio listener. Later changes to the preference are
        // not seen.
        val userDepot = SharedPreferencesTools.getInstance(applicationContext).getStringValue("user_depot", "")

        // Food 1 sets orderType "1" and shows the weight layout, with a fixed food type. Food 2
        // sets orderType "2" and hides the weight layout, with an editable food type.
        foodTypeRG.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                when (checkedId) {
                    food1RB.id -> {
                        isFood1RBChecked = true
                        orderType = "1"
                        weightLayout.visibility = View.VISIBLE
                        foodStytleLayout.visibility = View.VISIBLE
                        foodTypeEdt.isEnabled = false
                        // Only the food 1 branch resets the ratio. Switching to food 2 keeps
                        // whatever value was last set.
                        weightUnitRatio = "2000"
                        weightLayout.visibility = View.VISIBLE
                        // hasDepot is true only when neither the saved user bean nor the
                        // "user_depot" preference holds "1". The warehouse layout is shown either
                        // way.
                        if (userDataBean.userDepot != "1" && userDepot != "1") {
                            wareHouseLayout.visibility = View.VISIBLE
                            hasDepot = true
                        } else {
                            wareHouseLayout.visibility = View.VISIBLE
                            hasDepot = false
                        }
                        changePageShowState(hasDepot, isFood1RBChecked)
                    }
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
        // Must run after the listener is attached. Checking food1RB fires it once, setting the
        // initial orderType, weightUnitRatio, layout visibility and hasDepot.
        foodTypeRG.check(food1RB.id)
        initSpinnerListener()
    }

    override fun createView(): AddOutputFoodNewView {
        return this
    }

    override fun createPresenter(): AddOutputFoodNewPresent {
        return AddOutputFoodNewPresent()
    }

    /**
     * Dismisses any dialog still open so it does not outlive the activity window.
     */
    override fun onDestroy() {
        super.onDestroy()
        foodTypeDialog?.dismiss()
        depotDTODialog?.dismiss()
        cashUnitDialog?.dismiss()
    }

    /**
     * Turns the page read-only: inputs and radio buttons are disabled, the shadow view is shown
     * over the form, and save is removed.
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

    private fun initSpinnerListener() {
        // Rice uses its own spinner id. The other three share colorlustre_edt, so each lookup is
        // scoped to its own layout.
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
     * type 1 to 4 maps to rice, wheat, soybean and corn, matching the first flags and
     * selected-view fields. Any other value is always treated as a first selection.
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
                // INVISIBLE rather than GONE, so the item keeps its space while the default value
                // is hidden.
                if (isFirst) {
                    view?.visibility = View.INVISIBLE
                } else {
                    view?.visibility = View.VISIBLE
                }
                // Assumes each spinner item view is a TextView. Any other item layout throws
                // ClassCastException here.
                if (view != null) {
                    (view as TextView).textSize = 14f
                }
                // With a null view the first flag is not cleared, so the next callback still
                // counts as the initial selection.
                view ?: return
                // From here on, later selections of this spinner are shown. The last selected view
                // is kept per food kind.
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

}
