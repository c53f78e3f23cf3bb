/*
 * Holds one record of organization fields (IDs, location, contacts, image fields, state flags and
 * timestamps) as a mutable data class that Android can pass as a Parcelable.
 */
package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel code from the primary constructor's properties only, so a field
 * added in the class body would be dropped when parceled. Every property defaults to null, so the
 * class also has a no-argument constructor.
 */
@Parcelize
data class AccountUpgradeDetailBean(
    var orgID: Long?=null,
    var orgParentID: Long?=null,
    var orgName: String?=null,
    var orgCreditcode: String?=null,
    var orgProvince: String?=null,
    var orgCity: String?=null,
    var orgCounty: String?=null,
    var orgAddress: String?=null,
    var orgContact: String?=null,
    var orgPhone: String?=null,
    var orgEmail: String?=null,
    var orgLicenseimg: String?=null,
    var orgCardImg: String?=null,
    var orgGrainImg: String?=null,
    var orgAttribute: String?=null,
    var orgFunds: String?=null,
    var orgTime: String?=null,
    var orgTerm: String?=null,
    var orgScope: String?=null,
    var orgLevel: String?=null,
    var orgType: Int?=null,
    var orgFounder: String?=null,
    var orgFirstID: Long?=null,
    var orgRemark: String?=null,
    var orgState: String?=null,
    var orgUsed: String?=null,
    var orgIsdel: String?=null,
    var crttime: String?=null,
    var lmdtime: String?=null,
    var orgParentName: String?=null
):Parcelable{
}
