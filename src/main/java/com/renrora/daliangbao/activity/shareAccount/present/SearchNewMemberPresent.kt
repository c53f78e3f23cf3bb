/*
 * Searches customers by phone through ShareMemberModel.getCustomerWithPhone and gives
 * SearchNewMemberView either a CustomerSearchBean or an error text. The disposable goes to the
 * presenter, and callbacks act only while the view is attached.
 */
package com.renrora.daliangbao.activity.shareAccount.present

import com.renrora.daliangbao.activity.shareAccount.model.ShareMemberModel
import com.renrora.daliangbao.activity.shareAccount.view.SearchNewMemberView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.CustomerSearchBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SearchNewMemberPresent : BasePresenter<SearchNewMemberView>(){
    private val model = ShareMemberModel()

    fun searchWithPhone(phone:String){
        val map= mutableMapOf<String,String>()
        map["phone"]=phone
        model.getCustomerWithPhone(map,object :Observer<BaseResponse2>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached()){
                    // Only status 0 parses the payload; 1001 or 1002 open the login flow through
                    // goLogin, and other codes show the message text.
                    if (t.statusCode == 0) {
                        val obj = t.message
                        val gson = Gson()
                        // Serializing message back to JSON and reading it as CustomerSearchBean
                        // converts the untyped payload into the typed bean.
                        val beanString = gson.toJson(obj)
                        val bean: CustomerSearchBean = gson.fromJson(beanString, CustomerSearchBean::class.java)
                        view.searchWithPhoneSuccess(bean)// 成功
                    }else if (t.statusCode==1001||t.statusCode==1002){
                        view.goLogin()
                    }else {
                        view.searchWithPhoneFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()){
                    // Errors from the request stream reach the same fail callback as server-side
                    // failures.
                    view.searchWithPhoneFail(e.message.toString())
                }
            }

        })
    }
}
