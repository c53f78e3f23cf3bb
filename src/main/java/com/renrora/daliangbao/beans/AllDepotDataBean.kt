/*
 * Depot record whose fields are all nullable and default to null, so any subset can be set.
 */
package com.renrora.daliangbao.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, letting instances be passed in Android Bundles and
 * Intents.
 */
@Parcelize
data class AllDepotDataBean(
    var depotID: String?=null,
    var depotNumber:String?=null,
    var depotName:String?=null,
    var depotGrainType:Int?=null,
    var parentDepotNumber:String?=null
) : Parcelable
