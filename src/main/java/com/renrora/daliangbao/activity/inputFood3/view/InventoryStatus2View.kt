/*
 * Callbacks for loading a list of DepotWeightBean and for clearing depot weight, each with a
 * failure variant that takes a message string.
 */
package com.renrora.daliangbao.activity.inputFood3.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.DepotWeightBean

interface InventoryStatus2View :BaseView {
    fun getDepotWeightSuccess(depotWeightBeanList: List<DepotWeightBean>)

    fun getDepotWeightFail(message: String)

    fun cleanDepotWeightSuccess()

    fun cleanDepotWeightFail(message: String)
}
