/*
 * Empty view contract that extends BaseView and adds no members.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment.view

import com.renrora.daliangbao.basemvp.BaseView

interface BannerDetailView : BaseView {

}
