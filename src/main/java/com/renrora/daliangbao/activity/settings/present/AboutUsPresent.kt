/*
 * Binds AboutUsView to BasePresenter without adding any members of its own.
 */
package com.renrora.daliangbao.activity.settings.present

import com.renrora.daliangbao.activity.settings.view.AboutUsView
import com.renrora.daliangbao.basemvp.BasePresenter

class AboutUsPresent : BasePresenter<AboutUsView>() {
}
