/*
 * Parcelable data holder of type, state and orgID strings, all defaulting to empty.
 */
package com.renrora.daliangbao.beans

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AccountUpgrade(var type: String="",
                          var state: String="",
                          var orgID: String="") : Parcelable
