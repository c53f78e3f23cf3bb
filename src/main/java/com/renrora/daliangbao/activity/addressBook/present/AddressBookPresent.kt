/*
 * Presenter for AddressBookView that adds nothing beyond what BasePresenter provides.
 */
package com.renrora.daliangbao.activity.addressBook.present

import com.renrora.daliangbao.activity.addressBook.view.AddressBookView
import com.renrora.daliangbao.basemvp.BasePresenter

class AddressBookPresent : BasePresenter<AddressBookView>()
