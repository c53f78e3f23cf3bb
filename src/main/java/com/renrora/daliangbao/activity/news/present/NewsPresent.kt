/*
 * Presenter for the news view, with no members beyond BasePresenter.
 */
package com.renrora.daliangbao.activity.news.present

import com.renrora.daliangbao.activity.news.view.NewsView
import com.renrora.daliangbao.basemvp.BasePresenter

class NewsPresent : BasePresenter<NewsView>() {
}
