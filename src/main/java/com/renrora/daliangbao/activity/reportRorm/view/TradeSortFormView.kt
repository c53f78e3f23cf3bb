/*
 * Receives the ranking from TradeSortFormPresent as a list of TradeSortFormBean items, or a
 * failure message.
 */
package com.renrora.daliangbao.activity.reportRorm.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.TradeSortFormBean

interface TradeSortFormView : BaseView {

    //获取 客户磅单排行 列表
    fun getWeightRankingSuccess(tradeSortFormBeanList: List<TradeSortFormBean>)
    fun getWeightRankingFail(message: String)
}
