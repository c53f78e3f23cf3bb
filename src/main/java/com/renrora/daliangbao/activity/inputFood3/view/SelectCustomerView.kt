/*
 * Callbacks for a customer list delivered as a mutable list of CustomerBean, or a failure message.
 */
package com.renrora.daliangbao.activity.inputFood3.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.CustomerBean

interface SelectCustomerView :BaseView{
    fun getCustomerListSuccess(customerList: MutableList<CustomerBean>)

    fun getCustomerListFail(message: String)
}
