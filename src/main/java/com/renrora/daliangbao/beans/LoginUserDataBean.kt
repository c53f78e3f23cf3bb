package com.renrora.daliangbao.beans

/**
 * Every field defaults to an empty string, so none is ever null.
 */
data class LoginUserDataBean(

    var userDepot: String = "", //分库id
    var userToken: String = "",
    var userOne: String = "", //用户Id 在 一库
    var userTwo: String = "", //用户Id 在 二库
    var userType: String = "",
    var userID: String = "", //userId 唯一
    var userName: String = ""

)
