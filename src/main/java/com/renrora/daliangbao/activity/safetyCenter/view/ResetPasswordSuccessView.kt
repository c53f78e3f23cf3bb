/*
 * Declares no members beyond BaseView, so it only names a view type.
 */
package com.renrora.daliangbao.activity.safetyCenter.view

import com.renrora.daliangbao.basemvp.BaseView

interface ResetPasswordSuccessView : BaseView{
}
