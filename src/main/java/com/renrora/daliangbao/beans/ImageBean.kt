/*
 * Parcelable image URL and key pair that can be passed between Android components.
 */
package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ImageBean(var url: String = "", //图片URL地址
                     var key: String = "")//图片KEY
    : Parcelable
