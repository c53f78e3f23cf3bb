/*
 * Presenter bound to IndustryInformationView; it declares no members beyond what BasePresenter
 * supplies.
 */
package com.renrora.daliangbao.activity.news.fragment.industryInformationFragment.present

import com.renrora.daliangbao.activity.news.fragment.industryInformationFragment.view.IndustryInformationView
import com.renrora.daliangbao.basemvp.BasePresenter

class IndustryInformationPresent:  BasePresenter<IndustryInformationView>(){
}
