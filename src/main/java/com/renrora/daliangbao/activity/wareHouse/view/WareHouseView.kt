/*
 * Delivers a loaded list of WareHouseBean objects, or a failure message.
 */
package com.renrora.daliangbao.activity.wareHouse.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.WareHouseBean

interface WareHouseView  : BaseView{
    fun getWareHouseDataSuccess(listData:List<WareHouseBean>)
    fun getWareHouseDataFail(msg : String)

}
