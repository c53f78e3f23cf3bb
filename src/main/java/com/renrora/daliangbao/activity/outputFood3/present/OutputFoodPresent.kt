/*
 * Presenter bound to OutputFoodView that adds nothing to BasePresenter.
 */
package com.renrora.daliangbao.activity.outputFood3.present

import com.renrora.daliangbao.activity.outputFood3.view.OutputFoodView
import com.renrora.daliangbao.basemvp.BasePresenter

class OutputFoodPresent : BasePresenter<OutputFoodView>()
