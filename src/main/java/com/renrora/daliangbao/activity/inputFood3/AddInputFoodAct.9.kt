package com.renrora.daliangbao.activity.inputFood3

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.dialog.PaymentRecordDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectCashUnitDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectDepotDTODialog
import com.renrora.daliangbao.activity.inputFood3.present.AddInputFoodPresent
import com.renrora.daliangbao.activity.inputFood3.view.AddInputFoodView
import com.renrora.daliangbao.activity.wareHouse.WareHouseNewAct
import com.renrora.daliangbao.beans.CashUnitBean
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.PaymentRecordItemBean
import com.renrora.daliangbao.beans.RiceQualityBean
import com.renrora.daliangbao.beans.SelectDepotDTO
import com.renrora.daliangbao.beans.SoyBeanQualityBean
import com.renrora.daliangbao.beans.WheatQualityBean
import com.renrora.daliangbao.views.MySpinner

class AddInputFoodAct : BaseActivity<AddInputFoodView, AddInputFoodPresent>(), AddInputFoodView {


    @BindView(R.id.ware_house_edt)
    lateinit var carEdt: EditText

    @BindView(R.id.cash_unit_tv)
    lateinit var cashUnitTv: TextView

    var grainType = 0

    @BindView(R.id.rice_layout)
    lateinit var riceLayout: ViewGroup

    @BindView(R.id.soybean_layout)
    lateinit var soybeanLayout: ViewGroup

    @BindView(R.id.wheat_layout)
    lateinit var wheatLayout: ViewGroup

    @BindView(R.id.corn_layout)
    lateinit var cornLayout: ViewGroup

    @BindView(R.id.show_quality_layout)
    lateinit var showQualityLayout: LinearLayout

    var foodIndexForServerEditBean: FoodIndexForServerEditBean? = null

    /**
     * 获取稻谷质量信息
     */
    private fun getRiceData(): RiceQualityBean {
        val result = RiceQualityBean()
        result.paddyRough = findViewById<EditText>(R.id.paddy_rough_edt).text.toString()
        result.paddyFinerice = riceLayout.findViewById<EditText>(R.id.paddy_finerice_edt).text.toString()
        result.paddyImpurity = riceLayout.findViewById<EditText>(R.id.paddy_impurity_edt).text.toString()
        result.paddyWater = riceLayout.findViewById<EditText>(R.id.paddy_water_edt).text.toString()
        result.paddyYellowrice = riceLayout.findViewById<EditText>(R.id.paddy_yellow_rice_edt).text.toString()
        result.paddyRoughout = riceLayout.findViewById<EditText>(R.id.paddy_roughout_edt).text.toString()
        result.paddyBlend = riceLayout.findViewById<EditText>(R.id.paddy_blend_edt).text.toString()
        // Colour is sent as "" when no spinner item view has been recorded or it is hidden. This
        // also resets the first-selection flag. Otherwise the 0-based spinner position is sent as
        // a 1-based code, so position 0 becomes "1".
        result.paddyColorlustre = if (riceSpinnerSelectedView == null ||
                riceSpinnerSelectedView?.visibility == View.INVISIBLE) {
            isRiceSpinnerFirst = true
            ""
        } else {
            (riceLayout.findViewById<MySpinner>(R.id.paddy_colorlustre_edt).selectedItemPosition + 1).toString()
        }
        return result
    }

    private var riceSpinnerSelectedView: View? = null

    private var isRiceSpinnerFirst = true

    /**
     * 获取小麦质量信息
     */
    private fun getWheatData(): WheatQualityBean {
        val result = WheatQualityBean()
        result.wheatDensity = wheatLayout.findViewById<EditText>(R.id.density_edt).text.toString()
        result.wheatImperfect = wheatLayout.findViewById<EditText>(R.id.imperfect_edt).text.toString()
        result.wheatTotal = wheatLayout.findViewById<EditText>(R.id.total_edt).text.toString()
        result.wheatMineral = wheatLayout.findViewById<EditText>(R.id.mineral_edt).text.toString()
        result.wheatWater = wheatLayout.findViewById<EditText>(R.id.water_edt).text.toString()
        // Wheat and soybean layouts reuse ids such as colorlustre_edt and water_edt. Each lookup
        // is scoped to its own layout so it reaches the right view.
        result.wheatColorlustre = if (wheatSpinnerSelectedView == null ||
                wheatSpinnerSelectedView?.visibility == View.INVISIBLE) {
            isWheatSpinnerFirst = true
            ""
        } else {
            (wheatLayout.findViewById<MySpinner>(R.id.colorlustre_edt).selectedItemPosition + 1).toString()
        }
        return result
    }

