/*
 * Adds a user by ID through ShareMemberModel.addUserToAccount and tells SearchShareMemberItemView
 * whether it worked. The POST carries no body, and the outcome is judged only by the status code
 * of the BaseResponse.
 */
package com.renrora.daliangbao.activity.shareAccount.present

import com.renrora.daliangbao.activity.shareAccount.model.ShareMemberModel
import com.renrora.daliangbao.activity.shareAccount.view.SearchShareMemberItemView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SearchShareMemberItemPresent : BasePresenter<SearchShareMemberItemView>(){
    val model=ShareMemberModel()

    fun addUserToAccount(userID: String) {
        model.addUserToAccount(userID,object : Observer<BaseResponse>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()){
                    // Status 0 means success; 1001 and 1002 go to login; 1004 gets a fixed message
                    // saying the user already belongs to an organization; any other code shows the
                    // server message.
                    if (t.statusCode==0){
                        view.addUserToAccountSuccess()
                    }else if (t.statusCode==1001||t.statusCode==1002){
                        view.goLogin()
                    }else if (t.statusCode== 1004){
                        view.addUserToAccountFail("当前用户已经拥有机构")
                    } else{
                        view.addUserToAccountFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()){
                    // A transport error reports its exception message through the same fail
                    // callback.
                    view.addUserToAccountFail(e.message.toString())
                }
            }

        })
    }
}
