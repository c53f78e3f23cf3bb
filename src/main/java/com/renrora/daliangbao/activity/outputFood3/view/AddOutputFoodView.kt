/*
 * Result callbacks for a screen that fetches a time and identifier, runs cleanOrderRedis, loads an
 * order's detail and saves it, with one success and one message-taking failure method per action.
 */
package com.renrora.daliangbao.activity.outputFood3.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.InputFoodBasic

interface AddOutputFoodView:BaseView {
    fun getTimeAndIdentifierSuccess(inputFoodBasic: InputFoodBasic)
    fun getTimeAndIdentifierFail(msg:String)
    fun cleanOrderRedisSuccess()
    fun cleanOrderRedisFail(msg: String)

    fun getFoodDetailSuccess(foodIndexForServerEditBean: FoodIndexForServerEditBean)
    fun getFoodDetailFail(msg:String)

    fun addAndModifyFoodDataSuccess()
    fun addAndModifyFoodDataFail(msg: String)
}
