/*
 * Holds one customer record as a mutable data class whose fields all default to null, so any
 * subset can be set; it is Parcelable so it can travel in an Intent or Bundle.
 */
package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the primary constructor's properties, so any field
 * added there is parcelled automatically.
 */
@Parcelize
data class CustomerBean(
        var customerID:String?=null,                //关系id
        var userID:Long?=null,                      //客户对应的用户id
        var customerUserid:Long?=null,              //客户关联的用户id
        var customerName:String?=null,              //客户姓名
        var customerRemark:String?=null,            //客户备注
        var customerStar:Int?=null,                 //客户星级
        var userName:String?=null,                  //客户用户名
        var userUrl:String?=null,                   //客户图片url
        var userPhone:String?=null,                 //客户电话
        var userProvince:String?=null,              //客户省
        var userCity:String?=null,                  //客户市
        var userCounty:String?=null,                //客户区
        var userAddress:String?=null,               //客户详细地址
        var userSex:String?=null                    //客户性别

):Parcelable
