/*
 * One page of articles, with page size, page number and total record count; every field may be
 * null.
 */
package com.renrora.daliangbao.beans

data class ArticleBeanList(
    var records: List<ArticleBean>? = null,
    var pageSize:Int? = null,
    var pageNo:Int? = null,
    var totalRecords:Int? = null
)
