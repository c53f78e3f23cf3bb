package com.renrora.daliangbao.activity.inputFood3

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.adapter.FoodIndexNewAdapter
import com.renrora.daliangbao.activity.inputFood3.present.AddInputFoodPresent
import com.renrora.daliangbao.activity.inputFood3.view.AddInputFoodView
import com.renrora.daliangbao.beans.CornQualityBean
import com.renrora.daliangbao.beans.FoodIndexBean
import com.renrora.daliangbao.core.utils.UtilsBigDecimal
import com.renrora.daliangbao.views.MySpinner
import java.math.BigDecimal

// Adds an input food entry from the weight and price fields,
// resets the quality inputs for a grain type, and reads the corn quality data.
class AddInputFoodAct : BaseActivity<AddInputFoodView, AddInputFoodPresent>(), AddInputFoodView {

    @BindView(R.id.weight1_edt)
    lateinit var weight1Edt: EditText
    @BindView(R.id.weight2_edt)
    lateinit var weight2Edt: EditText
    @BindView(R.id.weight3_edt)
    lateinit var weight3Edt: EditText
    @BindView(R.id.price_edt)
    lateinit var priceEdt: EditText
    var dataList: MutableList<FoodIndexBean<Any>> = mutableListOf()
    var adapter: FoodIndexNewAdapter? = null

    @BindView(R.id.quality_img)
    lateinit var qualityImg: ImageView

    var weightUnitRatio: String = "2000"
    var cashUnitRatio: String = "0.0005"
    var hasSetCashUnit: Boolean = false

    @BindView(R.id.rice_layout)
    lateinit var riceLayout: ViewGroup
    @BindView(R.id.wheat_layout)
    lateinit var wheatLayout: ViewGroup
    @BindView(R.id.soybean_layout)
    lateinit var soybeanLayout: ViewGroup
    @BindView(R.id.corn_layout)
    lateinit var cornLayout: ViewGroup



    var grainType: Int = 0

    private var isShowQualityLayout: Boolean = false

    private var cornSpinnerSelectedView: View? = null


    
    /**
     * Gross weight is required. Blank tare or deduction counts as zero, but any non-numeric text
     * makes the BigDecimal constructor throw NumberFormatException.
     */
    private fun addData() {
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


        // Gross, tare and deduction go to UtilsBigDecimal.sub3 in that order, gross first.
        val weigh_net_big = UtilsBigDecimal.sub3(UtilsBigDecimal.sub3(grossWeightBig, tareWeightBig), subWeightBig)


        // toPlainString keeps exponent notation out of the stored text. stripTrailingZeros alone
        // can turn 100 into 1E+2, but this yields "100", and 12.50 yields "12.5".
        var weigh_net = weigh_net_big.stripTrailingZeros().toPlainString()

        foodIndexBean.weighNet = weigh_net


        // A blank price is stored as "0". That exact string is what the list ordering below
        // checks.
        val priceStr = if (priceEdt.text.toString().isBlank()) "0" else priceEdt.text.toString()
        foodIndexBean.price = priceStr


        //计算总价
        val weightDecimal = BigDecimal(weightUnitRatio)
        val cashUnitDecimal = BigDecimal(cashUnitRatio)
        // Both ratios are parsed on every call, so they must stay valid decimal strings. With the
        // defaults, 2000 × 0.0005 = 1, so the total is just net weight × price.
        val allRatio = UtilsBigDecimal.mul3(weightDecimal, cashUnitDecimal, 4)

        // Net weight is read back from its stored string, so the total uses the
        // trailing-zero-stripped value.
        val weightNetDecimal = BigDecimal(foodIndexBean.weighNet)
        val priceDecimal = BigDecimal(foodIndexBean.price)
        val weightNetTotalDecimal = UtilsBigDecimal.mul3(weightNetDecimal, priceDecimal, 10)
        // Example with the default ratios: net 100 and price 2.5 give a total of 250.
        val totalPriceBig = UtilsBigDecimal.mul3(allRatio, weightNetTotalDecimal, 2)
        foodIndexBean.totalMoney = totalPriceBig.stripTrailingZeros().toPlainString()

        val zeroBig = BigDecimal(0)
        // This flag is only ever set to true here, never cleared, and only when a total comes out
        // positive.
        if (totalPriceBig > zeroBig) {
            hasSetCashUnit = true
        }

        // Any grainType other than 1 to 4 leaves t unset, and cleanQualityLayout then clears
        // nothing.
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

        // Only a blank price gives exactly "0", so those entries go to the front. A typed "0.0" or
        // "00" fails this equality and is appended at the end.
        if (foodIndexBean.price == "0") {
            dataList.add(0,foodIndexBean)
        } else {
            dataList.add(foodIndexBean)
        }
        adapter?.setNewData(dataList)
        showTotalLayoutOrNot()

        // The inputs are cleared only after the entry has read them. Clearing earlier would store
        // empty quality values.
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
     * Wheat and corn share field ids such as density_edt. Each lookup is scoped to its own layout
     * so it finds the right field.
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
                // The flag is raised before setSelection(0), so it is already set when any
                // selection callback runs.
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
     * Each grain's flag is set back to true whenever its quality fields are reset.
     */
    private var isRiceSpinnerFirst = true
    private var isWheatSpinnerFirst = true
    private var isSoybeanSpinnerFirst = true
    private var isCornSpinnerFirst = true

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

        // A missing or invisible selected view means no colour choice was made. The colour is then
        // stored as empty and the first-selection flag is restored.
        if (cornSpinnerSelectedView == null || cornSpinnerSelectedView?.visibility == View.INVISIBLE) {
            cornQualityBean.maizeColorlustre = ""
            isCornSpinnerFirst = true
            return cornQualityBean
        }
        
        val colorLustreSpinner: MySpinner = cornLayout.findViewById(R.id.colorlustre_edt)
        // The code is one-based: spinner position 0 is stored as "1".
        cornQualityBean.maizeColorlustre = (colorLustreSpinner.selectedItemPosition + 1).toString()
        return cornQualityBean
    }



}
