package com.renrora.daliangbao.activity.outputFood3

import android.content.Intent
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.SelectCarAct
import com.renrora.daliangbao.activity.inputFood3.SelectCustomerNewAct
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectFoodDialog
import com.renrora.daliangbao.activity.outputFood3.present.AddOutputFoodNewPresent
import com.renrora.daliangbao.activity.outputFood3.view.AddOutputFoodNewView
import com.renrora.daliangbao.beans.AddressBookBean
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.FoodTypeBean
import com.renrora.daliangbao.beans.PaymentRecordBean
import com.renrora.daliangbao.beans.SelectDepotDTO
import com.renrora.daliangbao.beans.UserCars
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.UtilsBigDecimal
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class AddOutputFoodNewAct : BaseActivity<AddOutputFoodNewView, AddOutputFoodNewPresent>(), AddOutputFoodNewView {

    private var isEnable: Boolean = true // 仅用用于判断是否可点击


    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText
    @BindView(R.id.show_quality_layout) lateinit var showQualityLayout: LinearLayout

    @BindView(R.id.consult_money_edt) lateinit var consultMoneyEdt: EditText
    @BindView(R.id.name_edt) lateinit var nameEdt: EditText
    @BindView(R.id.phone_edt) lateinit var phoneEdt: EditText
    @BindView(R.id.food_type_edt) lateinit var foodTypeEdt: EditText
    @BindView(R.id.food_type_tv) lateinit var foodTypeTv: TextView
    @BindView(R.id.weight_edt) lateinit var weightEdt: EditText

    private var isFood1RBChecked: Boolean = false
    private var isShowQualityLayout: Boolean = false

    /**
     * 订单类型
     */
    private var orderType: String = ""

    /**
     * 客户用户名,客户真实名
     */
    private var customerName: String = ""//客户用户名,客户真实名

    /**
     * 客户用户ID
     */
    private var customerUserID: String = ""//客户用户ID

    /**
     * 客户电话,
     */
    private var customerPhone: String = ""//客户电话


    /**
     * 车辆ID
     */
    private var carID: String = ""
    /**
     * 订单总金额
     */
    private var orderAmount: BigDecimal = BigDecimal("0")

    /**
     * 客户协商总金额
     */
    private var customerAmount: BigDecimal = BigDecimal("0")

    /**
     * 已付款总金额
     */
    private var paymentAmount: BigDecimal = BigDecimal("0")

    /**
     * 未付款总金额
     */
    private var unpaidAmount: BigDecimal = BigDecimal("0")

    /**
     * 订单状态
     */
    private var orderState: Int = -1

    private var foodTypeDialog: SelectFoodDialog? = null

    @BindView(R.id.ware_house_tv) lateinit var wareHouseTv: TextView
    @BindView(R.id.total_total_money_tv) lateinit var totalMoneyEdt2: TextView

    @BindView(R.id.quality_img) lateinit var qualityImg: ImageView
    private var depotDTOList: MutableList<SelectDepotDTO> = mutableListOf()
    private var depotID: String = ""
    private var grainType: Int = 0
    private var residualWeight: Float = 0f

    private var paymentRecordBean: PaymentRecordBean = PaymentRecordBean()

    private fun showFoodTypeDialog() {
        // Dialog positions are zero-based while grainType codes start at 1. For example, code 3
        // opens at index 2. Code 0 means nothing is chosen yet, so the first entry is used.
        var index = if (grainType == 0) {
            0
        } else {
            grainType - 1
        }
        foodTypeDialog = SelectFoodDialog(this, foodTypeList, index)
        foodTypeDialog?.setOnSelectedListener(object : SelectFoodDialog.OnSelectedListener {
            override fun onSelected(position: Int, bean: Any) {
                // Changing the grain type clears the warehouse, variety, weight and quality
                // section. This keeps values from the previous type from carrying over.
                wareHouseTv.text = ""
                foodTypeEdt.setText("")
                weightEdt.setText("")
                foodTypeTv.text = (bean as FoodTypeBean).typeName
                grainType = bean.typeCode ?: 0
                changeQualityLayout(false, false, false, false)
                isShowQualityLayout = false
                qualityImg.setBackgroundResource(R.mipmap.ic_drop_down)
                // Depots are only fetched when isFood1RBChecked is set.
                if (isFood1RBChecked) {
                    presenter.getDepotsWithGrainType(grainType.toString())
                }
            }
        })
        foodTypeDialog?.show()
    }

    @BindView(R.id.car_edt) lateinit var carEdt: EditText

    @BindView(R.id.unpaid_money_edt) lateinit var unpaidMonetEdt: EditText

    private var foodIndexForServerEditBean: FoodIndexForServerEditBean? = null

    override fun getFoodDetailSuccess(foodIndexForServerEditBean: FoodIndexForServerEditBean) {
        dismissProgressDialog()
        this.foodIndexForServerEditBean = foodIndexForServerEditBean
        showEditData()
        // The read-only flag is applied after showEditData, so the filled-in views are the ones
        // that get disabled.
        isEnable = intent.getBooleanExtra("isEnable", true)
        if (!isEnable) {
            unAbleClickAllViews()
        }
    }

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

    override fun getDepotsWithGrainTypeSuccess(depotDTOList: List<SelectDepotDTO>) {
        /**
         * {"depotName"==""        --仓库名称
         * "depotVariety":""  	--粮食品种名称
         * "depotID":
         * "depotWeight":
         * }
         */
        this.depotDTOList.clear()
        // Earlier depot data is cleared before the new list is applied. A stale depotID or weight
        // is never kept.
        wareHouseTv.text = ""
        depotID = ""
        weightEdt.setText("")
        residualWeight = 0f

        if (depotDTOList.isEmpty()) {
            depotID = ""
            // For order type 2 an empty list is not treated as an error, so no toast is shown.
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
                // residualWeight takes the same depotWeight that is shown in the weight field.
                residualWeight = (depotDTOList[0].depotWeight).toFloat()
            }
        }
    }

    override fun getDepotsWithGrainTypeFail(string: String) {
        showToast(string)
    }

    private var saveCanClick: Boolean = true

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
    fun onViewClick(view: View) {
        // Repeated taps on the same view are dropped.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> {
                goBack()
            }
            R.id.save_tv -> {
                // Blocks a second submit while a save is in flight. Both the success and failure
                // callbacks reset the flag.
                if (saveCanClick) {
                    saveCanClick = false
                    // Saving from this button always sends order state 0.
                    orderState = 0
                    addAndModifyFoodData()
                }

            }
            R.id.delete_img -> {
                nameEdt.setText("")

            }
            R.id.select_customer_img -> {
                val intent = Intent(this, SelectCustomerNewAct::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("needShowBottomView", true)
                // Request codes 1001 and 2002 must match the checks in onActivityResult.
                startActivityForResult(intent, 1001)
            }
            R.id.select_car_img -> {
                startActivityForResult(Intent(this, SelectCarAct::class.java), 2002)
            }
            R.id.select_cash_unit_img -> {
                showCashUnitDialog()
            }
            R.id.select_food_img -> {
                showFoodTypeDialog()
            }
            R.id.payment_record_layout -> {
                // A blank price means no payment log has arrived or it is empty.
                if (paymentRecordBean.price.isBlank()) {
                    showToast("当前订单暂无付款记录")
                } else {
                    showPaymentRecordDialog(paymentRecordBean.list, paymentRecordBean.price)
                }
            }
            R.id.select_ware_house_img -> {
                showDepotDTODialog(depotDTOList)

            }
            R.id.show_quality_layout -> {
                // The quality section can only be opened after a grain type is chosen.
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
        // resultCode is not checked. A cancelled pick returns null data, which empties the
        // customer fields, but the text boxes keep their old values.
        if (requestCode == 1001) {
            val customer = data?.getParcelableExtra<AddressBookBean>("customerBean")
            this.customerName = customer?.customerName ?: ""
            this.customerUserID = customer?.customerID ?: ""
            this.customerPhone = customer?.customerPhone ?: ""
            if (!this.customerName.isBlank()) {
                nameEdt.setText(this.customerName)
                phoneEdt.setText(this.customerPhone)
            }
            // A chosen existing customer locks the name and phone fields.
            if (!this.customerUserID.isBlank()) {
                //选择了已有客户时，姓名和电话不可编辑
                nameEdt.isEnabled = false
                phoneEdt.isEnabled = false
            }
        }
        if (requestCode == 2002) {
            val userCars = data?.getParcelableExtra<UserCars>("userCar")
            // A cancelled pick leaves carID empty and the car field unchanged.
            carID = userCars?.carID ?: ""
            if (carID.isBlank()) {
                return
            }
            carEdt.setText(userCars?.carLicense)
        }

    }


    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = [R.id.quality_moisture_edt, R.id.quality_impurity_edt, R.id.quality_damage_kernels_edt])
    fun getTotalWeight(editable: Editable) {
        automaticTotalWeight()
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = [R.id.total_price_edt, R.id.total_money_tv])
    fun getTotalMoney(editable: Editable) {
        automaticTotalMoney()
    }


    /**
     * Runs on every keystroke in the negotiated amount, the paid amount or the order total. Unpaid
     * is worked out from whichever base applies. Example: total 1000, negotiated 0, paid 300 gives
     * unpaid 700; with negotiated 900 it gives 600.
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
        // stripTrailingZeros keeps the field short, so 600.00 shows as 600. toPlainString avoids
        // exponent output such as 6E+2.
        unpaidMonetEdt.setText(unpaidAmount.stripTrailingZeros().toPlainString())


    }


    /**
     * 用于区分是不是编辑状态，编辑过程中，返回时需要清空编辑状态，并返回到订单列表，未编辑的话，直接返回到订单列表
     */
    private fun goBack() {
        // With no loaded order this is a new entry and closes at once. An edited order that is not
        // in state 1 is only closed after cleanOrderRedisSuccess. On failure the screen stays open
        // with a toast.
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
        // Consumes the hardware back key so it follows the same path as the back icon.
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
