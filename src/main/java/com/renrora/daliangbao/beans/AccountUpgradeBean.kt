/*
 * Parcelable result carrying a user state, a message and a list of AccountUpgrade entries, each
 * defaulting to an empty value.
 */
package com.renrora.daliangbao.beans

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AccountUpgradeBean(var userState: String = "",
                              var message: String = "",
                              var accountBean: List<AccountUpgrade> = ArrayList()) : Parcelable{

}
