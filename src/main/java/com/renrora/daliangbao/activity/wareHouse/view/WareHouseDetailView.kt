/*
 * Callbacks for the warehouse detail screen: loading its item data as a WareHouseItemBean, adding
 * or deleting an item, and deleting the warehouse itself; each failure passes a message.
 */
package com.renrora.daliangbao.activity.wareHouse.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.WareHouseItemBean

/**
 * des:仓库详情
 */
interface WareHouseDetailView : BaseView {
    fun getWareHouseItemDataSuccess(wareHouseItemBean: WareHouseItemBean)
    fun getWareHouseItemDataFail(msg: String)
    fun addWareHouseItemSuccess()
    fun addWareHouseItemFail(msg: String)

    fun deleteWareHouseItemSuccess(position: Int)
    fun deleteWareHouseItemFail(msg: String)
    fun deleteWareHouseSuccess()
    fun deleteWareHouseFail(msg: String)
}
