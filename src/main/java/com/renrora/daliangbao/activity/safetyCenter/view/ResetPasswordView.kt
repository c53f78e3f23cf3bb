/*
 * Declares callbacks like the reset-account ones, with password-reset success and failure in place
 * of account update. Every failure except the code check carries a message string.
 */
package com.renrora.daliangbao.activity.safetyCenter.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.VerfyCodeBean

interface ResetPasswordView : BaseView{
    fun getVerfyCodeSuccess(verfyCodeBean: VerfyCodeBean)
    fun getVerfyCodeFail(string:String)
    fun  checkCodeSuccess(uuid:String)
    fun  checkCodeFail()
    fun  resetPassSuccess()
    fun  resetPassFail(string:String)
}
