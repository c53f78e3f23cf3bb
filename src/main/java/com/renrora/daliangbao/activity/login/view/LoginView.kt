/*
 * Callbacks for login and the user-data load; a successful login yields a token string, while
 * getUserDataFail carries no message.
 */
package com.renrora.daliangbao.activity.login.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.UserDataBean

interface LoginView : BaseView {
    fun loginSuccess(token: String)
    fun loginFail(errorMsg:String)
    fun getUserDataSuccess(userData: UserDataBean)
    fun getUserDataFail()
}
