package com.renrora.daliangbao.activity.outputFood3

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.outputFood3.present.AddOutputFoodNewPresent
import com.renrora.daliangbao.activity.outputFood3.view.AddOutputFoodNewView
import com.renrora.daliangbao.beans.NoStockFoodIndexForServerOrderWeight
import com.renrora.daliangbao.core.utils.UtilsBigDecimal
import java.math.BigDecimal

/**
 * Screen that is both the activity and its own AddOutputFoodNewView, typed into BaseActivity
 * together with AddOutputFoodNewPresent.
 */
class AddOutputFoodNewAct : BaseActivity<AddOutputFoodNewView, AddOutputFoodNewPresent>(),
    AddOutputFoodNewView {

    /* ********************************* 绑定view ********************************* */
    @BindView(R.id.soybean_layout)
    lateinit var soybeanLayout: ViewGroup
    @BindView(R.id.wheat_layout)
    lateinit var wheatLayout: ViewGroup
    @BindView(R.id.rice_layout)
    lateinit var riceLayout: ViewGroup

    /* ********************************* 绑定值 ********************************* */
    @BindView(R.id.weight1_edt)
    lateinit var weight1Edt: EditText
    @BindView(R.id.weight2_edt)
    lateinit var weight2Edt: EditText
    @BindView(R.id.weight3_edt)
    lateinit var weight3Edt: EditText
    @BindView(R.id.weight4_edt)
    lateinit var weight4Edt: EditText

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
        // Each lookup runs inside the crop's own layout, because the same ids (such as
        // water_operator) are reused in the soybean and wheat layouts. A null name is shown as an
        // empty operator.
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
        // Unlike the other rows, colour/lustre is made visible only when a non-blank name is
        // present. This method only ever sets it to VISIBLE and never hides it again.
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
        // Same rule as for soybean: the wheat colour/lustre row appears only for a non-blank name.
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
        // Same rule for rice, using the paddy_ prefixed id in the rice layout.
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
        // A blank field counts as 0, so the total can be computed before every field is filled.
        var startWeight = BigDecimal("0")
        if (!weight1Edt.text.isBlank()) {
            // The text must parse as a decimal number. BigDecimal(String) throws
            // NumberFormatException otherwise, so input such as "." or "-" fails here.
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
        // weight2 is passed to sub3 with weight1 first, then weight3 with that result. The nesting
        // fixes the order of the two steps.
        val weightOut = UtilsBigDecimal.sub3(UtilsBigDecimal.sub3(startWeight, addWeight), outWeight)
        // stripTrailingZeros alone turns 100.00 into 1E+2. toPlainString writes it back as "100",
        // and 12.500 becomes "12.5".
        weight4Edt.setText(weightOut.stripTrailingZeros().toPlainString())
    }

}
