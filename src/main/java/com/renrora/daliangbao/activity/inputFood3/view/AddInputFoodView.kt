/*
 * Callback contract for an add-food screen, pairing each operation with a success callback and a
 * failure callback that takes a message string.
 */
package com.renrora.daliangbao.activity.inputFood3.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.PaymentRecordBean
import com.renrora.daliangbao.beans.SelectDepotDTO

interface AddInputFoodView :BaseView{
    fun cleanOrderRedisSuccess()

    fun cleanOrderRedisFail(message: String)

    fun addAndModifyFoodDataSuccess()

    fun addAndModifyFoodDataFail(message: String)

    fun getFoodDetailSuccess(foodIndexForServerEditBean: FoodIndexForServerEditBean)

    fun getFoodDetailFail(message: String)

    /**
     * Receives the result of the depots-with-grain-type request as SelectDepotDTO items.
     */
    fun getDepotsWithGrainTypeSuccess(depotDTOList: List<SelectDepotDTO>)

    fun getDepotsWithGrainTypeFail(message: String)

    fun paymentLogSuccess(paymentRecordBean: PaymentRecordBean)

    fun paymentLogFail(message: String)

}
