/*
 * Presenter for ReportFormView that adds no members, so everything it does comes from
 * BasePresenter.
 */
package com.renrora.daliangbao.activity.reportRorm.present

import com.renrora.daliangbao.activity.reportRorm.view.ReportFormView
import com.renrora.daliangbao.basemvp.BasePresenter

class ReportFormPresent : BasePresenter<ReportFormView>()
