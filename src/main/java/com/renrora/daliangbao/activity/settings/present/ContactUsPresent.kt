/*
 * Binds ContactUsView to BasePresenter and declares no state or methods of its own.
 */
package com.renrora.daliangbao.activity.settings.present

import com.renrora.daliangbao.activity.settings.view.ContactUsView
import com.renrora.daliangbao.basemvp.BasePresenter

class ContactUsPresent : BasePresenter<ContactUsView>() {
}
