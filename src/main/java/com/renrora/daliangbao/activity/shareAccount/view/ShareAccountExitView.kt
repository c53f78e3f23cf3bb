/*
 * Paired callbacks for loading an OrgDetailBean and for exiting the org; each failure passes a
 * message string.
 */
package com.renrora.daliangbao.activity.shareAccount.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.OrgDetailBean

interface ShareAccountExitView:BaseView {

    //获取共享账户信息成功
    fun getOrgDetailSuccess(data: OrgDetailBean)

    //获取共享账户信息失败
    fun getOrgDetailFail(msg: String)

    //解散共享账户成功
    fun exitOrgSuccess()

    //解散共享账户出错
    fun exitOrgFail(msg: String)
}
