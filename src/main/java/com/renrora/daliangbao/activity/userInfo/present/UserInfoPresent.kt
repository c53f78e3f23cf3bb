/*
 * Empty presenter bound to UserInfoView; all behavior comes from BasePresenter.
 */
package com.renrora.daliangbao.activity.userInfo.present

import com.renrora.daliangbao.activity.userInfo.view.UserInfoView
import com.renrora.daliangbao.basemvp.BasePresenter

class UserInfoPresent : BasePresenter<UserInfoView>(){
}
