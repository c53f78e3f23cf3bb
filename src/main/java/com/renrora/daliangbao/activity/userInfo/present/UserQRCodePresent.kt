/*
 * Empty presenter bound to UserQRCodeView; it adds nothing to BasePresenter.
 */
package com.renrora.daliangbao.activity.userInfo.present

import com.renrora.daliangbao.activity.userInfo.view.UserQRCodeView
import com.renrora.daliangbao.basemvp.BasePresenter

class UserQRCodePresent : BasePresenter<UserQRCodeView>(){
}
