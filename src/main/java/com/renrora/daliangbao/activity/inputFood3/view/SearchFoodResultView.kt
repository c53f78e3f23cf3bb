/*
 * Has the same callbacks as InputFoodNewView, except that the GroupBean results arrive as a
 * read-only List rather than a MutableList.
 */
package com.renrora.daliangbao.activity.inputFood3.view

import com.renrora.daliangbao.activity.inputFood3.bean.GroupBean
import com.renrora.daliangbao.basemvp.BaseView

interface SearchFoodResultView :BaseView{
    fun getFoodDataSuccess(todayFoodBean: List<GroupBean>)

    fun getFoodDataFail(message: String)

    fun deleteFoodDataSuccess()

    fun deleteFoodDataFail(message: String)
}
