/*
 * Callbacks delivering a fetched List of CustomerBean on success, or a message string on failure.
 */
package com.renrora.daliangbao.activity.shareAccount.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.CustomerBean

interface SelectMemberFromCustomerView: BaseView {

    //获取好友列表成功
    fun getCustomerListSuccess(customerList:List<CustomerBean>)

    //获取好友列表失败
    fun getCustomerListFail(msg:String)
}
