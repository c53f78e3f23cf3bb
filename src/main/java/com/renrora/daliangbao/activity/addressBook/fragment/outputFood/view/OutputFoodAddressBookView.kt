/*
 * Callback contract for a screen that loads customer records: one call delivers the loaded list
 * and the other a failure message.
 */
package com.renrora.daliangbao.activity.addressBook.fragment.outputFood.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.AddressBookBean

interface OutputFoodAddressBookView : BaseView {

    fun getAddressBookDataSuccess(listData: MutableList<AddressBookBean>)

    fun getAddressBookDataFail(string: String)
}
