/*
 * These are the callbacks that the presenter uses to deliver either the parsed function menu list
 * or a failure message.
 */
package com.renrora.daliangbao.activity.home.fragment.functionFragment.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.FunctionMenuBean

interface FunctionFragmentView : BaseView {
    /**
     * @desc:获取模块数据成功
     */
    fun getFunctionMenuSuccess(list: List<FunctionMenuBean>)

    /**
     * @desc:获取模块数据失败
     */
    fun getFunctionMenuFail(msg:String)
}
