/*
 * Empty presenter bound to ResetAccountFailView, with no behaviour beyond what BasePresenter
 * provides.
 */
package com.renrora.daliangbao.activity.safetyCenter.present

import com.renrora.daliangbao.activity.safetyCenter.view.ResetAccountFailView
import com.renrora.daliangbao.basemvp.BasePresenter

class ResetAccountFailPresent : BasePresenter<ResetAccountFailView>() {
}
