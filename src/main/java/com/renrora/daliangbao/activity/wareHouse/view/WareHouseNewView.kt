/*
 * Callbacks for loading the warehouse list as WareHouseListBean entries and for editing a
 * warehouse; each failure passes a message.
 */
package com.renrora.daliangbao.activity.wareHouse.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.WareHouseListBean

interface WareHouseNewView : BaseView {
    fun getWareHouseListDataSuccess(listData:List<WareHouseListBean>)
    fun getWareHouseListDataFail(msg : String)

    fun editWareHouseSuccess()
    fun editWareHouseFail(msg:String)
}
