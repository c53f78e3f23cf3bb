/*
 * View contract for industry information that adds nothing to BaseView.
 */
package com.renrora.daliangbao.activity.news.fragment.industryInformationFragment.view

import com.renrora.daliangbao.basemvp.BaseView

interface IndustryInformationView: BaseView{
}
