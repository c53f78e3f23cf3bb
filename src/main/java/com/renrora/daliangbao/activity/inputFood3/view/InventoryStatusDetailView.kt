/*
 * Callbacks for loading one DepotWeight3Bean, not a list, and for clearing depot weight, each with
 * a message-string failure variant.
 */
package com.renrora.daliangbao.activity.inputFood3.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.DepotWeight3Bean

interface InventoryStatusDetailView :BaseView {
    fun getGrainTypeSuccess(depotWeightBean: DepotWeight3Bean)

    fun getGrainTypeFail(message: String)

    fun cleanDepotWeightSuccess()

    fun cleanDepotWeightFail(message: String)
}
