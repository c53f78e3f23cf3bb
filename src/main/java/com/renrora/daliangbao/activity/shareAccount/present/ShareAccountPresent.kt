/*
 * Loads an organisation's member roster into a ShareAccountView and filters it by name.
 * getOrgMembers parses a successful reply into OrgMembersBean, sends status 1001 or 1002 to
 * goLogin and sends other failures to getOrgMemberFail. getResultData works on a bean the caller
 * already holds and makes no request.
 */
package com.renrora.daliangbao.activity.shareAccount.present

import com.renrora.daliangbao.activity.shareAccount.model.ShareMemberModel
import com.renrora.daliangbao.activity.shareAccount.view.ShareAccountView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.OrgMembersBean
import com.renrora.daliangbao.beans.OrgSingleMember
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ShareAccountPresent: BasePresenter<ShareAccountView>() {
    val model = ShareMemberModel()

    fun getOrgMembers(){
        model.getOrgMembers(object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached){
                    if (t.statusCode == 0){
                        // The untyped message is turned back into JSON and parsed as
                        // OrgMembersBean, so the view receives a typed roster.
                        val gson = Gson()
                        val data = gson.toJson(t.message)
                        val list = gson.fromJson(data,OrgMembersBean::class.java)
                        view.getOrgMemberSuccess(list)
                    }else if (t.statusCode != 1001 && t.statusCode != 1002){
                        view.getOrgMemberFail(t.message.toString())
                    }else{
                        view.goLogin()
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached){
                    view.getOrgMemberFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }
        })
    }
    /**
     * Returns a new list of the orgUser entries whose userName contains the query, keeping roster
     * order. Matching is case-sensitive, so "ab" matches "xaby" but not "XAB". An empty query
     * returns every member.
     */
    fun getResultData(char : CharSequence,orgMembersBean : OrgMembersBean): List<OrgSingleMember> {
        val resultData = ArrayList<OrgSingleMember>()
        for (index in 0 until orgMembersBean.orgUser.size){
            if (orgMembersBean.orgUser[index].userName.contains(char)){
                resultData.add(orgMembersBean.orgUser[index])
            }
        }
        return resultData
    }

}
