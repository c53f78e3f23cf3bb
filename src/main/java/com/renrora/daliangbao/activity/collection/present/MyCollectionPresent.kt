/*
 * Requests one page of the user's collected articles through NewsFragmentModel and reports the
 * result to the attached MyCollectionView. getCollectionData builds the paging query, and the
 * observer routes each response by statusCode to a success, login or failure callback. Every
 * callback first checks isViewAttached before touching the view.
 */
package com.renrora.daliangbao.activity.collection.present

import com.renrora.daliangbao.activity.collection.view.MyCollectionView
import com.renrora.daliangbao.activity.home.fragment.newsFragment.model.NewsFragmentModel
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.ArticleBeanList
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class MyCollectionPresent : BasePresenter<MyCollectionView>() {
    private val model = NewsFragmentModel()

    fun getCollectionData(currentPage: Int, pageSize: Int) {
        val map = mutableMapOf<String, String>()
        map["currentPage"] = currentPage.toString()
        map["pageSize"] = pageSize.toString()
        model.getCollectionData(map, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // A null exception message becomes the text "null" through toString.
                    view.getCollectionDataFail(e.message.toString())
                }
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    when (t.statusCode) {
                        0 -> {
                            val data = t.message
                            val gson = Gson()

                            // The message field arrives untyped, so it is serialized back to JSON
                            // and then parsed as ArticleBeanList to get typed records.
                            val jsonTree = gson.toJson(data)

                            val articleBeanList: ArticleBeanList = gson.fromJson(jsonTree, ArticleBeanList::class.java)
                            articleBeanList.run {
                                // When records is null, neither the success nor the failure
                                // callback runs.
                                if (this.records != null) {
                                    view.getCollectionDatasuccess(this.records!!)
                                }
                            }
                        }
                        // Status codes 1001 and 1002 both send the user to login.
                        1001 -> {
                            view.goLogin()
                        }
                        1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            // Any other status code reports the message text as the failure
                            // reason.
                            view.getCollectionDataFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onComplete() {
            }
        })

    }
}
