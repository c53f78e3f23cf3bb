/*
 * Receives SelectCustomerNewPresent results, and goLogin, which that presenter also calls, must
 * come from BaseView.
 */
package com.renrora.daliangbao.activity.inputFood3.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.AddressBookBean

interface SelectCustomerNewView :BaseView{

    fun getAddressBookDataSuccess(listData: List<AddressBookBean>)

    fun getAddressBookDataFail(message: String)

}
