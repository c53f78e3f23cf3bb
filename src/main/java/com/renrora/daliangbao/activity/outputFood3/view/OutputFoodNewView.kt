/*
 * Callbacks for the order list screen: a page of GroupBean items or a failure text, and the
 * outcome of a delete.
 */
package com.renrora.daliangbao.activity.outputFood3.view

import com.renrora.daliangbao.activity.inputFood3.bean.GroupBean
import com.renrora.daliangbao.basemvp.BaseView

interface OutputFoodNewView:BaseView {
    fun getFoodDataSuccess(todayFoodBean: List<GroupBean>)
    fun getFoodDataFail(msg: String)
    fun deleteFoodDataSuccess()
    fun deleteFoodDataFail(msg: String)
}
