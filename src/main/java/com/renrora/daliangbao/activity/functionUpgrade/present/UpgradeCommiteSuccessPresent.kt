/*
 * Loads an upgrade application by orgID for the screen shown after a successful submission and
 * passes it to an UpgradeCommiteSuccessView. The record is fetched through the model's full-URL
 * GET on a path ending in orgID. Status 0 converts the message into an AccountUpgradeDetailBean
 * through Gson, 1001 or 1002 asks for login, and other statuses or transport errors report failure
 * text, all only while a view is attached.
 */
package com.renrora.daliangbao.activity.functionUpgrade.present

import com.renrora.daliangbao.activity.functionUpgrade.model.FunctionUpgradeModel
import com.renrora.daliangbao.activity.functionUpgrade.view.UpgradeCommiteSuccessView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.AccountUpgradeDetailBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UpgradeCommiteSuccessPresent : BasePresenter<UpgradeCommiteSuccessView>() {
    private var model : FunctionUpgradeModel = FunctionUpgradeModel()

    fun getAccountUpgrade(orgID:String){
        val map= mutableMapOf<String,String>()
        map.put("orgID",orgID)
        // Only this URL carries orgID to the server; the GET has no other parameters.
        val urll = "http://203.0.113.10:8040/dl-userservice/users/app/my/account/${orgID}"
        model.getAccountUpgrade2(urll,object : Observer<BaseResponse2>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if(isViewAttached){
                    if(t.statusCode ==0){
                        val message = t.message
                        val gson = Gson()
                        // Serialising message and decoding it again gives a typed
                        // AccountUpgradeDetailBean regardless of how the generic response first
                        // parsed it.
                        val resultBean : AccountUpgradeDetailBean = gson.fromJson(gson.toJson(message), AccountUpgradeDetailBean::class.java)
                        view.getAccountUpgradeSuccess(resultBean)
                    }else if(t.statusCode == 1001 || t.statusCode == 1002){
                        view.goLogin()
                    }else{
                        view.getAccountUpgradeFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if(isViewAttached){
                    // Throwable.message can be null, in which case the view receives the text
                    // "null".
                    view.getAccountUpgradeFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }
}
