/*
 * Lists, creates, updates and deletes sub-accounts for a ShareAccountNewView. Each method packs
 * its arguments into a string map keyed by parameter name and passes it to ShareMemberModel with
 * an anonymous Observer, registering the subscription through addDisposable. Replies reach the
 * view only while it is attached. Status 0 calls the success callback, and 1001 or 1002 calls
 * goLogin. Any other status, or a thrown error, calls the matching fail callback with the message
 * text.
 */
package com.renrora.daliangbao.activity.shareAccount.present

import com.renrora.daliangbao.activity.shareAccount.model.ShareMemberModel
import com.renrora.daliangbao.activity.shareAccount.view.ShareAccountNewView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.OrgSingleMember
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ShareAccountNewPresent : BasePresenter<ShareAccountNewView>() {
    val model = ShareMemberModel()

    /**
     * Fetches the list through the model's getListSubaccounts with userID as the only map entry,
     * and delivers the result to getOrgMemberSuccess.
     */
    fun getOrgMembers(userID :String){
        val map = mutableMapOf<String, String>()
        map["userID"] = userID

        model.getListSubaccounts(map,object :Observer<BaseResponse2>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached){
                    if (t.statusCode == 0){
                        val gson = Gson()
                        val data = gson.toJson(t.message)
                        // The target type is generic, so a TypeToken passes List<OrgSingleMember>
                        // to Gson. With a plain class literal, the elements would come back as
                        // maps rather than OrgSingleMember objects.
                        val list = gson.fromJson<List<OrgSingleMember>>(data,
                            object : TypeToken<List<OrgSingleMember>>(){}.type)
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
     * No userID is sent here; the map holds only the account, name and password exactly as given.
     */
    fun createSubaccounts(userAccount :String,userName :String,userPassword :String){
        val map = mutableMapOf<String, String>()
        map["userAccount"] = userAccount
        map["userName"] = userName
        map["userPassword"] = userPassword

        model.createSubaccounts(map,object :Observer<BaseResponse>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached){
                    if (t.statusCode == 0){
                        view.createSubaccountsSuccess()
                    }else if (t.statusCode != 1001 && t.statusCode != 1002){
                        view.createSubaccountsFail(t.message.toString())
                    }else{
                        view.goLogin()
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached){
                    // A throwable with no message is shown as the text "null".
                    view.createSubaccountsFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Sends the same three keys as createSubaccounts plus a fourth key, userID.
     */
    fun updateSubaccounts(userAccount :String,userName :String,userPassword :String,userID :String){
        val map = mutableMapOf<String, String>()
        map["userAccount"] = userAccount
        map["userName"] = userName
        map["userPassword"] = userPassword
        map["userID"] = userID

        model.updateSubaccounts(map,object :Observer<BaseResponse>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached){
                    if (t.statusCode == 0){
                        view.updateSubaccountsSuccess()
                    }else if (t.statusCode != 1001 && t.statusCode != 1002){
                        // Failure text comes from t.message, converted with toString whatever its
                        // type.
                        view.updateSubaccountsFail(t.message.toString())
                    }else{
                        view.goLogin()
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached){
                    view.updateSubaccountsFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Only the user ID is sent. On status 0 the view is told through deleteSubaccountsSuccess;
     * this presenter keeps no list to update itself.
     */
    fun deleteSubaccounts(userID :String){
        val map = mutableMapOf<String, String>()
        map["userID"] = userID

        model.deleteSubaccounts(map,object :Observer<BaseResponse>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached){
                    if (t.statusCode == 0){
                        view.deleteSubaccountsSuccess()
                    }else if (t.statusCode != 1001 && t.statusCode != 1002){
                        view.deleteSubaccountsFail(t.message.toString())
                    }else{
                        view.goLogin()
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached){
                    view.deleteSubaccountsFail(e.message.toString())
                }
            }

            // Left empty, because onNext and onError already report every result.
            override fun onComplete() {
            }
        })
    }
}
