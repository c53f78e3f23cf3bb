/*
 * Callbacks for three requests: fetching a verification code, logging in and loading user data.
 * Unlike LoginView, a successful login here delivers a LoginUserDataBean instead of a token
 * string.
 */
package com.renrora.daliangbao.activity.login.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.LoginUserDataBean
import com.renrora.daliangbao.beans.UserDataBean

interface LoginNewView : BaseView {
    fun getVerCodeSuccess()
    fun getVerCodeFail(msg: String)
    fun loginSuccess(loginUserDataBean: LoginUserDataBean)
    fun loginFail(msg: String)
    fun getUserDataSuccess(userData: UserDataBean)
    fun getUserDataFail()
}
