/*
 * Holds one user's account, organization, location and profile values as a Parcelable, so the
 * whole record can travel between Android components in an Intent or Bundle. Every property is
 * mutable with a default, so an empty instance can be built and filled later.
 */
package com.renrora.daliangbao.beans

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class UserDataBean(
    var userID: Long = 0,
    var orgID: String = "",
    var orgName: String = "",
    var userAccount: String = "",
    var userName: String = "",
    var userAddress: String = "",
    var userPhone: String = "",
    var userProvince: String = "",
    var userCity: String = "",
    var userCounty: String = "",
    var userBirthday: String = "",
    var userSex: String = "",
    var userEmail: String = "",
    var userNickname: String = "",
    var userPhotoUrl: String = "",
    var userNation: String = "",
    var region: String = "",
    var userDecpass: String = "",
    var userDepot: String = "",
    var userToken: String = "",
    var userOne: String = "",
    var userTwo: String = "",
    var userType: String = ""
) : Parcelable
