/*
 * Callbacks reporting a phone-number member lookup: a ShareMembersBean on success, a message
 * string on failure.
 */
package com.renrora.daliangbao.activity.shareAccount.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.ShareMembersBean

interface SearchAccountWithPhoneView:BaseView {

    //手机号查询会员成功
    fun searchMemberWithPhoneSuccess(shareMembersBean: ShareMembersBean)

    //手机号查询会员失败
    fun searchMemberWithPhoneFail(msg:String)
}
