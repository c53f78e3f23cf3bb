/*
 * Holds one address-book customer entry as mutable string fields, made Parcelable so it can be
 * passed in an Intent or Bundle.
 */
package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parceling code from these constructor properties, each defaulting to an
 * empty string.
 */
@Parcelize
data class AddressBookBean(
    var customerID: String = "",
    var userID: String = "",
    var customerType: String = "",
    var customerName: String = "",
    var customerPhone: String = "",
    var customerProvince: String = "",
    var customerCity: String = "",
    var customerCounty: String = "",
    var customerAddress: String = "",
    var customerRemark: String = ""
):Parcelable
