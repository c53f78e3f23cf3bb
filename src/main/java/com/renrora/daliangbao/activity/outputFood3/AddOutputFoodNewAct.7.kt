package com.renrora.daliangbao.activity.outputFood3

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.outputFood3.present.AddOutputFoodNewPresent
import com.renrora.daliangbao.activity.outputFood3.view.AddOutputFoodNewView
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.NoStockFoodIndexForServerOrderWeight
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.views.MySpinner

// Fills the input fields of the rice, wheat, soybean and corn sections from a bean,
// sets the spinner positions, and shows the operator name labels for each section.
class AddOutputFoodNewAct : BaseActivity<AddOutputFoodNewView, AddOutputFoodNewPresent>(),
    AddOutputFoodNewView {
    /**
     * Gross, tare and subtracted weight, in that order. judgeModifyPermisson pairs them with the
     * gross, tare and subtract user ids.
     */
    @BindView(R.id.weight1_edt) lateinit var weight1Edt: EditText
    @BindView(R.id.weight2_edt) lateinit var weight2Edt: EditText
    @BindView(R.id.weight3_edt) lateinit var weight3Edt: EditText

    @BindView(R.id.rice_layout) lateinit var riceLayout: ViewGroup
    @BindView(R.id.wheat_layout) lateinit var wheatLayout: ViewGroup
    @BindView(R.id.soybean_layout) lateinit var soybeanLayout: ViewGroup
    @BindView(R.id.corn_layout) lateinit var cornLayout: ViewGroup
    @BindView(R.id.price_edt) lateinit var priceEdt: EditText

    private fun judgeModifyPermisson(foodIndexBean: FoodIndexForServerEditBean?){
        foodIndexBean ?: return
        // When no user id is stored, "1" is used as the current user for the ownership check.
        val myUserId = SharedPreferencesTools.getInstance(this@AddOutputFoodNewAct).getStringValue("user_id", "1")
        // Only the first weight entry decides who may edit. With a null or empty list, every field
        // keeps its current enabled state.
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

    private var isRiceSpinnerFirst: Boolean = true
    private var isWheatSpinnerFirst: Boolean = true
    private var isSoybeanSpinnerFirst: Boolean =true
    private var isCornSpinnerFirst = true

    private fun showQualityData(noStockOrderWeightList: List<NoStockFoodIndexForServerOrderWeight>?){

        noStockOrderWeightList?.let {
            // This expects a non-empty list, because indexing the first entry of an empty list
            // throws. Only the first entry is shown, and every section reads from that same entry.
            riceLayout.findViewById<EditText>(R.id.paddy_rough_edt).setText(it[0].paddyRough)
            riceLayout.findViewById<EditText>(R.id.paddy_finerice_edt).setText(it[0].paddyFinerice)
            riceLayout.findViewById<EditText>(R.id.paddy_impurity_edt).setText(it[0].paddyImpurity)
            riceLayout.findViewById<EditText>(R.id.paddy_water_edt).setText(it[0].paddyWater)
            riceLayout.findViewById<EditText>(R.id.paddy_yellow_rice_edt).setText(it[0].paddyYellowrice)
            riceLayout.findViewById<EditText>(R.id.paddy_roughout_edt).setText(it[0].paddyRoughout)
            riceLayout.findViewById<EditText>(R.id.paddy_blend_edt).setText(it[0].paddyBlend)
            // The literal text "null" counts as no value, the same as null or blank, so the
            // spinner keeps its current selection.
            if(!it[0].paddyColorlustre.isNullOrBlank() && it[0].paddyColorlustre != "null"){
                // The flag is cleared before setSelection, so it already reads false when the
                // selection is applied.
                isRiceSpinnerFirst = false
                // The stored colour-lustre value is 1-based and the spinner is 0-based, so "1"
                // selects position 0. A non-numeric value makes toInt throw.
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

    private fun showOperatorTv(operatorTv: TextView, userName: String){
        // A blank name returns early, so the label keeps whatever visibility and text it already
        // had rather than being hidden.
        if(userName.isNullOrBlank()){
            return
        }
        val string = getString(R.string.operator)
        if(!userName.isNullOrBlank()){
            operatorTv.visibility = View.VISIBLE
            operatorTv.text = String.format(string, userName)
        }
    }


    private fun showCornOperatorTv(bean: NoStockFoodIndexForServerOrderWeight){
        // A null name becomes "", which leaves that operator label untouched.
        showOperatorTv(cornLayout.findViewById(R.id.density_operator), bean.maizeDensityUserName ?: "")
        showOperatorTv(cornLayout.findViewById(R.id.imperfect_operator), bean.maizeImperfectUserName ?: "")
        showOperatorTv(cornLayout.findViewById(R.id.mildew_operator), bean.maizeMildewUserName ?: "")
        showOperatorTv(cornLayout.findViewById(R.id.impurity_operator), bean.maizeImpurityUserName ?: "")
        showOperatorTv(cornLayout.findViewById(R.id.water_operator), bean.maizeWaterUserName ?: "")
        // This label is handled inline, but the rule is the same: it is shown only for a non-blank
        // name and is otherwise left as it was.
        if(!bean.maizeColorlustreUserName.isNullOrBlank()){
            cornLayout.findViewById<TextView>(R.id.colorlustre_operator).visibility = View.VISIBLE
            cornLayout.findViewById<TextView>(R.id.colorlustre_operator).text = String.format(getString(R.string.operator, bean.maizeColorlustreUserName ?: ""))
        }
    }

}
