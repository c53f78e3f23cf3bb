/*
 * Callbacks that report loading the user's main data, delivering the data on success or a message
 * on failure.
 */
package com.renrora.daliangbao.activity.userCenter.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.UserDataBean

interface UserCenterView : BaseView {

    fun getUserMainDataSuccess(userDataBean: UserDataBean)

    fun getUserMainDataFail(string: String)

}
