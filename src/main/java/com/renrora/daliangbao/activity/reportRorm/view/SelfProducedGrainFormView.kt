/*
 * Callbacks that SelfProducedGrainFormPresent uses to deliver the self-produced grain summary as
 * SelfProducedGrainFormData or to report a failure message.
 */
package com.renrora.daliangbao.activity.reportRorm.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.SelfProducedGrainFormData

interface SelfProducedGrainFormView : BaseView {

    //获取 自产品种 详情
    fun getSelfProduceGrainSuccess(selfProducedGrainFormData: SelfProducedGrainFormData)
    fun getSelfProduceGrainFail(message: String)
}
