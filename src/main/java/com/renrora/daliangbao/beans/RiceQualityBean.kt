package com.renrora.daliangbao.beans

/**
 * 稻谷质量指标. Values are kept as text; the colour-and-odour code ("1", "2", ... or "" when none is
 * chosen) cannot be null. Each field has the ID and name of the user who entered it.
 */
data class RiceQualityBean(
    var paddyRough: String? = "",//皮糙/黑头米
    var paddyFinerice: String? = "",//粉质米
    var paddyImpurity: String? = "",//含杂
    var paddyWater: String? = "",//含水
    var paddyYellowrice: String? = "",//黄粒米
    var paddyRoughout: String? = "",//件糙出
    var paddyBlend: String? = "",//掺杂
    var paddyColorlustre: String = "",//色泽气味
    var paddyRoughUserID: String? = "",
    var paddyFinericeUserID: String? = "",
    var paddyImpurityUserID: String? = "",
    var paddyWaterUserID: String? = "",
    var paddyYellowriceUserID: String? = "",
    var paddyRoughoutUserID: String? = "",
    var paddyBlendUserID: String? = "",
    var paddyColorlustreUserID: String? = "",
    var paddyRoughUserName: String? = "",
    var paddyFinericeUserName: String? = "",
    var paddyImpurityUserName: String? = "",
    var paddyWaterUserName: String? = "",
    var paddyYellowriceUserName: String? = "",
    var paddyRoughoutUserName: String? = "",
    var paddyBlendUserName: String? = "",
    var paddyColorlustreUserName: String? = ""
)
