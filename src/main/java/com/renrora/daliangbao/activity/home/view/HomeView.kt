/*
 * Marker view interface that adds no methods beyond BaseView.
 */
package com.renrora.daliangbao.activity.home.view

import com.renrora.daliangbao.basemvp.BaseView

interface HomeView: BaseView {

}
