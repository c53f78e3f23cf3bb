package com.renrora.daliangbao.activity.news.fragment.commentFragment

import com.renrora.daliangbao.activity.base.BaseFragment
import com.renrora.daliangbao.activity.news.fragment.commentFragment.present.CommentPresent
import com.renrora.daliangbao.activity.news.fragment.commentFragment.view.CommentView

/**
 * The fragment serves as its own CommentView and is tied to CommentPresent through the type
 * arguments of BaseFragment.
 */
class CommentFragment : BaseFragment<CommentView, CommentPresent>(),
    CommentView {
    override fun init() {
        TODO("not implemented")
    }

    override fun createView(): CommentView {
        TODO("not implemented")
    }

    override fun createPresenter(): CommentPresent {
        TODO("not implemented")
    }

    override fun getContentViewId(): Int {
        TODO("not implemented")
    }

}
