package com.renrora.daliangbao.beans

/**
 * 编辑入库单录入
 * 入网单录入
 */
data class FoodIndexForServerEditBean(
    var userID: String = "",//录入者ID
    var orderID: Long? = 0L,//入库单ID
    var orderNumber: String = "",//入库唯一编号
    var orderOuttype: Int = 0,//第三方类型，无，煤厂，码头
    var orderUnit: Int = 3,//单位，0=>公斤，1>吨，2=>车
    var orderPriceunit: Int = 1,//定价单位，公斤/斤/吨
    var orderDeAddress: String = "",//收货地址
    var orderLongla: String = "",//经纬度
    var customerName: String = "",//客商名字
    var customerUserID: String = "",//客商ID
    var customerPhone: String = "",//客商电话
    var orderAddress: String = "",//客商所在地址
    var carID: String = "",//车辆ID
    var carLicense: String = "",//车牌
    var depotName: String = "",//第三方仓库名字
    var depotID: String = "",//第三方仓库ID
    var carWeight: Float = 0f,//皮重
    var orderWeight: Float = 0f,//毛重
    var changeState: String? = null,//跟单状态，true，就是当前订单正在跟单，false，结单
    var changeName: String? = null,//当前单子在哪个跟单员手上
    var grainType: Int = 5,//粮食类型，0:小麦，1:大豆，2:玉米，3:砂石，4:饲料
    var grainVariety: String = "",//粮食类型，如果是0：对应的就是具体的 粮食品种
    var orderAmount: String = "",//总金额 = 客户金额 + 经销金额
    var customerAmount: String = "",//客户应得金额
    var paymentAmount: String = "",//代理应交金额
    var unpaidAmount: String = "",//经销应交金额
    var orderState: Int = 0,//入库单状态（0：待审查、1：审查不合格、2：审查合格）
    var crttime: String = "",//创建时间
    var orderSurweight: Float = 0f,//折后重量
    var orderWeightList: List<FoodIndexForServerOrderWeight>? = null,//粮食列表
    var noStockOrderWeightList: List<NoStockFoodIndexForServerOrderWeight>? = null,//非现货订单
)
