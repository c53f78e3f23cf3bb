/*
 * Binds SettingsView to BasePresenter without adding any state or behaviour.
 */
package com.renrora.daliangbao.activity.settings.present

import com.renrora.daliangbao.activity.settings.view.SettingsView
import com.renrora.daliangbao.basemvp.BasePresenter

class SettingsPresent : BasePresenter<SettingsView>() {
}
