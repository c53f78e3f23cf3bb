/*
 * Loads the current account-upgrade details and hands them to a FunctionUpgradeView. The response
 * message is converted into an AccountUpgradeBean through a Gson round trip before the view sees
 * it. Status 0 gives success, statuses 1001 and 1002 send the user to login, and any other status
 * or a transport error reports failure with text.
 */
package com.renrora.daliangbao.activity.functionUpgrade.present

import com.renrora.daliangbao.activity.functionUpgrade.model.FunctionUpgradeModel
import com.renrora.daliangbao.activity.functionUpgrade.view.FunctionUpgradeView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.AccountUpgradeBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FunctionUpgradePresent : BasePresenter<FunctionUpgradeView>() {
    private val model : FunctionUpgradeModel = FunctionUpgradeModel()

    fun getAccountUpgradeDetail(){
        model.getAccountUpgradeDetail(object : Observer<BaseResponse2>{
            override fun onSubscribe(d: Disposable) {
                // Handing the subscription to the inherited addDisposable lets the base presenter
                // track this request.
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if(isViewAttached){
                    // Only status 0 counts as success; every other value falls to the two branches
                    // below.
                    if(t.statusCode ==0){
                        val message = t.message
                        val gson = Gson()
                        // Encoding message back to JSON and decoding it as AccountUpgradeBean
                        // matches its fields to the bean by name, whatever generic type message
                        // was first parsed into.
                        val resultBean : AccountUpgradeBean = gson.fromJson(gson.toJson(message), AccountUpgradeBean::class.java)
                        view.getAccountUpgradeDetailSuccess(resultBean)
                    }else if(t.statusCode == 1001 || t.statusCode == 1002){
                        view.goLogin()
                    }else{
                        // If message is null, toString on the nullable value yields the text
                        // "null" rather than throwing.
                        view.getAccountUpgradeDetailFail(t.message.toString())
                    }
                }

            }

            override fun onError(e: Throwable) {
                // Throwable.message may be null, so toString can pass the literal text "null" to
                // the view.
                view.getAccountUpgradeDetailFail(e.message.toString())

            }

            override fun onComplete() {
            }

        })
    }
}
