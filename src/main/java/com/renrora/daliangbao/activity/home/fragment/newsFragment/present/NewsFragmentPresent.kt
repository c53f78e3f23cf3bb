/*
 * Loads banner data and a page of article records through NewsFragmentModel and feeds the results
 * to NewsFragmentView. Both methods pass their subscription to addDisposable and ignore results
 * once the view is detached. Both branch on statusCode the same way: 0 succeeds, 1001 and 1002
 * send the view to login, and other codes and errors fail with message text. The two requests are
 * independent and may be issued in any order.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment.present

import com.renrora.daliangbao.activity.home.fragment.newsFragment.model.NewsFragmentModel
import com.renrora.daliangbao.activity.home.fragment.newsFragment.view.NewsFragmentView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.ArticleBeanList
import com.renrora.daliangbao.beans.BannerBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class NewsFragmentPresent : BasePresenter<NewsFragmentView>() {
    private var model = NewsFragmentModel()

    fun getBannerData(){
        model.getBannerData(object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
            override fun onNext(t: BaseResponse2) {
                if (isViewAttached){
                    when(t.statusCode){
                        0 ->{
                            // message is re-serialized to JSON, then parsed with a TypeToken. The
                            // TypeToken keeps the BannerBean element type of the List, which a
                            // plain class literal would lose to erasure.
                            val bannerData = Gson().run {
                                fromJson<List<BannerBean>>(this.toJson(t.message),
                                    object : TypeToken<List<BannerBean>>() {}.type)
                            }
                            view.getBannerDataSuccess(bannerData)
                        }
                        1001,1002 ->{
                            view.goLogin()
                        }
                        else ->{
                            view.getBannerDataFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getBannerDataFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * The integer page values are sent as strings; for example, currentPage 2 and pageSize 20
     * become the map {currentPage="2", pageSize="20"}.
     */
    fun getNewsListData(currentPage: Int,pageSize: Int){
        val map = mutableMapOf<String,String>()
        map["currentPage"] = currentPage.toString()
        map["pageSize"] = pageSize.toString()
        model.getNewsListData(map,object :Observer<BaseResponse2>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    when(t.statusCode){
                        0 ->{
                            val list = Gson().run {
                                fromJson<ArticleBeanList>(this.toJson(t.message),
                                    ArticleBeanList::class.java)
                            }
                            // When records is null on a status-0 response, neither success nor
                            // failure is reported, so the view gets no callback for this request.
                            if (list.records != null){
                                view.getNewsListDataSuccess(list.records!!)
                            }
                        }
                        1001,1002 ->{
                            view.goLogin()
                        }
                        else ->{
                            view.getNewsListDataFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // As in the other error handlers, a null Throwable message reaches the view as
                    // the text "null".
                    view.getNewsListDataFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }
}
