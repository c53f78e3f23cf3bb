/*
 * Looks up organization members by phone number and reports the outcome to
 * SearchAccountWithPhoneView. The request runs through ShareMemberModel, its disposable is
 * registered with the presenter, and each result callback checks that the view is still attached
 * before touching it.
 */
package com.renrora.daliangbao.activity.shareAccount.present

import com.renrora.daliangbao.activity.shareAccount.model.ShareMemberModel
import com.renrora.daliangbao.activity.shareAccount.view.SearchAccountWithPhoneView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.ShareMembersBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SearchAccountWithPhonePresent : BasePresenter<SearchAccountWithPhoneView>(){
    val model=ShareMemberModel()

    fun searchMemberWithPhone(phone: String) {
        // The phone travels as the single query parameter named phone.
        val map= mutableMapOf<String,String>()
        map["phone"]=phone
        model.searchMemberWithPhone(map,object : Observer<BaseResponse2>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached()){
                    // Status 0 is success; 1001 and 1002 send the user to log in; any other code
                    // passes the server's message text to the fail callback.
                    if (t.statusCode==0){
                        val obj=t.message
                        val gson= Gson()
                        // The untyped message is written back to JSON and parsed again, which
                        // turns it into a ShareMembersBean.
                        val beanString=gson.toJson(obj)
                        val bean: ShareMembersBean = gson.fromJson(beanString, ShareMembersBean::class.java)
                        view.searchMemberWithPhoneSuccess(bean)
                    }else if (t.statusCode==1001||t.statusCode==1002){
                        view.goLogin()
                    } else{
                        view.searchMemberWithPhoneFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()){
                    view.searchMemberWithPhoneFail(e.message.toString())
                }
            }

        })
    }
}
