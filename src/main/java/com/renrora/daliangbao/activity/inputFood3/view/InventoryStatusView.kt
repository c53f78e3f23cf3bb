/*
 * Declares the same four callbacks as InventoryStatus2View: a DepotWeightBean list or failure
 * message, and clear-weight success or failure.
 */
package com.renrora.daliangbao.activity.inputFood3.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.DepotWeightBean

interface InventoryStatusView :BaseView {
    fun getDepotWeightSuccess(depotWeightBeanList: List<DepotWeightBean>)

    fun getDepotWeightFail(message: String)

    fun cleanDepotWeightSuccess()

    fun cleanDepotWeightFail(message: String)
}
