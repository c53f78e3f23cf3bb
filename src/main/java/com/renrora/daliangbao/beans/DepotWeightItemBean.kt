/*
 * Holds one storage depot's record as plain strings, with every field defaulting to empty so an
 * instance can be built with no arguments.
 */
package com.renrora.daliangbao.beans

/**
 * Data class equality, hashCode and copy cover all thirteen fields.
 */
data class DepotWeightItemBean(
    var depotName: String = "",
    var depotID: String = "",
    //仓房名称
    var depotNumName: String = "",
    //储粮类别
    var depotGrainType: String = "",
    //品种
    var depotVariety: String = "",
    //储量
    var depotTon: String = "",
    //预计储量
    var depotTonwarn: String = "",
    //仓房容重
    var depotVolume: String = "",
    //建仓年限
    var depotYear: String = "",
    //仓房结构
    var depotStructure: String = "",
    //重量
    var depotWeight: String = "",
    //入仓重量
    var depotInweight: String = "",
    //出仓重量
    var depotOutweight: String = ""
)
