package com.renrora.daliangbao.beans

/**
 * Every property defaults to an empty string, so the class can be built with no arguments.
 * Weights, price and amount are kept as text and are not parsed here. Each grain type has its own
 * quality fields; all are nullable except the four colour fields.
 */
data class FoodIndexForServerBean(
    var orderWeightID: String = "", //订单编号
    var grainType: String = "", //粮食类型
    var weighSort: String = "", //衡重次数
    var weighGross: String = "", //毛重
    var weighTare: String = "", //皮重
    var weighSubtract: String = "", //扣量重量
    var weighNet: String = "", //净重
    var price: String = "", //价格
    var totalAmount: String = "", //金额
    var qualityID: String = "", //质检单号
    var paddyRough: String? = "", //稻谷 杂质
    var paddyFinerice: String? = "", //稻谷 整精米含量
    var paddyImpurity: String? = "", //稻谷 粉质粒
    var paddyWater: String? = "", //稻谷 水分
    var paddyYellowrice: String? = "", //稻谷 黄粒米以上含量
    var paddyRoughout: String? = "", //稻谷 杂质清出率
    var paddyBlend: String? = "", //稻谷 掺杂物
    var paddyColorlustre: String = "", //稻谷 色泽
    var soybeanComplete: String? = "", //大豆 完整粒率
    var soybeanDamage: String? = "", //大豆 损伤粒
    var soybeanHeatdamage: String? = "", //大豆 热损伤粒
    var soybeanImpurity: String? = "", //大豆 杂质
    var soybeanWater: String? = "", //大豆 水分
    var soybeanColorlustre: String = "", //大豆 色泽
    var wheatDensity: String? = "", //小麦 容重
    var wheatImperfect: String? = "", //小麦 不完善粒
    var wheatTotal: String? = "", //小麦 杂质
    var wheatMineral: String? = "", //小麦 矿物质
    var wheatWater: String? = "", //小麦 水分
    var wheatColorlustre: String = "", //小麦 色泽
    var maizeDensity: String? = "", //玉米 容重
    var maizeImperfect: String? = "", //玉米 不完善粒
    var maizeMildew: String? = "", //玉米 霉粒
    var maizeImpurity: String? = "", //玉米 杂质
    var maizeWater: String? = "", //玉米 水分
    var maizeColorlustre: String = "" //玉米 色泽
)
