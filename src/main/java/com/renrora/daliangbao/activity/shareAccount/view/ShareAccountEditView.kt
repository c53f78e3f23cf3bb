/*
 * Paired success and failure callbacks for two requests, loading an OrgDetailBean and modifying
 * it, with failures carrying a message.
 */
package com.renrora.daliangbao.activity.shareAccount.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.OrgDetailBean

interface ShareAccountEditView: BaseView {

    //获取共享账户详情成功
    fun getOrgDetailSuccess(orgDetailBean: OrgDetailBean)

    //获取共享账户详情失败
    fun getOrgDetailFail(msg:String)

    //修改共享账户名成功
    fun modifyOrgDetailSuccess()

    //修改共享账户名失败
    fun modifyOrgDetailFail(msg:String)

}
