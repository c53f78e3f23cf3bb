/*
 * Callbacks for a food list screen: grouped data arrives as a mutable GroupBean list, and deletion
 * reports success or a failure message.
 */
package com.renrora.daliangbao.activity.inputFood3.view

import com.renrora.daliangbao.activity.inputFood3.bean.GroupBean
import com.renrora.daliangbao.basemvp.BaseView

interface InputFoodNewView :BaseView{
    fun getFoodDataSuccess(todayFoodBean: MutableList<GroupBean>)

    fun getFoodDataFail(message: String)

    fun deleteFoodDataSuccess()

    fun deleteFoodDataFail(message: String)

}
