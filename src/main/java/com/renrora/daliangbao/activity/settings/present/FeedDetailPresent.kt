/*
 * Loads one feedback entry and changes its state through FeedBackModel, addressing the entry by
 * opinionID. Both requests register their Disposable with addDisposable and check isViewAttached
 * before touching FeedDetailView. modifyState reports success, failure or a login redirect.
 * getFeedDetail reacts only to the login status codes.
 */
package com.renrora.daliangbao.activity.settings.present

import com.renrora.daliangbao.activity.settings.model.FeedBackModel
import com.renrora.daliangbao.activity.settings.view.FeedDetailView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FeedDetailPresent : BasePresenter<FeedDetailView>() {

    private val model= FeedBackModel()

    fun getFeedDetail(opinionID:String){
        val map= mutableMapOf<String,String>()
        // opinionID is sent twice, as the query parameter "opinionID" and as the path segment.
        map.put("opinionID",opinionID)
        model.getFeedDetail(map,opinionID,object :Observer<BaseResponse2>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if(isViewAttached){
                    // Status 1001 or 1002 sends the view to login.
                    if(t.statusCode!=0 && (t.statusCode==1001||t.statusCode==1002)){
                        view.goLogin()
                    }
                }
            }

            override fun onError(e: Throwable) {
            }
        })
    }


    fun modifyState(opinionID:String){
        val map= mutableMapOf<String,String>()
        // Here opinionID travels as a multipart part as well as in the path.
        map.put("opinionID",opinionID)
        model.modifyState(map,opinionID,object :Observer<BaseResponse>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onComplete() {

            }

            override fun onNext(t: BaseResponse) {
                if(isViewAttached){
                    // Status 0 reports success, 1001 and 1002 redirect to login, and every other
                    // code shows the server message.
                    if(t.statusCode==0){
                        view.modifyStateSuccess()
                    }else{
                        if(t.statusCode==1001||t.statusCode==1002){
                            view.goLogin()
                        }else{
                            view.modifyStateFail(t.message)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                run {
                    if (isViewAttached) {
                        // Transport errors reach the same failure callback as server-side
                        // rejections.
                        view.modifyStateFail(e.message.toString())
                    }
                }
            }
        })
    }
}
