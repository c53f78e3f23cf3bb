/*
 * Presenter for AgreementTipsView that adds nothing to what BasePresenter provides.
 */
package com.renrora.daliangbao.activity.login.present

import com.renrora.daliangbao.activity.login.view.AgreementTipsView
import com.renrora.daliangbao.basemvp.BasePresenter

class AgreementTipsPresent : BasePresenter<AgreementTipsView>()
