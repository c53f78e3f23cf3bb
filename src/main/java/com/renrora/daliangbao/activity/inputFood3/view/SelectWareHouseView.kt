/*
 * Target of SelectWareHousePresent, which gives it the parsed depot list on status 0 and otherwise
 * a failure message.
 */
package com.renrora.daliangbao.activity.inputFood3.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.AllDepotDataBean

interface SelectWareHouseView :BaseView{

    fun getAllDepotSuccess(allDepotDataBeanList: List<AllDepotDataBean>)

    fun getAllDepotFail(message: String)

}
