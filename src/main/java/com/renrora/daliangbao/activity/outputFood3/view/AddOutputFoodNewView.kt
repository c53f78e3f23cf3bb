/*
 * Callbacks a screen implements to receive the results of five actions: cleanOrderRedis, loading
 * an order's detail, adding or modifying an order, listing depots for a grain type and loading a
 * payment log, each with a success method and a failure method taking a message text.
 */
package com.renrora.daliangbao.activity.outputFood3.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.PaymentRecordBean
import com.renrora.daliangbao.beans.SelectDepotDTO

interface AddOutputFoodNewView:BaseView {
    fun cleanOrderRedisSuccess()
    fun cleanOrderRedisFail(msg: String)

    fun getFoodDetailSuccess(foodIndexForServerEditBean: FoodIndexForServerEditBean)
    fun getFoodDetailFail(msg:String)

    fun addAndModifyFoodDataSuccess()
    fun addAndModifyFoodDataFail(msg: String)

    fun getDepotsWithGrainTypeSuccess(depotDTOList: List<SelectDepotDTO>)
    fun getDepotsWithGrainTypeFail(msg:String)

    fun paymentLogSuccess(paymentRecordBean: PaymentRecordBean)
    fun paymentLogFail(msg: String)
}
