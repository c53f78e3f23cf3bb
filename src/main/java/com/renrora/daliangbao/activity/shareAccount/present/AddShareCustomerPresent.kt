/*
 * Presenter for AddShareCustomerView that holds its own ShareMemberModel and defines no request
 * methods of its own.
 */
package com.renrora.daliangbao.activity.shareAccount.present

import com.renrora.daliangbao.activity.shareAccount.model.ShareMemberModel
import com.renrora.daliangbao.activity.shareAccount.view.AddShareCustomerView
import com.renrora.daliangbao.basemvp.BasePresenter

class AddShareCustomerPresent : BasePresenter<AddShareCustomerView>(){
    val model=ShareMemberModel()

}
