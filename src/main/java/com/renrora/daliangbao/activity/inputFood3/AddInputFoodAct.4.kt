package com.renrora.daliangbao.activity.inputFood3

import android.widget.TextView
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.adapter.FoodIndexNewAdapter
import com.renrora.daliangbao.activity.inputFood3.dialog.DeleteDialog
import com.renrora.daliangbao.activity.inputFood3.present.AddInputFoodPresent
import com.renrora.daliangbao.activity.inputFood3.view.AddInputFoodView
import com.renrora.daliangbao.beans.FoodIndexBean
import com.renrora.daliangbao.core.utils.UtilsBigDecimal
import java.math.BigDecimal

class AddInputFoodAct : BaseActivity<AddInputFoodView, AddInputFoodPresent>(), AddInputFoodView {

    private var adapter: FoodIndexNewAdapter? = null

    @BindView(R.id.total_total_money_tv)
    lateinit var totalAmountTv: TextView
    @BindView(R.id.item_order_total_total_money_tv)
    lateinit var totalMoneyTv: TextView
    @BindView(R.id.item_order_total_weight1_tv)
    lateinit var totalWeight1Tv: TextView
    @BindView(R.id.item_order_total_weight2_tv)
    lateinit var totalWeight2Tv: TextView
    @BindView(R.id.item_order_total_weight3_tv)
    lateinit var totalWeight3Tv: TextView
    @BindView(R.id.item_order_total_weight4_tv)
    lateinit var totalWeight4Tv: TextView

    // 当前用户ID
    private var userID = ""

    // 数据
    private var dataList: MutableList<FoodIndexBean<Any>> = ArrayList()

    // 合计金额
    private var orderAmount = "0".toBigDecimal()
    // 客户金额
    private var customerAmount = "0".toBigDecimal()

    // 合计重量
    private var totalWeight1 = "0".toBigDecimal()
    private var totalWeight2 = "0".toBigDecimal()
    private var totalWeight3 = "0".toBigDecimal()
    private var totalWeight4 = "0".toBigDecimal()


    // 删除弹窗
    private fun showDeleteDialog(position: Int) {
        val deleteDialog = DeleteDialog(this@AddInputFoodAct)
        deleteDialog.setOnDeleteListener(object : DeleteDialog.OnDeleteClicked {
            override fun onDelete() {
                // The row is read when delete is confirmed, not when the dialog opens, so position
                // must still be valid then.
                val foodData = dataList[position]
                // A blank creator ID lets any user delete the row. Otherwise only the creator may
                // delete it.
                if (foodData.inputUserID.isNotBlank() && foodData.inputUserID != userID) {
                    showToast("该订单不是由您创建，您不可删除！")
                    return
                }
                // 移除数据
                totalWeight1Tv.text = if ( totalWeight1 > foodData.weighGross.toString().toBigDecimal()) {
                    UtilsBigDecimal.sub3(totalWeight1, foodData.weighGross.toString().toBigDecimal()).stripTrailingZeros().toPlainString()
                } else {
                    ""
                }
                totalWeight2Tv.text = if ( totalWeight2 > foodData.weighTare.toString().toBigDecimal()) {
                    UtilsBigDecimal.sub3(totalWeight2, foodData.weighTare.toString().toBigDecimal()).stripTrailingZeros().toPlainString()
                } else {
                    ""
                }
                totalWeight3Tv.text = if ( totalWeight3 > foodData.weighSubtract.toString().toBigDecimal()) {
                    UtilsBigDecimal.sub3(totalWeight3, foodData.weighSubtract.toString().toBigDecimal()).stripTrailingZeros().toPlainString()
                } else {
                    ""
                }
                totalWeight4Tv.text = if ( totalWeight4 > foodData.weighNet.toString().toBigDecimal()) {
                    UtilsBigDecimal.sub3(totalWeight4, foodData.weighNet.toString().toBigDecimal()).stripTrailingZeros().toPlainString()
                } else {
                    ""
                }
                // This is computed from orderAmount before the next line updates it.
                totalMoneyTv.text = UtilsBigDecimal.sub3(orderAmount, foodData.totalMoney.toString().toBigDecimal()).stripTrailingZeros().toPlainString()
                // totalMoney must not be null here, or the row cannot be removed.
                orderAmount = UtilsBigDecimal.sub3(orderAmount, foodData.totalMoney!!.toString().toBigDecimal(), 2)
                totalWeight4 = UtilsBigDecimal.sub3(totalWeight4, foodData.weighNet.toString().toBigDecimal())
                totalWeight3 =UtilsBigDecimal.sub3(totalWeight3, foodData.weighSubtract.toString().toBigDecimal())
                totalWeight2 = UtilsBigDecimal.sub3(totalWeight2, foodData.weighTare.toString().toBigDecimal())
                totalWeight1 = UtilsBigDecimal.sub3(totalWeight1, foodData.weighGross.toString().toBigDecimal())
                // The customer amount is reset to the new order total only if the user has already
                // entered a non-zero amount.
                if (consultMoneyEdt.text.isNotBlank() && customerAmount != "0".toBigDecimal()) {
                    customerAmount = orderAmount
                    consultMoneyEdt.setText(customerAmount.stripTrailingZeros().toPlainString())
                }
                // The row is removed only after all totals are taken from it.
                dataList.removeAt(position)
                adapter?.notifyDataSetChanged()
                changeUnitSpinnerClickable()
            }
        })
        deleteDialog.show()
    }


    // 当删除或修改订单数据时重新算出总值
    private fun modifyTotalData(oldData: FoodIndexBean<Any>, newData: FoodIndexBean<Any>) {
        totalWeight1 = UtilsBigDecimal.add3(UtilsBigDecimal.sub3(totalWeight1, oldData.weighGross.toString().toBigDecimal()), newData.weighGross.toString().toBigDecimal())
        totalWeight2 = UtilsBigDecimal.add3(UtilsBigDecimal.sub3(totalWeight2, oldData.weighTare.toString().toBigDecimal()), newData.weighTare.toString().toBigDecimal())
        totalWeight3 = UtilsBigDecimal.add3(UtilsBigDecimal.sub3(totalWeight3, oldData.weighSubtract.toString().toBigDecimal()), newData.weighSubtract.toString().toBigDecimal())
        totalWeight4 = UtilsBigDecimal.add3(UtilsBigDecimal.sub3(totalWeight4, oldData.weighNet.toString().toBigDecimal()), newData.weighNet.toString().toBigDecimal())
        orderAmount = UtilsBigDecimal.add3(UtilsBigDecimal.sub3(orderAmount, oldData.totalMoney.toString().toBigDecimal(), 2), newData.totalMoney.toString().toBigDecimal(), 2)
        // Zero or negative totals show a blank label.
        totalWeight1Tv.text = if (totalWeight1 > "0".toBigDecimal()) totalWeight1.stripTrailingZeros().toPlainString() else ""
        totalWeight2Tv.text = if (totalWeight2 > "0".toBigDecimal()) totalWeight2.stripTrailingZeros().toPlainString() else ""
        totalWeight3Tv.text = if (totalWeight3 > "0".toBigDecimal()) totalWeight3.stripTrailingZeros().toPlainString() else ""
        totalWeight4Tv.text = if (totalWeight4 > "0".toBigDecimal()) totalWeight4.stripTrailingZeros().toPlainString() else ""
        totalMoneyTv.text = orderAmount.stripTrailingZeros().toPlainString() //和合计金额
        // Both labels show the same order total.
        totalAmountTv.text = orderAmount.stripTrailingZeros().toPlainString() //合计金额

    }



}
