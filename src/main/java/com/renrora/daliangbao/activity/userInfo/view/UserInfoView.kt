/*
 * Extends BaseView without adding any callbacks of its own.
 */
package com.renrora.daliangbao.activity.userInfo.view

import com.renrora.daliangbao.basemvp.BaseView

interface UserInfoView: BaseView {
}
