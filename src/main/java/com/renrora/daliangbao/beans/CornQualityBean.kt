package com.renrora.daliangbao.beans

/**
 * 玉米质量指标. Values are kept as text; the colour-and-odour code ("1", "2", ... or "" when none is
 * chosen) cannot be null. Each field has the ID and name of the user who entered it.
 */
data class CornQualityBean(
    var maizeDensity: String? = "",//容重
    var maizeImperfect: String? = "",//不完善粒
    var maizeMildew: String? = "",//霉变粒
    var maizeImpurity: String? = "",//含杂
    var maizeWater: String? = "",//含水
    var maizeColorlustre: String = "",//色泽气味
    var maizeDensityUserID: String? = "",
    var maizeImperfectUserID: String? = "",
    var maizeMildewUserID: String? = "",
    var maizeImpurityUserID: String? = "",
    var maizeWaterUserID: String? = "",
    var maizeColorlustreUserID: String? = "",
    var maizeDensityUserName: String? = "",
    var maizeImperfectUserName: String? = "",
    var maizeMildewUserName: String? = "",
    var maizeImpurityUserName: String? = "",
    var maizeWaterUserName: String? = "",
    var maizeColorlustreUserName: String? = ""
)
