/*
 * Binds BasePresenter to NewsActView, adding no members or behavior.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment.present

import com.renrora.daliangbao.activity.home.fragment.newsFragment.view.NewsActView
import com.renrora.daliangbao.basemvp.BasePresenter

class NewsActPresent: BasePresenter<NewsActView>()
