/*
 * Loads an organisation's details and submits edits to them, passing each server reply to a
 * ShareAccountEditView. Both methods give a ShareMemberModel call an anonymous Observer and
 * register its subscription through addDisposable. A reply reaches the view only while
 * isViewAttached is true. Status 0 means success, 1001 or 1002 calls goLogin, and any other status
 * or a thrown error goes to the matching fail callback as text.
 */
package com.renrora.daliangbao.activity.shareAccount.present

import com.renrora.daliangbao.activity.shareAccount.model.ShareMemberModel
import com.renrora.daliangbao.activity.shareAccount.view.ShareAccountEditView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.OrgDetailBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ShareAccountEditPresent : BasePresenter<ShareAccountEditView>() {
    val model = ShareMemberModel()

    fun getOrgDetail(orgID :String){

        model.getOrgDetail(orgID, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        // t.message has no bean type here, so Gson writes it back to JSON and
                        // parses that text as OrgDetailBean.
                        val gson = Gson()
                        val data = gson.toJson(t.message)
                        val list = gson.fromJson(data,OrgDetailBean::class.java)
                        view.getOrgDetailSuccess(list)
                    } else if (t.statusCode == 1001 || t.statusCode == 1002){
                        view.goLogin()
                    } else {
                        view.getOrgDetailFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // A throwable with no message produces the text "null", because toString is
                    // called on the nullable message.
                    view.getOrgDetailFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Every field is sent on each call, and each argument goes into the request map under a key
     * identical to its parameter name; for example, orgCity is stored under "orgCity".
     */
    fun modifyOrgDetail(orgID :String,orgName:String,orgProvince:String,orgCity:String,
                        orgCounty:String,orgAddress:String,orgEmail:String,orgUsed:String){
        val map = mutableMapOf<String, String>()
        map["orgID"] = orgID
        map["orgName"] = orgName
        map["orgProvince"] = orgProvince
        map["orgCity"] = orgCity
        map["orgCounty"] = orgCounty
        map["orgAddress"] = orgAddress
        map["orgEmail"] = orgEmail
        map["orgUsed"] = orgUsed

        model.modifyOrgDetail(map,object :Observer<BaseResponse>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached){
                    if (t.statusCode == 0){
                        view.modifyOrgDetailSuccess()
                    }else if (t.statusCode != 1001 && t.statusCode != 1002){
                        view.modifyOrgDetailFail(t.message.toString())
                    }else{
                        view.goLogin()
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached){
                    view.modifyOrgDetailFail(e.message.toString())
                }
            }

            // Nothing happens on completion, because onNext and onError already report the
            // outcome.
            override fun onComplete() {

            }
        })
    }
}
