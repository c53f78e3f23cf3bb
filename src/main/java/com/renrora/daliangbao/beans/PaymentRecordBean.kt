/*
 * Pairs a price string with a mutable list of payment record items.
 */
package com.renrora.daliangbao.beans

data class PaymentRecordBean(
    var price: String = "",
    var list: MutableList<PaymentRecordItemBean> = mutableListOf()
)
