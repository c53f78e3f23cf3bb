/*
 * Callbacks for registration: checking a code, whose success yields a uuid; requesting a code,
 * whose success yields a VerfyCodeBean; and creating the account.
 */
package com.renrora.daliangbao.activity.login.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.VerfyCodeBean

interface RegisterView : BaseView {
    fun verCodeSuccess(uuid: String)
    fun verCodeFailure()
    fun getVerCodeSuccess(data: VerfyCodeBean)
    fun getVerCodeFailure(msg: String)
    fun registerAccountSuccess()
    /**
     * The two registerAccountFailure overloads let a caller report the failure either with or
     * without a message.
     */
    fun registerAccountFailure()
    fun registerAccountFailure(msg: String)
}
