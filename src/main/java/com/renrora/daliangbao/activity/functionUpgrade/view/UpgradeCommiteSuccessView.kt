/*
 * Declares the view callbacks for loading upgrade details on the screen shown after a successful
 * submission.
 */
package com.renrora.daliangbao.activity.functionUpgrade.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.AccountUpgradeDetailBean

interface UpgradeCommiteSuccessView : BaseView {
    fun getAccountUpgradeSuccess(accountUpgradeDetailBean: AccountUpgradeDetailBean)
    fun getAccountUpgradeFail(string: String)
}
