package com.renrora.daliangbao.beans

/**
 * 用于存储从后台请求的 用户收货地址 List
 */
data class UserAddressBean(
    var records: MutableList<UserAddress> = mutableListOf(),
    var pageSize:Int = 0,
    var pageNo:Int = 1,
    var totalRecords:Int = 0
)
