/*
 * View type that declares no members beyond BaseView.
 */
package com.renrora.daliangbao.activity.reportRorm.view

import com.renrora.daliangbao.basemvp.BaseView

interface ReportFormView : BaseView
