/*
 * Callbacks reporting results of uploading user info, uploading an image, and fetching user data
 * as a UserDataBean.
 */
package com.renrora.daliangbao.activity.userInfo.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.UserDataBean

interface EditUserInfoView: BaseView {
    fun upLoadInfoSuccess()
    fun upLoadInfoFail(error: String)
    fun upLoadImageSuccess()
    fun upLoadImageFail(error: String)
    fun getUserDataFail()
    fun getUserDataSuccess(userDataBean: UserDataBean)
}
