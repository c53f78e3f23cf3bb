/*
 * Declares the view callbacks that report whether loading account upgrade details succeeded or
 * failed.
 */
package com.renrora.daliangbao.activity.functionUpgrade.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.AccountUpgradeBean

interface FunctionUpgradeView : BaseView {
    fun getAccountUpgradeDetailSuccess(accountUpgradeBean: AccountUpgradeBean)
    fun getAccountUpgradeDetailFail(string: String)
}
