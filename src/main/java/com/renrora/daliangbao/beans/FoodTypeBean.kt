/*
 * Grain type entry whose name becomes the picker text.
 */
package com.renrora.daliangbao.beans

import com.contrarywind.interfaces.IPickerViewData

data class FoodTypeBean(var typeName: String? = null, var typeCode: Int? = null) : IPickerViewData {
    override fun getPickerViewText(): String {
        // A null name shows as an empty label.
        return typeName ?: ""
    }
}
