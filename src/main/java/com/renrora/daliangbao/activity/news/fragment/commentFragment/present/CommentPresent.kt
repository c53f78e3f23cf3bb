/*
 * Presenter for CommentView; it adds nothing to BasePresenter and only fixes the view type.
 */
package com.renrora.daliangbao.activity.news.fragment.commentFragment.present

import com.renrora.daliangbao.activity.news.fragment.commentFragment.view.CommentView
import com.renrora.daliangbao.basemvp.BasePresenter

class CommentPresent : BasePresenter<CommentView>() {

}
