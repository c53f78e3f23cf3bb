/*
 * Marker view contract with no callbacks of its own beyond those inherited from BaseView.
 */
package com.renrora.daliangbao.activity.login.view

import com.renrora.daliangbao.basemvp.BaseView

interface AgreementTipsView : BaseView {
}
