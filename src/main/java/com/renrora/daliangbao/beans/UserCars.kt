/*
 * Holds one user's vehicle record; every property has a default, so a no-argument instance can be
 * built.
 */
package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Generates the Parcelable code, letting instances pass through an Intent or Bundle.
 */
@Parcelize
data class UserCars(
    var userID: Long = 0,
    var carID: String = "",

    var carLicense: String = "",

    var carType: Int = 1,

    var carDrivingLicense: String = "",

    var carWeight: Double = 0.00,

    var carSize: String = "0",

    var carDlImg: String = "",
    var carDlImgBack: String = "",

    var carImg: String = "",
    var carImgBody: String = ""
) : Parcelable
