/*
 * Callbacks receiving the residual weight list, or a failure text when it cannot be loaded.
 */
package com.renrora.daliangbao.activity.outputFood3.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.ResidualWeightBean

interface OutputFoodSelectCarView:BaseView {
    fun getResidualWeightSuccess(residualWeightBean: List<ResidualWeightBean>)
    fun getResidualWeightFail(msg: String)
}
