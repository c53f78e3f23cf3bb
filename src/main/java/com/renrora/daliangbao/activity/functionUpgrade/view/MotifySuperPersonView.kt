/*
 * Declares the view callbacks for the results of modifying or cancelling an account upgrade.
 */
package com.renrora.daliangbao.activity.functionUpgrade.view

import com.renrora.daliangbao.basemvp.BaseView

interface MotifySuperPersonView : BaseView {
    fun motifyAccountUpgradeSuccess()
    fun motifyAccountUpgradeFail(string: String)
    fun cancelAccountUpgradeSuccess()
    fun cancelAccountUpgradeFail(string: String)

}
