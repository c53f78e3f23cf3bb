/*
 * Callbacks reporting a phone search: a CustomerSearchBean on success, a message string on
 * failure.
 */
package com.renrora.daliangbao.activity.shareAccount.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.CustomerSearchBean

interface SearchNewMemberView: BaseView {

    //手机号查询会员成功
    fun searchWithPhoneSuccess(shareMembersBean: CustomerSearchBean)

    //手机号查询会员失败
    fun searchWithPhoneFail(msg:String)
}
