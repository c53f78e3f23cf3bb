/*
 * Holds one member's profile and account details as plain strings, each defaulting to empty, so
 * the class can be built with no arguments.
 */
package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OrgSingleMember(
    var userID: String = "",
    var userName: String = "",
    var userAddress: String = "",
    var userPhone: String = "",
    var userProvince: String = "",
    var userCity: String = "",
    var userCounty: String = "",
    var userSex: String = "",
    var userPhoto: String = "",
    var userPhotoUrl: String = "",
    var userRemove: String = "",
    var userAccount: String = "",
    var userDecpass: String = ""
) : Parcelable
