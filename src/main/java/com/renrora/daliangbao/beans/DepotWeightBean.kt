package com.renrora.daliangbao.beans

/**
 * One row of the depot weight list. The single-depot screen reads grainType and depotWeight, the
 * multi-depot screen reads depotName and list.
 */
data class DepotWeightBean(
    var grainType: String = "",//粮食类型
    var depotWeight: String = "",//库存重量
    var depotName: String = "",//仓库名称
    var list: MutableList<DepotWeightItemBean> = mutableListOf()
)