    private var wheatSpinnerSelectedView: View? = null

    private var isWheatSpinnerFirst = true

    /**
     * 获取大豆质量信息
     */
    private fun getSoyBeanData(): SoyBeanQualityBean {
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

    private var soybeanSpinnerSelectedView: View? = null

    private var isSoybeanSpinnerFirst = true



    /**
     * 是否显示对应的质量信息界面
     */
    private fun showQualityLayout() {
        // The argument order is (rice, soybean, wheat, corn), which does not follow the grainType
        // numbering. For example, wheat (2) sets the third flag. Values outside 1..5, including
        // the initial 0, leave visibility as it is.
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

    private fun changeQualityLayout(showRice: Boolean, showSoyBean: Boolean,
                                    showWheat: Boolean, showCorn: Boolean) {
        riceLayout.visibility = if (showRice) View.VISIBLE else View.GONE
        soybeanLayout.visibility = if (showSoyBean) View.VISIBLE else View.GONE
        wheatLayout.visibility = if (showWheat) View.VISIBLE else View.GONE
        cornLayout.visibility = if (showCorn) View.VISIBLE else View.GONE
    }


    private fun goBack() {
        if (foodIndexForServerEditBean == null) {
            finishActivity()
        } else {
            // Only an order with changeState "1" whose orderState is not 1 goes through
            // cleanOrderRedis. This branch does not call finishActivity itself.
            if (foodIndexForServerEditBean?.changeState == "1" &&
                    foodIndexForServerEditBean?.orderState != 1) {
                presenter.cleanOrderRedis(foodIndexForServerEditBean?.orderID.toString())
            } else {
                finishActivity()
            }
        }
    }


    private var depotDTODialog: SelectDepotDTODialog? = null
    private var depotDTOList: List<SelectDepotDTO> = ArrayList()
    private var depotID = ""

    /**
     * 显示仓库信息对话框
     */
    private fun showDepotDTODialog(depotDTOList: List<SelectDepotDTO>) {
        // With an empty list no dialog is shown and the current depot selection is kept.
        if (depotDTOList.isEmpty()) {
            return
        }
        // A new dialog is built on every call, so it always lists the depots that were passed in.
        depotDTODialog = SelectDepotDTODialog(this, depotDTOList)
        depotDTODialog?.setOnSelectedListener(object : SelectDepotDTODialog.OnSelectedListener {
            override fun onSelected(position: Int, item: Any) {
                // Choosing a depot fills the depot name, depotID and the food type field together,
                // so the three stay consistent.
                val dto = item as SelectDepotDTO
                carEdt.setText(dto.depotName)
                depotID = dto.depotID
                foodTypeEdt.setText(dto.depotVariety)
            }
        })
        depotDTODialog?.show()
    }


    private var cashUnitDialog: SelectCashUnitDialog? = null

    private val cashUnitTypeList = mutableListOf<CashUnitBean>().apply {
        add(CashUnitBean("元/斤", 1))
        add(CashUnitBean("元/公斤", 2))
        add(CashUnitBean("元/吨", 3))
    }

    var cashUnit = 3

    /**
     * This must agree with the default cashUnit of 3 (元/吨). Each ratio turns a price in the chosen
     * unit into 元/斤: 2 元/公斤 × 0.5 = 1 元/斤, and 2000 元/吨 × 0.0005 = 1 元/斤.
     */
    var cashUnitRatio = "0.0005"

    /**
     * 显示价格单位对话框
     */
    private fun showCashUnitDialog() {
        cashUnitDialog = SelectCashUnitDialog(this, cashUnitTypeList,
                selectedItemPosition = cashUnit - 1)
        cashUnitDialog?.setOnSelectedListener(object : SelectCashUnitDialog.OnSelectedListener {
            override fun onSelected(position: Int, item: Any) {
                val bean = item as CashUnitBean
                cashUnitTv.text = bean.cashUnitName
                cashUnit = bean.cashUnitCode
                // The ratio is picked by list position, not by cashUnitCode, so it relies on
                // cashUnitTypeList keeping the order 斤, 公斤, 吨. Any other position leaves the
                // previous ratio in place.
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
        PaymentRecordDialog(this, list, price).show()
    }


    /**
     * 显示提示对话框，提示需要设置存储当前种类粮食的仓库
     */
    private fun showTipsDialog2() {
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

}
