/*
 * Callbacks delivering an OrgMembersBean on success or a message string on failure.
 */
package com.renrora.daliangbao.activity.shareAccount.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.OrgMembersBean

interface ShareAccountView:BaseView {

    //获取共享账户成员成功
    fun getOrgMemberSuccess(data:OrgMembersBean)

    //获取共享账户成员成员失败
    fun getOrgMemberFail(msg:String)
}
