/*
 * Adds no members to BaseView; CommentFragment implements it.
 */
package com.renrora.daliangbao.activity.news.fragment.commentFragment.view

import com.renrora.daliangbao.basemvp.BaseView

interface CommentView : BaseView {

}
