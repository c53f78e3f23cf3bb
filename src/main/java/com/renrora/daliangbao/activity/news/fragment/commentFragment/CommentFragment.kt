/*
 * Comment fragment that is its own CommentView, pairs with a new CommentPresent and has no setup
 * in init.
 */
package com.renrora.daliangbao.activity.news.fragment.commentFragment

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseFragment
import com.renrora.daliangbao.activity.news.fragment.commentFragment.present.CommentPresent
import com.renrora.daliangbao.activity.news.fragment.commentFragment.view.CommentView

class CommentFragment : BaseFragment<CommentView, CommentPresent>(),
    CommentView {
    override fun init() {
    }

    override fun createView(): CommentView {
        // Returns itself, so this fragment is the view for its presenter.
        return this
    }

    override fun createPresenter(): CommentPresent {
        return CommentPresent()
    }

    override fun getContentViewId(): Int {
        // Uses the same layout as RenroRaNewsFragment.
        return R.layout.fragment_news_tab
    }

}
