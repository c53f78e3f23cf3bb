package com.renrora.daliangbao.activity.home.present

import android.app.Activity
import android.content.Context
import com.renrora.daliangbao.activity.home.view.HomeView
import com.renrora.daliangbao.basemvp.BasePresenter

/**
 * HomeAct runs the same update check and city-data load as Home2Act; neither touches the view, so
 * both are handed to a Home2Present that is never attached.
 */
class HomeActPresent : BasePresenter<HomeView>() {

    private val home2Present = Home2Present()

    fun updataApkWithMyDialog(activity: Activity) {
        home2Present.updataApkWithMyDialog(activity)
    }

    fun initCityData(context: Context) {
        home2Present.initCityData(context)
    }
}
