package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 *  粮食查询条件
 *
 */
@Parcelize
data class FoodSearchConditionBean(
    var startDate: String = "",
    var endDate: String = "",
    var customerName: String = "",
    var carID: String = "",
    var grainType: Int = 0) : Parcelable
