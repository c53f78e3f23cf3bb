/*
 * A presenter bound to ResetPasswordView that adds nothing to BasePresenter.
 */
package com.renrora.daliangbao.activity.login.present

import com.renrora.daliangbao.activity.login.view.ResetPasswordView
import com.renrora.daliangbao.basemvp.BasePresenter

class ResetPasswordActPresent : BasePresenter<ResetPasswordView>() {
}
