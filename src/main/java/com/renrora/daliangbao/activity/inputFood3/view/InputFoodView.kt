/*
 * Adds no methods, so an implementer only needs the BaseView members.
 */
package com.renrora.daliangbao.activity.inputFood3.view

import com.renrora.daliangbao.basemvp.BaseView

interface InputFoodView :BaseView
