/*
 * Holds a depot name, tonnage and ID as non-null strings plus a DepotDTO list, all defaulting to
 * empty.
 */
package com.renrora.daliangbao.beans

data class WareHouseListBean(
        var depotName: String = "",
        var depotTon: String = "",
        var depotID: String = "",
        var list: List<DepotDTO> = emptyList()
)
