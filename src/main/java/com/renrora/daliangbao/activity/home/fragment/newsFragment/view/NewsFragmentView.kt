package com.renrora.daliangbao.activity.home.fragment.newsFragment.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.ArticleBean
import com.renrora.daliangbao.beans.BannerBean

/**
 * Describe:首页 轮播图和新闻列表的  view
 */
interface NewsFragmentView : BaseView {

    /**
     * 获取轮播图数据成功
     */
    fun getBannerDataSuccess(bannerlist: List<BannerBean>)

    /**
     * 获取轮播图数据失败
     */
    fun getBannerDataFail(msg: String)

    /**
     * 获取新闻列表数据成功
     */
    fun getNewsListDataSuccess(newslist: List<ArticleBean>)

    /**
     * 获取新闻列表数据失败
     */
    fun getNewsListDataFail(msg: String)
}
