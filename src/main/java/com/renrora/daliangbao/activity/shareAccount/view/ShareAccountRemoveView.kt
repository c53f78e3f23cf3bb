/*
 * Success and failure callbacks for exiting an org; failure carries a message.
 */
package com.renrora.daliangbao.activity.shareAccount.view

import com.renrora.daliangbao.basemvp.BaseView

interface ShareAccountRemoveView: BaseView {

    //成功解散共享账户
    fun exitOrgSuccess()

    //解散共享账户失败
    fun exitOrgFail(msg:String)
}
