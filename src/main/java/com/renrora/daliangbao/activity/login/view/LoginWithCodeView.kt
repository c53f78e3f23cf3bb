/*
 * Has the same callbacks as LoginView plus the verification-code request; code and login failures
 * carry a message, but a failed user-data load does not.
 */
package com.renrora.daliangbao.activity.login.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.UserDataBean

interface LoginWithCodeView : BaseView {
    fun getVerCodeSuccess()
    fun getVerCodeFail(msg: String)
    fun loginSuccess(token: String)
    fun loginFail(msg: String)
    fun getUserDataSuccess(userData: UserDataBean)
    fun getUserDataFail()
}
