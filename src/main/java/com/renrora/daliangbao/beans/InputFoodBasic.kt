/*
 * Nullable loading date and order code, both null until assigned.
 */
package com.renrora.daliangbao.beans

data class InputFoodBasic(
    var dateTime : String? = null, // 装柜日期
    var ordrNumber : String? = null //	业务员来单编码
)
