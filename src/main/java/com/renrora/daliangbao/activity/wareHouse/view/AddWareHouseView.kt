/*
 * Reports the outcome of adding a depot, with a message on failure.
 */
package com.renrora.daliangbao.activity.wareHouse.view

import com.renrora.daliangbao.basemvp.BaseView

interface AddWareHouseView : BaseView {
    fun addDepotSuccess()
    fun addDepotFail(msg : String)
}
