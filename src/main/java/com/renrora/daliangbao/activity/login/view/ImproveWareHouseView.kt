/*
 * Callbacks that report the user-data load and the addDepot request; a successful load delivers a
 * UserDataBean, and each failure receives a message.
 */
package com.renrora.daliangbao.activity.login.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.UserDataBean

interface ImproveWareHouseView : BaseView {
    fun getUserDataSuccess(userData: UserDataBean)
    fun getUserDataFail(msg: String)
    fun addDepotFail(msg: String)
    fun addDepotSuccess()
}
