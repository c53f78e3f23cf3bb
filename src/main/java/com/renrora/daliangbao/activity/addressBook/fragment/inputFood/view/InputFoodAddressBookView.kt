/*
 * Callback contract through which a presenter hands a loaded address-book list, or an error
 * message string, back to its screen.
 */
package com.renrora.daliangbao.activity.addressBook.fragment.inputFood.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.AddressBookBean

interface InputFoodAddressBookView : BaseView {
    //获取通讯录列表
    fun getAddressBookDataSuccess(listData: List<AddressBookBean>)
    fun getAddressBookDataFail(string:String)
}
