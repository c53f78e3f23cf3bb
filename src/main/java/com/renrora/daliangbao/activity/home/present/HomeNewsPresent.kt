/*
 * Loads one page of home news through HomeModel and reports the result to HomeNewsView. The RxJava
 * observer passes its subscription to addDisposable. Each result callback checks isViewAttached
 * first, so nothing reaches a detached view.
 */
package com.renrora.daliangbao.activity.home.present

import com.renrora.daliangbao.activity.home.model.HomeModel
import com.renrora.daliangbao.activity.home.view.HomeNewsView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.HomeNewsBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HomeNewsPresent : BasePresenter<HomeNewsView>() {
  private val model = HomeModel()

  fun getNewsData(currentPage: Int, pageSize: Int) {
    // The currentPage and pageSize keys are passed to the model unchanged as the request
    // parameters.
    val map = mutableMapOf<String, Int>()
    map["currentPage"] = currentPage
    map["pageSize"] = pageSize
    model.getNewsData(map,
            object : Observer<BaseResponse2> {
              override fun onComplete() {

              }
              override fun onSubscribe(d: Disposable) {
                addDisposable(d)
              }

              override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                  if (t.statusCode == 0) {
                    // On status 0 the payload, held as Any, is serialized to JSON and parsed back
                    // with a TypeToken so the view receives a typed HomeNewsBean list.
                    val data: Any = t.message
                    val gson: Gson = GsonBuilder().enableComplexMapKeySerialization().create()
                    val jsonStr: String = gson.toJson(data)
                    val dataList: List<HomeNewsBean> = gson.fromJson(jsonStr, object : TypeToken<MutableList<HomeNewsBean>>(){}.type)
                    view.getNewsDataSuccess(dataList)
                  } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                    // Status 1001 or 1002 sends the user to login instead of reporting an error.
                    view.goLogin()
                  } else {
                    view.getNewsDataFail(t.message.toString())
                  }
                }
              }

              override fun onError(e: Throwable) {
                if (isViewAttached) {
                  // A null exception message reaches the view as the text "null".
                  view.getNewsDataFail(e.message.toString())
                }
              }
            })
  }
}
