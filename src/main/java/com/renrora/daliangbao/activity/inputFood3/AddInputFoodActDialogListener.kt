/*
 * Handles the edit dialog's delete and edit buttons for AddInputFoodAct, reaching the activity
 * through the item click listener that created it. An edit may fix the cash unit and is then
 * refused for locked orders. Otherwise it replaces the row with an updated copy, reorders the
 * list, works out again whether the cash unit can change and refreshes the adapter.
 */
package com.renrora.daliangbao.activity.inputFood3

import com.renrora.daliangbao.activity.inputFood3.dialog.EditFoodIndexDialog
import com.renrora.daliangbao.beans.FoodIndexBean

class AddInputFoodActDialogListener(private val parent: AddInputFoodActItemClickListener) : EditFoodIndexDialog.OnButtonClickedListener {
    /**
     * Resolved through parent on every access.
     */
    private val act: AddInputFoodAct
        get() {
            return parent.act
        }

    override fun onAfterDelete(position: Int?) {
        // Deletion is offered only when there is no saved server bean or its orderState is 0.
        if (act.foodIndexForServerEditBean != null && act.foodIndexForServerEditBean!!.orderState != 0) {
            return
        }
        if (position == null) {
            return
        }
        act.showDeleteDialog(position)
    }

    override fun onAfterEdit(
        position: Int?,
        foodIndexBean: FoodIndexBean<Any>,
        cashDateClicked: Int
    ) {
        if (position == null) {
            return
        }
        // 检查cashUnit是否可以变更
        if (foodIndexBean.price != "0" && ! act.hasSetCashUnit) {
          act.cashUnit = cashDateClicked
          when (cashDateClicked) {
            1 -> {
              act.cashUnitTv.text = "元/斤"
              act.cashUnitRatio = "1"
            }
            2 -> {
              act.cashUnitTv.text = "元/公斤"
              act.cashUnitRatio = "0.5"
            }
            3 -> {
              act.cashUnitTv.text = "元/吨"
              act.cashUnitRatio = "0.0005"
            }
          }
        }
        if (act.foodIndexForServerEditBean != null && (act.foodIndexForServerEditBean!!.orderState == 1 || act.foodIndexForServerEditBean!!.orderState == 2)) {
            // orderState为1或2时数据不可更改，直接return
            return
        }
        if (act.foodIndexForServerEditBean != null && act.foodIndexForServerEditBean?.changeState == "2") {
            // changeState为2时数据不可更改
            return
        }
        // The row is removed and a modified copy is reinserted, and modifyTotalData receives both
        // the old and the new values.
        val originBean = act.dataList[position]
        act.dataList.removeAt(position)
        val newBean = originBean.copy()
        newBean.weighGross = foodIndexBean.weighGross
        newBean.weighTare = foodIndexBean.weighTare
        newBean.weighSubtract = foodIndexBean.weighSubtract
        newBean.weighNet = foodIndexBean.weighNet
        newBean.price = foodIndexBean.price
        newBean.totalMoney = foodIndexBean.totalMoney
        newBean.t = foodIndexBean.t
        // 在有变更后，更新数据
        act.modifyTotalData(originBean, newBean)
        if (newBean.price == null || newBean.price!!.isBlank() || newBean.price.toString() == "0") {
            // 如果没有输入价格，则将新的数据放在最前面
            act.dataList.add(0, newBean)
        } else {
            // 如果已输入价格，则将新数据加在后面
            act.dataList.add(newBean)
        }
        // 检测是否可以更改cashUnit
        for (bean in act.dataList) {
          // The scan stops at the first priced row. For prices "0" then "12", the first pass
          // unlocks and the second sets hasSetCashUnit and disables cashSelectImg, so the unit
          // stays changeable only while no row has a price.
          if (bean.price == null || bean.price!!.isBlank() || bean.price.toString() == "0") {
            act.hasSetCashUnit = false
            act.cashSelectImg.isEnabled = true
            continue
          }
          act.hasSetCashUnit = true
          act.cashSelectImg.isEnabled = false
          break
        }
        act.adapter?.notifyDataSetChanged()
    }
}
