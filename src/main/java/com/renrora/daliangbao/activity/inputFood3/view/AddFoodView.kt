/*
 * Callback contract for a screen that adds or edits a food record. Each operation has a success
 * method and a failure method that takes a message string.
 */
package com.renrora.daliangbao.activity.inputFood3.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.InputFoodBasic

interface AddFoodView :BaseView{
    fun cleanOrderRedisSuccess()

    fun cleanOrderRedisFail(message: String)

    fun addAndModifyFoodDataSuccess()

    fun addAndModifyFoodDataFail(message: String)

    fun getFoodDetailSuccess(foodIndexForServerEditBean: FoodIndexForServerEditBean)

    fun getFoodDetailFail(message: String)

    fun getTimeAndIdentifierSuccess(inputFoodBasic: InputFoodBasic)

    fun getTimeAndIdentifierFail(message: String)
}
