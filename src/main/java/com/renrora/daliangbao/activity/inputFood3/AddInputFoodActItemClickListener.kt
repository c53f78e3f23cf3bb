/*
 * Opens EditFoodIndexDialog for a tapped row of AddInputFoodAct and replaces any dialog still
 * showing for another row. The dialog is kept in act.editFoodIndexDialog and its row in
 * act.dialogPosition. It receives the row data, the unit settings and a delete/edit listener. It
 * is made read-only when the saved order has a non-zero orderState or the activity is disabled.
 */
package com.renrora.daliangbao.activity.inputFood3

import com.renrora.daliangbao.activity.inputFood3.adapter.FoodIndexNewAdapter
import com.renrora.daliangbao.activity.inputFood3.dialog.EditFoodIndexDialog
import com.renrora.daliangbao.core.utils.UtilsBigDecimal
import java.math.BigDecimal

class AddInputFoodActItemClickListener(val act: AddInputFoodAct): FoodIndexNewAdapter.OnItemClickedListener{
    override fun onItemClicked(position: Int) {
        if (act.editFoodIndexDialog != null && act.editFoodIndexDialog!!.isShowing) { // 有弹框且正在显示，则取消弹框
          if (act.dialogPosition == position) {
            // 如果点击的是相同的item，则不做操作
            return
          }
          act.editFoodIndexDialog!!.dismiss()
          act.editFoodIndexDialog = null
        } // 处理完之前的弹框后，准备新的item
          act.dialogPosition = position
          // Both ratio strings must parse as BigDecimal, or the constructor throws
          // NumberFormatException.
          val weightRatio = UtilsBigDecimal.mul3(BigDecimal(act.weightUnitRatio), BigDecimal(act.cashUnitRatio), 4)
          act.editFoodIndexDialog = EditFoodIndexDialog(weightRatio, act.grainType, act)
          if (act.foodIndexForServerEditBean != null) {
            act.editFoodIndexDialog?.hasSaved(true)
          } else {
            act.editFoodIndexDialog?.hasSaved(false)
          }
          // The listener receives this, so dialog callbacks reach the activity through parent.act.
          act.editFoodIndexDialog?.setOnButtonClickedListener(AddInputFoodActDialogListener(this))
          act.editFoodIndexDialog?.setNewData(position, act.dataList[position])
          act.editFoodIndexDialog?.show()
          act.editFoodIndexDialog?.setWeightUnit(act.unitSpinner.selectedItem.toString(), act.weightUnitRatio)
          act.editFoodIndexDialog?.setCashUnit(act.cashUnit, act.cashUnitTv.text.toString(), act.cashUnitRatio, act.hasSetCashUnit)
          // 如果当前已经有保存过的数据，则不能重新编辑
          if (act.foodIndexForServerEditBean != null && act.foodIndexForServerEditBean!!.orderState != 0) {
            act.editFoodIndexDialog?.unClickQualityLayout()
            act.editFoodIndexDialog?.setCommitText("确定")
          }
          // A disabled activity gets the same read-only treatment as a saved order.
          if (! act.isEnable) {
            act.editFoodIndexDialog?.unClickQualityLayout()
            act.editFoodIndexDialog?.setCommitText("确定")
          }
  }
}
