/*
 * One page of article comments plus the same paging numbers; every field may be null.
 */
package com.renrora.daliangbao.beans

data class ArticleComment(
    var records: List<ArticleCommentBean>? = null,
    var pageSize:Int? = null,
    var pageNo:Int? = null,
    var totalRecords:Int? = null
)
