package com.renrora.daliangbao.activity.outputFood3

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.dialog.PaymentRecordDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectDepotDTODialog
import com.renrora.daliangbao.activity.outputFood3.present.AddOutputFoodNewPresent
import com.renrora.daliangbao.activity.outputFood3.view.AddOutputFoodNewView
import com.renrora.daliangbao.beans.PaymentRecordItemBean
import com.renrora.daliangbao.beans.SelectDepotDTO
import com.renrora.daliangbao.core.utils.UtilsBigDecimal
import java.math.BigDecimal

class AddOutputFoodNewAct : BaseActivity<AddOutputFoodNewView, AddOutputFoodNewPresent>(),
    AddOutputFoodNewView {

    private var grainType = 0

    @BindView(R.id.weight4_edt)
    lateinit var weight4Edt: EditText
    @BindView(R.id.price_edt)
    lateinit var priceEdt: EditText

    @BindView(R.id.total_total_money_tv)
    lateinit var totalMoneyEdt2: TextView

    @BindView(R.id.ware_house_tv)
    lateinit var wareHouseTv: TextView

    @BindView(R.id.rice_layout)
    lateinit var riceLayout: ViewGroup
    @BindView(R.id.soybean_layout)
    lateinit var soybeanLayout: ViewGroup
    @BindView(R.id.wheat_layout)
    lateinit var wheatLayout: ViewGroup
    @BindView(R.id.corn_layout)
    lateinit var cornLayout: ViewGroup

    private var weightUnitRatio: String = "2000"
    private var cashUnitRatio: String = "0.0005"
    private var depotDTOList: List<SelectDepotDTO> = ArrayList()
    private var depotDTODialog: SelectDepotDTODialog? = null
    private var depotID = ""
    private var residualWeight = 0.0f

    @BindView(R.id.show_quality_layout)
    lateinit var showQualityLayout: LinearLayout

    // Total money = weightUnitRatio * cashUnitRatio * weight * price
    private fun automaticTotalMoney() {
        // With the defaults, 2000 × 0.0005 = 1, so the total equals weight × price (for example,
        // 1.5 × 2 gives "3"); the ratio is computed before the blank check so it applies to every
        // total.
        val unitRatio = UtilsBigDecimal.mul3(
            BigDecimal(weightUnitRatio),
            BigDecimal(cashUnitRatio),
            4
        )
        // If either field is empty, the total shows "0" instead of being computed. Non-blank text
        // must still be numeric, because BigDecimal(String) rejects anything else.
        if (weight4Edt.text.isBlank() || priceEdt.text.isBlank()) {
            totalMoneyEdt2.text = "0"
            return
        }
        // stripTrailingZeros drops zeros such as "3.00", and toPlainString then stops results like
        // "1E+2" from showing in exponent form.
        totalMoneyEdt2.text = UtilsBigDecimal.mul3(
            unitRatio,
            UtilsBigDecimal.mul3(
                BigDecimal(weight4Edt.text.toString()),
                BigDecimal(priceEdt.text.toString()),
                10,
            ),
            2
        ).stripTrailingZeros().toPlainString()
    }

    private fun showDepotDTODialog(depotDTOS: List<SelectDepotDTO>) {
        // With no depots, no dialog is created and the previous selection is kept.
        if (depotDTOS.isEmpty()) {
            return
        }
        depotDTODialog = SelectDepotDTODialog(this, depotDTOS)
        depotDTODialog?.setOnSelectedListener(object : SelectDepotDTODialog.OnSelectedListener {
            override fun onSelected(position: Int, o: Any) {
                val depotDTO = o as SelectDepotDTO
                wareHouseTv.text = depotDTO.depotName
                // A depot with a blank name is shown by its variety instead.
                if (depotDTO.depotName.isBlank()) {
                    wareHouseTv.text = depotDTO.depotVariety
                }
                foodTypeEdt.setText(depotDTO.depotVariety)
                depotID = depotDTO.depotID
                weightEdt.setText(depotDTO.depotWeight)
                // Kept in step with the weight just put in the field, taken from the same
                // depotWeight text.
                residualWeight = depotDTO.depotWeight.toFloat()
            }
        })
        depotDTODialog?.show()
    }

    private fun showPaymentRecordDialog(paymentRecordItemBeans: List<PaymentRecordItemBean>, price: String) {
        val dialog = PaymentRecordDialog(this, paymentRecordItemBeans, price, true)
        dialog.show()
    }

    /**
     * 动态改变优质粮油的布局
     */
    private fun changeQualityLayout(
        riceVisible: Boolean,
        soybeanVisible: Boolean,
        wheatVisible: Boolean,
        cornVisible: Boolean,
    ) {
        // GONE rather than INVISIBLE, so hidden layouts take no space.
        riceLayout.visibility = if (riceVisible) View.VISIBLE else View.GONE
        soybeanLayout.visibility = if (soybeanVisible) View.VISIBLE else View.GONE
        wheatLayout.visibility = if (wheatVisible) View.VISIBLE else View.GONE
        cornLayout.visibility = if (cornVisible) View.VISIBLE else View.GONE
    }

    /**
     * 通过粮种显示不同的优质粮油布局
     */
    private fun showQualityLayout() {
        // Arguments run rice, soybean, wheat, corn, so 2 shows wheat and 3 shows soybean. Values
        // outside 1–5 leave the current visibility unchanged.
        when (grainType) {
            1 -> {
                changeQualityLayout(true, false, false, false)
            }

            2 -> {
                changeQualityLayout(false, false, true, false)
            }

            3 -> {
                changeQualityLayout(false, true, false, false)
            }

            4 -> {
                changeQualityLayout(false, false, false, true)
            }

            // Type 5 hides all four layouts.
            5 -> {
                changeQualityLayout(false, false, false, false)
            }

        }
    }
}
