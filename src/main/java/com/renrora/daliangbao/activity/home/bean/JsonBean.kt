package com.renrora.daliangbao.activity.home.bean

import com.contrarywind.interfaces.IPickerViewData

/**
 * One province of assets/province.json: its name, and its cities with their counties. Gson fills
 * the fields by name, so the JSON keys are name, cityList and, in each city, name and area.
 */
data class JsonBean(
    var name: String? = null,
    var cityList: List<CityBean>? = null
) : IPickerViewData {

    data class CityBean(
        var name: String? = null,
        var area: List<String>? = null
    )

    override fun getPickerViewText(): String = name ?: ""
}
