/*
 * Declares a presenter for InputFoodView that adds nothing to BasePresenter.
 */
package com.renrora.daliangbao.activity.inputFood3.present

import com.renrora.daliangbao.activity.inputFood3.view.InputFoodView
import com.renrora.daliangbao.basemvp.BasePresenter

class InputFoodPresent : BasePresenter<InputFoodView>()
