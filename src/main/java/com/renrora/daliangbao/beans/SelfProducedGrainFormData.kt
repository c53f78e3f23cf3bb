/*
 * Holds a self-produced grain order form as mutable string fields, each defaulting to empty, plus
 * a list of its line items.
 */
package com.renrora.daliangbao.beans

/**
 * As a data class, equals and copy cover every field, including the item list.
 */
data class SelfProducedGrainFormData(
    var orderWeight: String = "",
    var grainTypeStr: String = "",
    var grainType: String = "",
    var customerName: String = "",
    var grainVariety: String = "",
    var orderTime :String  = "",
    var totalPrice :String = "",
    var paymentAmount :String = "",
    var unpaidAmount :String = "",
    var list: List<SelfProducedGrainFormListItemData> = arrayListOf()
)
