/*
 * Callbacks delivering fetched user addresses as a UserAddressBean, or an error string on failure.
 */
package com.renrora.daliangbao.activity.userInfo.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.UserAddressBean

interface UserAddressView: BaseView {
    fun getUserAddressSuccess(userAddressBean: UserAddressBean)
    fun getUserAddressFail(error: String)
}
