package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 轮播图信息类
**/
@Parcelize
data class BannerBean(
    /** id */
    var bannerID:Int?=null,

    /** banner内容类型 */
    var bannerType:Int?=null,

    /** 状态 */
    var bannerState:Int?=null,

    /** banner内容链接 */
    var bannerUrl:String?=null,

    /** banner图片地址 */
    var bannerImg:String?=null,

    /** banner文字 */
    var bannerText:String?=null
) : Parcelable
