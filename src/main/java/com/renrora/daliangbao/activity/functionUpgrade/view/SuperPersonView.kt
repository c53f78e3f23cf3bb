/*
 * Declares the view callbacks for the results of loading the treaty text and updating the account.
 */
package com.renrora.daliangbao.activity.functionUpgrade.view

import com.renrora.daliangbao.basemvp.BaseView

interface SuperPersonView : BaseView {
    fun getTreatySuccess(string: String)
    fun getTreatyFail(string: String)
    fun updataAccountSuccess(string: String)
    fun updataAccountFail(string: String)
}
