/*
 * Adds no members to BaseView; RenroRaNewsFragment implements it as its own view.
 */
package com.renrora.daliangbao.activity.news.fragment.renroRaNewsFragment.view

import com.renrora.daliangbao.basemvp.BaseView

interface RenroRaNewsView :BaseView {
}
