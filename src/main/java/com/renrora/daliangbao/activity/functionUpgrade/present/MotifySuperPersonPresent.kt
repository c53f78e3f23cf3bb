/*
 * Cancels or edits a pending account-upgrade application identified by orgID and reports the
 * outcome to a MotifySuperPersonView. Both methods build the record URL by appending orgID to a
 * fixed account path and call the model's full-URL variants. Responses are mapped the same way in
 * both: status 0 is success, 1001 or 1002 asks for login, and anything else, or an error, goes to
 * the matching fail callback. Callbacks fire only while a view is attached.
 */
package com.renrora.daliangbao.activity.functionUpgrade.present

import com.renrora.daliangbao.activity.functionUpgrade.model.FunctionUpgradeModel
import com.renrora.daliangbao.activity.functionUpgrade.view.MotifySuperPersonView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class MotifySuperPersonPresent : BasePresenter<MotifySuperPersonView>() {
    private val model : FunctionUpgradeModel = FunctionUpgradeModel()

    /**
     * Issues a DELETE on the record addressed by orgID; the server decides whether the application
     * can still be withdrawn.
     */
    fun cancelAccountUpgrade(orgID: String) {
        // orgID is inserted as the last path segment unescaped, so an orgID of "42" addresses the
        // account record 42.
        val url = "http://203.0.113.10:8040/dl-userservice/users/app/my/account/${orgID}"
        model.cancelAccountUpgrade(url, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            // Checking isViewAttached first drops the result when the screen has gone, so no view
            // call happens after detach.
            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        view.cancelAccountUpgradeSuccess()
                    } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                        view.goLogin()
                    } else {
                        view.cancelAccountUpgradeFail(t.message.toString())
                    }
                }

            }

            // Errors are also guarded by the attach check, and a null error message reaches the
            // view as the text "null".
            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.cancelAccountUpgradeFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * Sends the edited type and usage for the application back for review with a PUT.
     */
    fun motifyAccountUpgrade(orgID: String ,orgType:String,orgUsed:String){
        val url = "http://203.0.113.10:8040/dl-userservice/users/app/my/account/${orgID}"
        // orgID appears twice in the request: once in the path and once as a query parameter
        // alongside orgType and orgUsed.
        val map= mutableMapOf<String,String>()
        map.put("orgID",orgID)
        map.put("orgType",orgType)
        map.put("orgUsed",orgUsed)

        // All three values travel in the query string, since the service method binds the map with
        // QueryMap.
        model.motifyAccountUpgrade(url,map,object : Observer<BaseResponse>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if(isViewAttached){
                    if(t.statusCode == 0){
                        view.motifyAccountUpgradeSuccess()
                    }else if(t.statusCode == 1001 || t.statusCode == 1002){
                        view.goLogin()
                    }else{
                        view.motifyAccountUpgradeFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if(isViewAttached){
                    view.motifyAccountUpgradeFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }

}
