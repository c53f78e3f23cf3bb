/*
 * Binds BasePresenter to FloatEdittorView and adds no behavior of its own.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment.present

import com.renrora.daliangbao.activity.home.fragment.newsFragment.view.FloatEdittorView
import com.renrora.daliangbao.basemvp.BasePresenter

class FloatEdittorPresent : BasePresenter<FloatEdittorView>()
