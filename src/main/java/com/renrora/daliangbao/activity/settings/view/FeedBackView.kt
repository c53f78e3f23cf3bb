/*
 * Callbacks that deliver a fetched FeedImageBean on success or a message string on failure.
 */
package com.renrora.daliangbao.activity.settings.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.FeedImageBean

interface FeedBackView : BaseView {
    fun getFeedsSuccess(feedImageBean: FeedImageBean)
    fun getFeedFail(string: String)
}
