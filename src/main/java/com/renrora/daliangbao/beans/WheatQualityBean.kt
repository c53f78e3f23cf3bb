package com.renrora.daliangbao.beans

/**
 * 小麦质量指标. Values are kept as text; the colour-and-odour code ("1", "2", ... or "" when none is
 * chosen) cannot be null. Each field has the ID and name of the user who entered it.
 */
data class WheatQualityBean(
    var wheatDensity: String? = "",//容重
    var wheatImperfect: String? = "",//不完善粒
    var wheatTotal: String? = "",//总扣量
    var wheatMineral: String? = "",//矿物质
    var wheatWater: String? = "",//含水
    var wheatColorlustre: String = "",//色泽气味
    var wheatDensityUserID: String? = "",
    var wheatImperfectUserID: String? = "",
    var wheatTotalUserID: String? = "",
    var wheatMineralUserID: String? = "",
    var wheatWaterUserID: String? = "",
    var wheatColorlustreUserID: String? = "",
    var wheatDensityUserName: String? = "",
    var wheatImperfectUserName: String? = "",
    var wheatTotalUserName: String? = "",
    var wheatMineralUserName: String? = "",
    var wheatWaterUserName: String? = "",
    var wheatColorlustreUserName: String? = ""
)
