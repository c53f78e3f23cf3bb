/*
 * Callbacks for inbound weight statistics grouped by grain type or by depot ID; each grouping
 * delivers a CashFormBean on success and has its own failure callback.
 */
package com.renrora.daliangbao.activity.reportRorm.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.CashFormBean

interface InOutFormDetailView : BaseView {

    //获取入仓重量统计(根据 品种) 列表
    fun getWeightDetailByGrainTypeSuccess(cashFormBean: CashFormBean)
    fun getWeightDetailByGrainTypeFail(message: String)

    //获取入仓重量统计(根据 仓位号) 列表
    fun getWeightDetailByDepotIDSuccess(cashFormBean: CashFormBean)
    fun getWeightDetailByDepotIDFail(message: String)
}
