package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize only carries primary-constructor properties. Each has a non-null type with a default,
 * so an instance can be built with no arguments and no field holds null.
 */
@Parcelize
data class CustomerSearchBean (
    // 机构用户编号
    var userID: Long = 0L,
    // 机构编号
    var orgID: String = "",
    // 机构名称
    var orgName: String = "",
    // 用户帐号
    var userAccount: String = "",
    // 用户姓名
    var userName: String = "",
    // 用户地址
    var userAddress: String = "",
    // 用户电话
    var userPhone: String = "",
    // 用户省份
    var userProvince: String = "",
    // 用户城市
    var userCity: String = "",
    // 用户县区
    var userCounty: String = "",
    // 用户生日
    var userBirthday: String = "",
    // 用户性别
    var userSex: String = "",
    // 用户邮箱
    var userEmail: String = "",
    // 用户昵称
    var userNickname: String = "",
    // 用户头像 url
    var userPhotoUrl: String = "",
    // 用户民族
    var userNation: String = "",
    var region: String = "",
    var userCustomer:String = "2"
): Parcelable
