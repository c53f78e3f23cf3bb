/*
 * Adds nothing to BaseView, so it serves only as a view type.
 */
package com.renrora.daliangbao.activity.safetyCenter.view

import com.renrora.daliangbao.basemvp.BaseView

interface SafetyCenterView : BaseView {

}
