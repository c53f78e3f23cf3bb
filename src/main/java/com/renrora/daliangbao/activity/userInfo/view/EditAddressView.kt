/*
 * Callbacks reporting whether modifying, adding or deleting an address succeeded; each failure
 * passes an error string.
 */
package com.renrora.daliangbao.activity.userInfo.view

import com.renrora.daliangbao.basemvp.BaseView

interface EditAddressView: BaseView {
    fun modifyUserAddressSuccess()
    fun modifyUserAddressFail(error: String)
    fun addUserAddressSuccess()
    fun addUserAddressFail(error: String)
    fun deleteAddressSuccess()
    fun deleteAddresssFail(error: String)
}
