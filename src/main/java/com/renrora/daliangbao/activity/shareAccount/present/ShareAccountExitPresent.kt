/*
 * Shows an organisation's details and lets a user leave it, forwarding results to a
 * ShareAccountExitView. getOrgDetail parses and routes replies the same way as the edit screen's
 * presenter. exitOrg sends only a user ID and reports plain success or failure. Replies are
 * delivered only while the view is attached, and status 1001 or 1002 sends the view to goLogin.
 */
package com.renrora.daliangbao.activity.shareAccount.present

import com.renrora.daliangbao.activity.shareAccount.model.ShareMemberModel
import com.renrora.daliangbao.activity.shareAccount.view.ShareAccountExitView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.OrgDetailBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ShareAccountExitPresent : BasePresenter<ShareAccountExitView>() {
    val model = ShareMemberModel()
    fun getOrgDetail(orgID :String){

        model.getOrgDetail(orgID, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        // Writing t.message back to JSON and parsing it gives the view a typed
                        // OrgDetailBean from the untyped reply.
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
                if (isViewAttached){
                    view.getOrgDetailFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * The user ID is passed to the model as a plain argument rather than in a request map.
     */
    fun exitOrg(userID :String){
        model.exitOrg(userID,object :Observer<BaseResponse>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached){
                    if (t.statusCode == 0){
                        view.exitOrgSuccess()
                    }else if (t.statusCode != 1001 && t.statusCode != 1002){
                        view.exitOrgFail(t.message.toString())
                    }else{
                        view.goLogin()
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached){
                    // A throwable with no message is shown as the text "null".
                    view.exitOrgFail(e.message.toString())
                }
            }

            // Completion needs no action, because each outcome is handled in onNext or onError.
            override fun onComplete() {
            }
        })
    }
}
