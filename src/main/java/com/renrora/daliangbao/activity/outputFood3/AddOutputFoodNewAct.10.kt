package com.renrora.daliangbao.activity.outputFood3

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.outputFood3.present.AddOutputFoodNewPresent
import com.renrora.daliangbao.activity.outputFood3.view.AddOutputFoodNewView
import com.renrora.daliangbao.beans.FoodIndexForServerBean
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.core.utils.UtilsBigDecimal
import com.renrora.daliangbao.views.MySpinner

class AddOutputFoodNewAct : BaseActivity<AddOutputFoodNewView, AddOutputFoodNewPresent>(), AddOutputFoodNewView {

    /**
     * One bean is reused on every call. Quality fields set for an earlier grain type stay on it
     * when grainType changes, because only the current type's fields are written.
     */
    private var foodIndexForServerBean: FoodIndexForServerBean = FoodIndexForServerBean()
    private var foodIndexForServerEditBean: FoodIndexForServerEditBean? = null
    @BindView(R.id.weight1_edt) lateinit var weight1Edt: EditText
    @BindView(R.id.weight2_edt) lateinit var weight2Edt: EditText
    @BindView(R.id.weight3_edt) lateinit var weight3Edt: EditText
    @BindView(R.id.weight4_edt) lateinit var weight4Edt: EditText
    @BindView(R.id.price_edt) lateinit var priceEdt: EditText
    @BindView(R.id.wheat_layout) lateinit var wheatLayout: ViewGroup
    @BindView(R.id.corn_layout) lateinit var cornLayout: ViewGroup
    @BindView(R.id.rice_layout) lateinit var riceLayout: ViewGroup
    @BindView(R.id.soybean_layout) lateinit var soybeanLayout: ViewGroup
    private var riceSpinnerSelectedView: View? = null
    private var wheatSpinnerSelectedView: View? = null
    private var soybeanSpinnerSelectedView: View? = null
    private var cornSpinnerSelectedView: View? = null
    /**
     * Only values 1 to 4 fill quality fields. With the default 0, none are written.
     */
    private var grainType: Int = 0
    /**
     * Both ratios are parsed with toBigDecimal, so they must stay valid decimal strings.
     */
    private var weightUnitRatio: String = "2000"
    private var cashUnitRatio: String = "0.0005"
    private var orderWeightID: String = ""
    private var qualityID: String = ""

    private fun buildData() {
        //单选按钮
        foodIndexForServerBean.grainType = grainType.toString()
        // The sort is always sent as "0" from this screen.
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
        // With the defaults, 2000 × 0.0005 = 1, so the total below is just net weight × price.
        var unitRatio = UtilsBigDecimal.mul3(weightUnitRatio.toBigDecimal(), cashUnitRatio.toBigDecimal(), 4)
        //总金额
        if(!foodIndexForServerBean.weighNet.isBlank() && !foodIndexForServerBean.price.isBlank()){
            // Net "1500" and price "2.4" give a total of "3600" when the unit ratio is 1. Text
            // that is not a number, such as ".", makes toBigDecimal throw NumberFormatException.
            foodIndexForServerBean.totalAmount = UtilsBigDecimal.mul3(unitRatio, UtilsBigDecimal.mul3(foodIndexForServerBean.weighNet.toBigDecimal(), foodIndexForServerBean.price.toBigDecimal(), 10), 2).toString()
        }
        // The colour lustre is left empty when its spinner is missing or hidden, unless an edited
        // order has a non-blank value for it in its first entry.
        when (grainType) {
            1 ->
            {//稻谷
             foodIndexForServerBean.paddyRough = findViewById<EditText>(R.id.paddy_rough_edt).text.toString()
             // Unlike the weights and price, quality fields are sent exactly as typed, including
             // empty text.
             foodIndexForServerBean.paddyFinerice = riceLayout.findViewById<EditText>(R.id.paddy_finerice_edt).text.toString()
             foodIndexForServerBean.paddyImpurity= riceLayout.findViewById<EditText>(R.id.paddy_impurity_edt).text.toString()
             foodIndexForServerBean.paddyWater= riceLayout.findViewById<EditText>(R.id.paddy_water_edt).text.toString()
             foodIndexForServerBean.paddyYellowrice= riceLayout.findViewById<EditText>(R.id.paddy_yellow_rice_edt).text.toString()
             foodIndexForServerBean.paddyRoughout= riceLayout.findViewById<EditText>(R.id.paddy_roughout_edt).text.toString()
             foodIndexForServerBean.paddyBlend= riceLayout.findViewById<EditText>(R.id.paddy_blend_edt).text.toString()
                // Only an edited order's first entry is checked. If the edit bean has an empty
                // list, this goes to the spinner branch, as it also does for a spinner that is
                // GONE rather than INVISIBLE.
                if((riceSpinnerSelectedView == null || riceSpinnerSelectedView?.visibility == View.INVISIBLE) && (foodIndexForServerEditBean?.noStockOrderWeightList == null || (foodIndexForServerEditBean!!.noStockOrderWeightList!!.isNotEmpty() && foodIndexForServerEditBean!!.noStockOrderWeightList!![0].paddyColorlustre.isBlank()))){
                    foodIndexForServerBean.paddyColorlustre = ""
                }else{
                 // Spinner positions are sent 1-based, so the first item is sent as "1".
                 foodIndexForServerBean.paddyColorlustre = (riceLayout.findViewById<MySpinner>(R.id.paddy_colorlustre_edt).selectedItemPosition + 1).toString()
                }
            }
            2 ->
            {//小麦
             // Wheat and corn both use density_edt, imperfect_edt and water_edt, so each lookup is
             // scoped to its grain's layout to read the right field.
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
             // water_edt also exists in the wheat and corn layouts, so this lookup stays scoped to
             // soybeanLayout.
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

}
