/*
 * Requests one page of the user's feedback list through FeedBackModel and delivers it to
 * FeedBackView as a FeedImageBean. The request's Disposable is registered with addDisposable.
 * Every view call is guarded by isViewAttached, so late replies are dropped.
 */
package com.renrora.daliangbao.activity.settings.present

import com.renrora.daliangbao.activity.settings.model.FeedBackModel
import com.renrora.daliangbao.activity.settings.view.FeedBackView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.FeedImageBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FeedBackPresent : BasePresenter<FeedBackView>() {
    private val model= FeedBackModel()


    /**
     * pageSize defaults to 4, so getFeeds(2) sends currentPage=2 and pageSize=4 as query
     * parameters.
     */
    fun getFeeds(currentPage: Int,pageSize:Int=4){
        val map= mutableMapOf<String,Int>()
        map.put("currentPage",currentPage)
        map.put("pageSize",pageSize)
        model.getFeeds(map,object :Observer<BaseResponse2>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if(isViewAttached){
                    if(t.statusCode==0){
                        val message=t.message
                        val gson=Gson()
                        // Re-encoding message to JSON and decoding it as FeedImageBean turns it
                        // into that type, whatever form it was held in.
                        val feedImageBean=gson.fromJson(gson.toJson(message),FeedImageBean::class.java)
                        view.getFeedsSuccess(feedImageBean)
                    }else{
                        // 1001 and 1002 route to login. Any other non-zero status is shown as a
                        // failure with the message text.
                        if(t.statusCode==1001||t.statusCode==1002){
                            view.goLogin()
                        }else{
                            view.getFeedFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                run {
                    if (isViewAttached) {
                        // A null e.message reaches the view as the text "null".
                        view.getFeedFail(e.message.toString())
                    }
                }
            }
        })
    }
}
