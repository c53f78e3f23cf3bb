/*
 * A single comment tied to an article and a user, with the user's name and photo alongside the
 * text and reply; all fields default to null.
 */
package com.renrora.daliangbao.beans

data class ArticleCommentBean(
    var commentID:String? = null,
    var articleID:Int? = null,
    var userID:Long? = null,
    var articleTime:String? = null,
    var articleText: String? = null,
    var articleReply: String? = null,
    var userName:String? = null,
    var userPhoto:String? = null
)
