/*
 * Callbacks reporting whether a state change succeeded, or failed with a message.
 */
package com.renrora.daliangbao.activity.settings.view

import com.renrora.daliangbao.basemvp.BaseView

interface FeedDetailView : BaseView {
    fun modifyStateSuccess()
    fun modifyStateFail(string: String)
}
