/*
 * Holds one feedback entry with its reply, read flag and image list, and can be passed between
 * Android components as a Parcelable.
 */
package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FeedImage(
    var opinionID: String = "",
    var userID: Long = 0L,
    var opinionText: String = "",
    var opinionImg: String = "",
    var opinionReply: String = "",
    var opinionRead:Int = 1,
    //处理图片信息
    var urlList: MutableList<ImageBean> = arrayListOf()
): Parcelable
