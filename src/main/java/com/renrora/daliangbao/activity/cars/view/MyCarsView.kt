/*
 * Presenter callbacks delivering the user's car list, which may be null, or a failure message.
 */
package com.renrora.daliangbao.activity.cars.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.UserCars

interface MyCarsView : BaseView{
    fun getUserCarsSuccess(userCarsList:List<UserCars>?)
    fun getUserCarsFail(string:String)
}
