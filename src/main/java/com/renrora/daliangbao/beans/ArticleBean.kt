package com.renrora.daliangbao.beans

/**
 * 资讯文章. articleType 1 is HTML text in articleText, 2 a page at articleUrl; isPraise and
 * isCollect are 1 (yes) or 2 (no). articleID is an Int because it travels as an int extra.
 */
data class ArticleBean(
    var articleID: Int? = null,
    var articleTitle: String? = null,
    var articleFrom: String? = null,
    var articleTime: String? = null,
    var articleMainimg: String? = null,
    var articleType: Int? = null,
    var articleText: String? = null,
    var articleUrl: String? = null,
    var articleRead: Int? = null,
    var articleCollect: Int? = null,
    var articlePraise: Int? = null,
    var articleShare: Int? = null,
    var isPraise: Int? = null,
    var isCollect: Int? = null
)
