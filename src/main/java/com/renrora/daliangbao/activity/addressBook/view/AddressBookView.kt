/*
 * View contract that declares nothing beyond BaseView.
 */
package com.renrora.daliangbao.activity.addressBook.view

import com.renrora.daliangbao.basemvp.BaseView

interface AddressBookView : BaseView {

}
