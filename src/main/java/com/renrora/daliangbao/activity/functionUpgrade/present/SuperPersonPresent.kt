/*
 * Drives the upgrade screen: it fetches agreement text and then submits the upgrade with the
 * chosen type and usage. Both calls go through FunctionUpgradeModel and feed a SuperPersonView.
 * Status 0 passes the server's message straight to the success callback, 1001 or 1002 triggers
 * login, and any other status passes the message to the fail callback.
 */
package com.renrora.daliangbao.activity.functionUpgrade.present

import com.renrora.daliangbao.activity.functionUpgrade.model.FunctionUpgradeModel
import com.renrora.daliangbao.activity.functionUpgrade.view.SuperPersonView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SuperPersonPresent : BasePresenter<SuperPersonView>() {
    private val model : FunctionUpgradeModel = FunctionUpgradeModel()

    fun getTreatyContext(){
        // The fixed type value "2" is the only query parameter sent with the agreement request.
        val map = mutableMapOf<String,String>()
        map.put("type","2")
        model.getTreatyContext(map,object : Observer<BaseResponse>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)

            }

            override fun onNext(t: BaseResponse) {
                if(isViewAttached){
                    if(t.statusCode == 0){
                        // The raw message is handed over unchanged; the view is responsible for
                        // interpreting the agreement content.
                        view.getTreatySuccess(t.message)
                    }else if(t.statusCode == 1001 || t.statusCode == 1002){
                        view.goLogin()
                    }else{
                        view.getTreatyFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                // This failure callback runs without checking isViewAttached, unlike the other
                // handlers in this class.
                view.getTreatyFail(e.message.toString())
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * orgType and orgUsed become the two multipart parts of the upgrade request; no orgID is sent
     * because the server creates a new application.
     */
    fun updataAccountToPlus(orgType:String,orgUsed:String){
        val map = mutableMapOf<String,String>()
        map.put("orgType",orgType)
        map.put("orgUsed",orgUsed)
        model.updataAccountToPlus(map,object : Observer<BaseResponse>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if(isViewAttached){
                    if(t.statusCode == 0){
                        view.updataAccountSuccess(t.message)
                    }else if(t.statusCode == 1001 || t.statusCode == 1002){
                        view.goLogin()
                    }else{
                        // A non-zero status passes the server's own message to the view, not a
                        // fixed text.
                        view.updataAccountFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if(isViewAttached){
                    view.updataAccountFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }
}
