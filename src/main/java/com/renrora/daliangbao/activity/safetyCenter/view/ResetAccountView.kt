/*
 * Declares success and failure callbacks for three requests: getting a verification code, checking
 * a code, and updating the account. Only the code check fails without a message.
 */
package com.renrora.daliangbao.activity.safetyCenter.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.VerfyCodeBean

interface ResetAccountView : BaseView{

    fun getVerfyCodeSuccess(verfyCodeBean: VerfyCodeBean)
    fun getVerfyCodeFail(string:String)
    /**
     * The uuid is the only value a successful check hands back to the view.
     */
    fun  checkCodeSuccess(uuid:String)
    fun  checkCodeFail()
    fun  upDataAccountSuccess()
    fun  upDataAccountFail(string:String)

}
