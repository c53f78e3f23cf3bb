/*
 * Pairs a cash unit name with an integer code, and pickers display only the name.
 */
package com.renrora.daliangbao.beans

import com.contrarywind.interfaces.IPickerViewData

data class CashUnitBean(
    //名称
    var cashUnitName: String = "",
    //编号
    var cashUnitCode: Int = 0
) : IPickerViewData {
    override fun getPickerViewText(): String = cashUnitName
}
