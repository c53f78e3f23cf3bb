/*
 * Callbacks reporting success or failure for adding a feed and for committing a picture.
 */
package com.renrora.daliangbao.activity.settings.view

import com.renrora.daliangbao.basemvp.BaseView

interface AddFeedView : BaseView {
    fun addFeedSuccess()
    fun addFeedFail(string: String)
    fun commitPictureFail(result: String, code: Int)
    fun commitPictureSuccess(result: String, code: Int)
}
