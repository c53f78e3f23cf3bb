/*
 * Holds one share member's account, organization and profile details as a Parcelable value, with
 * every field nullable and null by default, so it can be built from any subset of the data.
 */
package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and reads only the primary-constructor properties, so a field declared in the
 * class body would not survive passing through a Parcel.
 */
@Parcelize
data class ShareMembersBean(
    var userID:Long?=null ,//        ID切换组织
    var orgID:String?=null,//                    orgid  切换持股单位
    var orgName:String?=null,                    //orgName  切换持股单位
    var userAccount:String?=null  ,//                   //账户地址
    var userName:String?=null ,//                      //账户名称
    var userAddress:String?=null ,//                 //地址
    var userPhone:String?=null ,//                     //联系电话
    var userProvince:String?=null  ,//                 //用户初始所属省份
    var userCity:String?=null  ,//                     //用户初始所属市
    var userCounty:String?=null ,//                   //用户初始所属县
    var userBirthday:String?=null ,//                   //生日
    var userSex:String?=null ,//                    //用户性别
    var userEmail:String?=null ,//                 //用户邮箱
    var userPhotoUrl:String?=null ,//                 //用户头像路径
    var userNation:String?=null ,//                //民族
    var region:String?=null  ,//                     //所属星区
    var userPhoto:String?=null  ,
    var userCustomer:String?=null  ,
    var userOrg:String?=null//                            //组织
) : Parcelable
