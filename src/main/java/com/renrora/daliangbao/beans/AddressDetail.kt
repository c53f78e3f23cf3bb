/*
 * Holds one located address: coordinates kept as strings plus its administrative divisions and
 * street parts, all defaulting to empty.
 */
package com.renrora.daliangbao.beans

data class AddressDetail(
    var longitude:String="",
    var latitude:String="",
    var province:String="",
    var city:String="",
    var district:String="",
    var citycode:String="",
    var adcode:String="",
    var street:String="",
    var number:String="",
    var address:String=""
)
