/*
 * Holds one remaining-weight record; every field may be null, and only carWeightString starts
 * empty instead of null.
 */
package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcel code from the constructor properties, so instances can pass between
 * Android components.
 */
@Parcelize
data class ResidualWeightBean(
    var carID: String? = null,//	剩余重量ID
    var grainType: Int? = null,//	品种类型
    var userID: Long? = null,//	用户id
    var orgID: String? = null,//	公司ID
    var carWeight: Float? = null,//	剩余重量
    var carLicense: String? = null,//	车牌号
    var grainName: String? = null,//	品种名称
    var carWeightString: String? = "" // 剩余
):Parcelable
