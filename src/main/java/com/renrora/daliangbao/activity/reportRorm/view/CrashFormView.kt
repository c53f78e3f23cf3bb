/*
 * Callbacks for the cash receipts-and-payments list, delivered as a CashFormBean or as a failure
 * message.
 */
package com.renrora.daliangbao.activity.reportRorm.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.CashFormBean

interface CrashFormView : BaseView {

    //获取现金收付款 列表
    fun getCashFormDataSuccess(cashFormBean: CashFormBean)
    fun getCashFormDataFail(message: String)
}
