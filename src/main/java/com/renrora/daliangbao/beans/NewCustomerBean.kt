/*
 * Holds one customer entry; every field is nullable and defaults to null, so it can be built
 * empty.
 */
package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewCustomerBean(
    var addID: String? = null,
    var userID: Long? = null,
    var addUserid: Long? = null,
    var addRemark: String? = null,
    var addState: Int? = null,
    var addRead: Int? = null,
    var userPhotoUrl: String? = null,
    var userName: String? = null,
    var userAddress: String? = null
) : Parcelable
