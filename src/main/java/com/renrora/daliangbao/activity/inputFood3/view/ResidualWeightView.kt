/*
 * Callbacks for fetching ResidualWeightBean items as a mutable list and for clearing car weight,
 * each paired with a message-string failure callback.
 */
package com.renrora.daliangbao.activity.inputFood3.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.ResidualWeightBean

interface ResidualWeightView :BaseView{
    fun getResidualWeightSuccess(residualWeightBean: MutableList<ResidualWeightBean> )

    fun getResidualWeightFail(message: String)

    fun cleanCarWeightSuccess()

    fun cleanCarWeightFail(message: String)
}
