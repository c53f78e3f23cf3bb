/*
 * Receives SelectCarPresent results: a car list, which may be null, or a failure message.
 */
package com.renrora.daliangbao.activity.inputFood3.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.UserCars

interface SelectCarView :BaseView {
    fun getUserCarsSuccess(userCarsList: List<UserCars>?)

    fun getUserCarsFail(message:String)
}
