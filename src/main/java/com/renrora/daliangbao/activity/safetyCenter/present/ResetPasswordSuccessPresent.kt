/*
 * Empty presenter bound to ResetPasswordSuccessView, and all of its behaviour comes from
 * BasePresenter.
 */
package com.renrora.daliangbao.activity.safetyCenter.present

import com.renrora.daliangbao.activity.safetyCenter.view.ResetPasswordSuccessView
import com.renrora.daliangbao.basemvp.BasePresenter

class ResetPasswordSuccessPresent : BasePresenter<ResetPasswordSuccessView>() {
}
