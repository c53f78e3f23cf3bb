/*
 * Callbacks that AddAddressBookPresent uses to report add, modify and delete results; each failure
 * callback receives the server or error message as text.
 */
package com.renrora.daliangbao.activity.addressBook.view

import com.renrora.daliangbao.basemvp.BaseView

interface AddAddressBookView : BaseView {
    fun addCustomerSuccess()

    fun addCustomerFail(string: String)

    fun modifyCustomerSuccess()

    fun modifyCustomerFail(string: String)

    fun deleteCustomerSuccess()

    fun deleteCustomerFail(string: String)
}
