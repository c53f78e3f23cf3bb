/*
 * Callbacks that receive a loaded news list or a failure message.
 */
package com.renrora.daliangbao.activity.home.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.HomeNewsBean

interface HomeNewsView : BaseView {
  fun getNewsDataSuccess(dataList: List<HomeNewsBean>)

  fun getNewsDataFail(message: String)

}
