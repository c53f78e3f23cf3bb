package com.renrora.daliangbao.beans

/**
 * Every field, even weights and dates, is a string, so callers must parse before doing arithmetic;
 * all fields default, allowing no-argument construction.
 */
data class DepotWeight2Bean(
    var depotName: String="", //仓库名称
    var depotID: String="",//仓库编号
    var depotNumName: String="" ,//所号
    var depotGrainType: String="",//粮油类别
    var depotVariety: String="",//粮食品种
    var depotTon: String="",//检测吨
    var depotTonwarn: String="",//预警吨
    var depotVolume: String="",//设计容量
    var depotYear: String="",//启用日期
    var depotStructure: String="",//仓房结构
    var depotWeight: String="",//库存重
    var depotInweight: String="",//入库重量
    var depotOutweight: String="",//出库重量
    var depotLossweight: String=""//盘亏重量
)
