package com.renrora.daliangbao.beans

/**
 * 大豆质量指标. Values are kept as text; the colour-and-odour code ("1", "2", ... or "" when none is
 * chosen) cannot be null. Each field has the ID and name of the user who entered it.
 */
data class SoyBeanQualityBean(
    var soybeanComplete: String? = "",//完整粒
    var soybeanDamage: String? = "",//破损粒
    var soybeanHeatdamage: String? = "",//热损粒
    var soybeanImpurity: String? = "",//含杂
    var soybeanWater: String? = "",//含水
    var soybeanColorlustre: String = "",//色泽气味
    var soybeanCompleteUserID: String? = "",
    var soybeanDamageUserID: String? = "",
    var soybeanHeatdamageUserID: String? = "",
    var soybeanImpurityUserID: String? = "",
    var soybeanWaterUserID: String? = "",
    var soybeanColorlustreUserID: String? = "",
    var soybeanCompleteUserName: String? = "",
    var soybeanDamageUserName: String? = "",
    var soybeanHeatdamageUserName: String? = "",
    var soybeanImpurityUserName: String? = "",
    var soybeanWaterUserName: String? = "",
    var soybeanColorlustreUserName: String? = ""
)
