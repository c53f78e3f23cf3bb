package com.renrora.daliangbao.activity.home.fragment.myFragment.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.UserDataBean

/*
* 视图层
*/

interface MyFragmentView : BaseView{

   /**
   * 获取个人中心数据成功
   */
    fun getUserMainDataSuccess(userDataBean: UserDataBean)

   /**
   * 获取个人中心数据失败
   */
    fun getUserMainDataFail(string: String)
}
