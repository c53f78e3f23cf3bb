/*
 * Callbacks that SelfProducedGrainDetailPresent drives: one success and failure pair for the grain
 * detail and one for prices by grain type, both delivering SelfProducedGrainFormData.
 */
package com.renrora.daliangbao.activity.reportRorm.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.SelfProducedGrainFormData

//自产品种详情页
interface SelfProducedGrainDetailView : BaseView {

    //获取自产品种详情
    fun getSelfProduceGrainDetailSuccess(selfProducedGrainFormData: SelfProducedGrainFormData)
    fun getSelfProduceGrainDetailFail(message: String)

    //(按品种看售价详情)
    fun getProducedByGrainTypePriceSuccess(selfProducedGrainFormData: SelfProducedGrainFormData)
    fun getProducedByGrainTypePriceFail(message: String)

}
