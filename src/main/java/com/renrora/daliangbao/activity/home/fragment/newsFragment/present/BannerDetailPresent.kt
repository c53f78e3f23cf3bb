/*
 * Binds BasePresenter to BannerDetailView and adds no behavior of its own.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment.present

import com.renrora.daliangbao.activity.home.fragment.newsFragment.view.BannerDetailView
import com.renrora.daliangbao.basemvp.BasePresenter

class BannerDetailPresent : BasePresenter<BannerDetailView>()
