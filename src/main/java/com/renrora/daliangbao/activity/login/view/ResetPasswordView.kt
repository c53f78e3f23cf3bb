/*
 * Marker view contract that adds no callbacks beyond those inherited from BaseView.
 */
package com.renrora.daliangbao.activity.login.view

import com.renrora.daliangbao.basemvp.BaseView

interface ResetPasswordView : BaseView {
}
