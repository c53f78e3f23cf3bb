/*
 * View contract that adds nothing to BaseView; OutputFoodPresent is bound to it.
 */
package com.renrora.daliangbao.activity.outputFood3.view

import com.renrora.daliangbao.basemvp.BaseView

interface OutputFoodView:BaseView
