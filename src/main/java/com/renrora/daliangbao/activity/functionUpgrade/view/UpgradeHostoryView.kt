/*
 * Declares the view callbacks that deliver the upgrade history list or a failure message.
 */
package com.renrora.daliangbao.activity.functionUpgrade.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.UpgradeHistory

interface UpgradeHostoryView : BaseView {
    fun getHistoryDataSuccess(upgradeHistoryBeans: List<UpgradeHistory>)
    fun getHistoryDataFail(string: String)

}
