/*
 * Callbacks for current-period receipts and payments, delivered as a CashFormBean or as a failure
 * message.
 */
package com.renrora.daliangbao.activity.reportRorm.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.CashFormBean

interface AccountsFormView : BaseView {

    //获取当期收付款
    fun getCurrentAccountsSuccess(cashFormBean: CashFormBean)
    fun getCurrentAccountsFail(message: String)
}
