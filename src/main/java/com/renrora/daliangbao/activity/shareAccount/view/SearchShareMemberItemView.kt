/*
 * Callbacks for adding a user to an account, with a failure message.
 */
package com.renrora.daliangbao.activity.shareAccount.view

import com.renrora.daliangbao.basemvp.BaseView

interface SearchShareMemberItemView: BaseView {

    //添加现有会员成功
    fun addUserToAccountSuccess()

    //添加用户失败
    fun addUserToAccountFail(msg:String)
}
