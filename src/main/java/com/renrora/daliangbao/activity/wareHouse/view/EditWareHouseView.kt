/*
 * Callbacks for adding a warehouse, the mutify operation and loading warehouse detail; a detail
 * success delivers a WareHouseBean, and each failure passes a message.
 */
package com.renrora.daliangbao.activity.wareHouse.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.WareHouseBean

interface EditWareHouseView : BaseView {
    fun addWareHouseSuccess()
    fun addWareHouseFail(msg : String)

    fun mutifyWareHouseSuccess()
    fun mutifyWareHouseFail(msg : String)
    fun getWareHouseDetailSuccess(wareHouseBean : WareHouseBean)
    fun getWareHouseDetailFail(msg : String)

}
