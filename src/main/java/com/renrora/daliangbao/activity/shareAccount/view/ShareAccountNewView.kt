/*
 * Paired callbacks for four subaccount operations: create, update, delete and member listing. Only
 * listing success carries data, a List of OrgSingleMember, and every failure takes a message
 * string.
 */
package com.renrora.daliangbao.activity.shareAccount.view

import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.beans.OrgSingleMember

interface ShareAccountNewView:BaseView {

    //创建子账户成功
    fun createSubaccountsSuccess()

    //创建子账户失败
    fun createSubaccountsFail(msg: String)

    //编辑子账户成功
    fun updateSubaccountsSuccess()

    //编辑子账户失败
    fun updateSubaccountsFail(msg: String)

    //删除子账户成功
    fun deleteSubaccountsSuccess()

    //删除子账户失败
    fun deleteSubaccountsFail(msg: String)

    //获取共享账户子账户信息成功
    fun getOrgMemberSuccess(data: List<OrgSingleMember>)

    //获取共享账户子账户信息失败
    fun getOrgMemberFail(msg:String)
}
