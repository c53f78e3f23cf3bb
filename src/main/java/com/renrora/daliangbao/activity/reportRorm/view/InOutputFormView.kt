/*
 * Callbacks for the inbound weight table, delivered as a CashFormBean or as a failure message.
 */
package com.renrora.daliangbao.activity.reportRorm.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.CashFormBean

interface InOutputFormView : BaseView {

    //入仓重量表格
    fun getWeightDataListSuccess(cashFormBean: CashFormBean)
    fun getWeightDataListFail(message: String)
}
