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
import com.renrora.daliangbao.views.MySpinner

// Disables the quality inputs and shows the operator names for each weighing step.
class AddOutputFoodNewAct : BaseActivity<AddOutputFoodNewView, AddOutputFoodNewPresent>(), AddOutputFoodNewView {

    private var userID = ""

    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView

    @BindView(R.id.shadow_view)
    lateinit var shadowView: View

    @BindView(R.id.rice_layout)
    lateinit var riceLayout: ViewGroup

    @BindView(R.id.wheat_layout)
    lateinit var wheatLayout: ViewGroup

    @BindView(R.id.soybean_layout)
    lateinit var soybeanLayout: ViewGroup

    @BindView(R.id.corn_layout)
    lateinit var cornLayout: ViewGroup

    @BindView(R.id.weight1_operator)
    lateinit var weight1OperatorTv: TextView

    @BindView(R.id.weight2_operator)
    lateinit var weight2OperatorTv: TextView

    @BindView(R.id.weight3_operator)
    lateinit var weight3OperatorTv: TextView

    @BindView(R.id.price_operator)
    lateinit var priceOperatorTv: TextView

    @BindView(R.id.weight1_edt)
    lateinit var weight1Edt: EditText
    @BindView(R.id.weight2_edt)
    lateinit var weight2Edt: EditText
    @BindView(R.id.weight3_edt)
    lateinit var weight3Edt: EditText
    @BindView(R.id.weight4_edt)
    lateinit var weight4Edt: EditText
    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText

    @BindView(R.id.price_edt)
    lateinit var priceEdt: EditText

    @BindView(R.id.consult_money_edt)
    lateinit var consultMoneyEdt: EditText

    private var foodIndexForServerEditBean: FoodIndexForServerEditBean? = null


    /**
     * Weight, price and quality inputs are always disabled here; the payment fields lock only
     * under the condition below. With a null bean no branch matches, so payment stays editable.
     */
    private fun checkViewClickable() {
        findViewById<EditText>(R.id.paddy_rough_edt).isEnabled = false

        unClickQualityLayout()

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
            // This field stays enabled but cannot take focus, so it can't be typed into, while the
            // consult field is fully disabled.
            paidMoneyEdt.isFocusable = false
            consultMoneyEdt.isEnabled = false
            // Covering the form and hiding save together keep a locked order from being submitted.
            shadowView.visibility = View.VISIBLE
            saveTv.visibility = View.GONE
        }
    }
    /**
     * The grain layouts reuse ids such as water_edt and colorlustre_edt, so each lookup is scoped
     * to its own layout. An activity-wide lookup would reach only the first match.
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
    private fun showOperator(foodIndexBean: FoodIndexForServerEditBean?) {
        // With no bean, the operator views keep whatever text the layout gave them.
        if (foodIndexBean == null)
            return
        getString(R.string.operator)


        // Only the first weight entry is read; a null or empty noStockOrderWeightList throws here.
        // A missing user name shows as an empty string.
        showOperatorTv(weight1OperatorTv,foodIndexBean.noStockOrderWeightList!![0].weighGrossUserName ?: "")
        showOperatorTv(weight2OperatorTv,foodIndexBean.noStockOrderWeightList!![0].weighTareUserName ?: "")
        showOperatorTv(weight3OperatorTv,foodIndexBean.noStockOrderWeightList!![0].weighSubtractUserName ?: "")
        showOperatorTv(priceOperatorTv, foodIndexBean.noStockOrderWeightList!![0].priceUserName?:"")
    }
}
