package com.renrora.daliangbao.activity.home.fragment.newsFragment.view

import com.renrora.daliangbao.basemvp.BaseView

/**
 * Describe:  新闻子页面的  回调
 */
interface NewsActView : BaseView {

}
