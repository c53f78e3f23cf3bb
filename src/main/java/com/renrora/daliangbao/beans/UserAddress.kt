package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 用于存储用户吃的收货地址信息
 */
@Parcelize
data class UserAddress(
    var addressID:String   =   "",
    var userID:String   =   "",
    var addressName:String  =   "",
    var addressPhone:String =   "",
    var addressProvince:String  =   "",
    var addressCity:String  =   "",
    var addressCounty:String    =   "",
    var addressDetails:String   =   ""
):Parcelable
