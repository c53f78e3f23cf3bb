/*
 * Empty presenter bound to ResetAccountSuccessView, with no behaviour beyond BasePresenter.
 */
package com.renrora.daliangbao.activity.safetyCenter.present

import com.renrora.daliangbao.activity.safetyCenter.view.ResetAccountSuccessView
import com.renrora.daliangbao.basemvp.BasePresenter

class ResetAccountSuccessPresent : BasePresenter<ResetAccountSuccessView>() {
}
