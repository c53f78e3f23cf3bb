/*
 * Lets a ShareAccountRemoveView take a user out of the organisation through
 * ShareMemberModel.exitOrg. Status 0 reports success and 1001 or 1002 calls goLogin. Any other
 * status, or a thrown error, is passed to exitOrgFail as text, but only while the view is
 * attached.
 */
package com.renrora.daliangbao.activity.shareAccount.present

import com.renrora.daliangbao.activity.shareAccount.model.ShareMemberModel
import com.renrora.daliangbao.activity.shareAccount.view.ShareAccountRemoveView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ShareAccountRemovePresent : BasePresenter<ShareAccountRemoveView>() {
    val model = ShareMemberModel()
    /**
     * Makes the same model call as the exit screen, with the user ID supplied by the caller.
     */
    fun exitOrg(userID :String){
        model.exitOrg(userID,object : Observer<BaseResponse> {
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
                    view.exitOrgFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }
        })
    }
}
