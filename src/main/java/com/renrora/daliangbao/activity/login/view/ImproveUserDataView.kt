/*
 * Result callbacks for loading the user's data and for the addNameDepot submission; a successful
 * load delivers a UserDataBean, and both failure paths receive an error text.
 */
package com.renrora.daliangbao.activity.login.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.UserDataBean

interface ImproveUserDataView : BaseView {
    fun getUserDataSuccess(userData: UserDataBean)
    fun getUserDataFail(s:String)
    fun addNameDepotFail(errorStr:String)
    fun addNameDepotSuccess()
}
