package com.renrora.daliangbao.beans

/**
 * Every value is kept as text. Weights, price and total amount default to "0" and all other fields
 * to empty. Quality fields for all four grain types sit in this one class, and only the
 * colour-and-odour ones cannot be null.
 */
data class FoodIndexForServerOrderWeight (
    var orderWeightID: String = "",//主键ID
    var grainType: String = "",//粮食类型（稻谷/小麦/玉米/黄豆）
    var weighSort: String = "",//粮食品种
    var weighTare: String = "0",//毛重皮重
    var weighGross: String = "0",//毛重
    var weighSubtract: String = "0",//杂务
    var weighNet: String = "0",//净重
    var price: String = "0",//单价
    var totalAmount: String = "0",//总金额
    var qualityID: String = "",//品质编号（标识）
    var paddyRough: String? = "",//稻谷皮糙/黑头米
    var paddyImpurity: String? = "",//稻谷含杂
    var paddyWater: String? = "",//稻谷含水
    var paddyYellowrice: String? = "",//稻谷黄粒米
    var paddyFinerice: String? = "",//稻谷粉质米
    var paddyRoughout: String? = "",//稻谷件糙出
    var paddyBlend: String? = "",//稻谷掺杂
    var paddyColorlustre: String = "",//色泽气味
    var soybeanComplete: String? = "",//黄豆完整粒
    var soybeanDamage: String? = "",//黄豆破损粒
    var soybeanHeatdamage: String? = "",//黄豆热损粒
    var soybeanImpurity: String? = "",//黄豆含杂
    var soybeanWater: String? = "",//黄豆含水
    var soybeanColorlustre: String = "",//色泽气味
    var wheatDensity: String? = "",//小麦容重
    var wheatImperfect: String? = "",//小麦不完善
    var wheatTotal: String? = "",//小麦总量
    var wheatMineral: String? = "",//小麦含矿物质
    var wheatWater: String? = "",//小麦含水
    var wheatColorlustre: String = "",//小麦色泽气味
    var maizeDensity: String? = "",//玉米容重
    var maizeImperfect: String? = "",//玉米不完善
    var maizeMildew: String? = "",//玉米黄粒发霉
    var maizeImpurity: String? = "",//玉米含杂
    var maizeWater: String? = "",//玉米含水
    var maizeColorlustre: String = ""//玉米色泽气味
)
