package com.renrora.daliangbao.activity.news.fragment.renroRaNewsFragment

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseFragment
import com.renrora.daliangbao.activity.news.fragment.renroRaNewsFragment.present.RenroRaNewsPresent
import com.renrora.daliangbao.activity.news.fragment.renroRaNewsFragment.view.RenroRaNewsView

/**
 * The fragment serves as its own RenroRaNewsView and is tied to RenroRaNewsPresent through the
 * type arguments of BaseFragment.
 */
class RenroRaNewsFragment : BaseFragment<RenroRaNewsView, RenroRaNewsPresent>(),
    RenroRaNewsView {
    override fun init() {
    }

    override fun createView(): RenroRaNewsView {
        return this
    }

    override fun createPresenter(): RenroRaNewsPresent {
        return RenroRaNewsPresent()
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_news_tab
    }
}
