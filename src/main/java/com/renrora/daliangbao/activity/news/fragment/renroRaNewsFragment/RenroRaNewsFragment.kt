package com.renrora.daliangbao.activity.news.fragment.renroRaNewsFragment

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
        TODO("not implemented")
    }

    override fun createView(): RenroRaNewsView {
        TODO("not implemented")
    }

    override fun createPresenter(): RenroRaNewsPresent {
        TODO("not implemented")
    }

    override fun getContentViewId(): Int {
        TODO("not implemented")
    }
}
