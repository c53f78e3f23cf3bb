/*
 * Callbacks a home presenter uses to report function menu and user data results, each with a
 * success and a failure method.
 */
package com.renrora.daliangbao.activity.home.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.FunctionMenuBean
import com.renrora.daliangbao.beans.UserDataBean

interface Home2View : BaseView {
  fun getFunctionMenuSuccess(dataList: List<FunctionMenuBean>)

  fun getUserMainDataSuccess(t: UserDataBean)

  fun getUserMainDataFail(message: String)

  fun getFunctionMenuFail(message: String)
}
