/*
 * Presenter bound to SplashView that adds nothing to BasePresenter.
 */
package com.renrora.daliangbao.activity.home.present

import com.renrora.daliangbao.activity.home.view.SplashView
import com.renrora.daliangbao.basemvp.BasePresenter

class SplashPresent : BasePresenter<SplashView>() {


}
