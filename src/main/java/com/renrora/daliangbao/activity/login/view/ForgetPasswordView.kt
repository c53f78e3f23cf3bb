/*
 * Callbacks that report the outcome of the verification-code request and of the password reset to
 * the screen; neither failure callback carries a message.
 */
package com.renrora.daliangbao.activity.login.view

import com.renrora.daliangbao.basemvp.BaseView

interface ForgetPasswordView : BaseView{
    fun getVerCodeSuccess()
    fun getVerCodeFail()
    fun  reSetPasswordSuccess()
    fun  reSetPasswordFail()
}
