package com.renrora.daliangbao.activity.home.fragment.newsFragment.view

import com.renrora.daliangbao.basemvp.BaseView

/**
 * Describe:  悬浮窗
 */
interface FloatEdittorView:BaseView{

}
