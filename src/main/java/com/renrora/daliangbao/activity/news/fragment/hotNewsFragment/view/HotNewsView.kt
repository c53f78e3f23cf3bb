/*
 * View contract for hot news that declares nothing beyond BaseView.
 */
package com.renrora.daliangbao.activity.news.fragment.hotNewsFragment.view

import com.renrora.daliangbao.basemvp.BaseView

interface HotNewsView: BaseView {
}
