/*
 * Reports outcomes of editing or deleting a depot item; only the failure callbacks carry a
 * message.
 */
package com.renrora.daliangbao.activity.wareHouse.view

import com.renrora.daliangbao.basemvp.BaseView

interface EditDepotItemView : BaseView {
    fun editDepotItemSuccess()
    fun editDepotItemFail(msg : String)

    fun deleteDepotItemSuccess()

    fun deleteDepotItemFail(msg: String)
}
