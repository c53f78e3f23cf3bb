package com.renrora.daliangbao.activity.news.fragment.renroRaNewsFragment.present

import com.renrora.daliangbao.activity.news.fragment.renroRaNewsFragment.view.RenroRaNewsView
import com.renrora.daliangbao.basemvp.BasePresenter

/**
 * Presenter for RenroRaNewsView; its type argument fixes which view BasePresenter holds.
 */
class RenroRaNewsPresent : BasePresenter<RenroRaNewsView>() {
}
