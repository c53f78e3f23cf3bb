/*
 * Callback contract for reporting request outcomes to a news detail view. Each request
 * (like/collect, article detail, comment sync, comment posting) has a success method carrying its
 * result and a fail method carrying a message string. addCommentDataSuccess is the one success
 * method that carries nothing.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.ArticleBean
import com.renrora.daliangbao.beans.ArticleComment

/**
 * Describe:  新闻详情的  页面回调
 */
interface NewsDetailView : BaseView {

    /**
     * 点赞和收藏成功
     */
    fun collectionAndThumbUpSuccess(collectionType: String)

    /**
     * 点赞和收藏失败
     */
    fun collectionAndThumbUpFail(msg: String)

    /**
     * 新闻详情接口成功返回
     */
    fun getArticleDetailSuccess(article: ArticleBean)

    /**
     * 新闻详情接口失败返回
     */
    fun getArticleDetailFail(msg: String)

    /**   新闻评论同步数据接口 ====================================*/
    fun getCommentDataSuccess(article: ArticleComment)

    fun getCommentDataFail(msg: String)

    /**   新闻评论发布接口  ===================================*/
    fun addCommentDataSuccess()

    fun addCommentDataFail(msg: String)
}
