/*
 * Holds one depot record; every field is a mutable var with a default, so an instance can be
 * created empty and filled in later.
 */
package com.renrora.daliangbao.beans

import java.util.ArrayList

/**
 * Sizes, volume, tonnages and year are kept as strings, not numbers; depotParentID defaults to
 * "0", and the other nullable fields start as null.
 */
data class WareHouseBean(
        var depotID: String = "",
        var depotParentID: String? = "0",
        var userID: Long? = null, //创建者id
        var orgID: Long? = null,
        var depotNumber: String? = null,
        var depotName: String? = null,
        var depotGrainType: Int? = null,//仓类型
        var depotGrainTypeList: ArrayList<Int>? = null,//仓套粮食类型
        var depotTon: String? = null,//设计仓容(吨)
        var depotTonwarn: String? = null,//可储存粮食的吨数
        var depotLong: String? = null,
        var depotWidth: String? = null,
        var depotHigh: String? = null,
        var depotVolume: String? = null,//设计容量
        var depotYear: String? = null,
        var depotStructure: String? = null
)
