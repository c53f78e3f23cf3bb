/*
 * Fragment that acts as its own view. createView hands the fragment itself to the base class,
 * createPresenter builds a fresh IndustryInformationPresent, and the layout comes from
 * fragment_news_tab. init does no work here.
 */
package com.renrora.daliangbao.activity.news.fragment.industryInformationFragment

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseFragment
import com.renrora.daliangbao.activity.news.fragment.industryInformationFragment.present.IndustryInformationPresent
import com.renrora.daliangbao.activity.news.fragment.industryInformationFragment.view.IndustryInformationView

class IndustryInformationFragment: BaseFragment<IndustryInformationView,IndustryInformationPresent>(),IndustryInformationView  {
    override fun init() {
    }

    override fun createView(): IndustryInformationView {
        return this
    }

    override fun createPresenter(): IndustryInformationPresent {
        return IndustryInformationPresent()
    }
    override fun getContentViewId(): Int {
        return R.layout.fragment_news_tab
    }
}
