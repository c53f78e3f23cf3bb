/*
 * Pairs a list of depot records with a list of integers; neither field has a default.
 */
package com.renrora.daliangbao.beans

data class WareHouseItemBean(
        var depotPOList: List<WareHouseBean>,
        var depotGrainList: List<Int>
)
