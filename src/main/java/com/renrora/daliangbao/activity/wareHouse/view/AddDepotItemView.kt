/*
 * Reports whether adding a depot item succeeded, or passes a failure message.
 */
package com.renrora.daliangbao.activity.wareHouse.view

import com.renrora.daliangbao.basemvp.BaseView

interface AddDepotItemView : BaseView {
   fun addDepotItemSuccess()
    fun addDepotItemFail(msg : String)
}
