package com.renrora.daliangbao.activity.safetyCenter.present

import com.renrora.daliangbao.activity.safetyCenter.view.SafetyCenterView
import com.renrora.daliangbao.basemvp.BasePresenter

/**
 * @file:安全中心
 */

class SafetyCenterPrensent : BasePresenter<SafetyCenterView>() {

}
