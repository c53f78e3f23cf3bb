/*
 * Presenter bound to HotNewsView that adds nothing of its own to BasePresenter.
 */
package com.renrora.daliangbao.activity.news.fragment.hotNewsFragment.present

import com.renrora.daliangbao.activity.news.fragment.hotNewsFragment.view.HotNewsView
import com.renrora.daliangbao.basemvp.BasePresenter

class HotNewsPresent: BasePresenter<HotNewsView>() {
}
