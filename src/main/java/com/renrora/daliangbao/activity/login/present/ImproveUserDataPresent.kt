/*
 * Backs the screen where a user completes profile data: it saves the user name and warehouse
 * state, and it loads the current profile. Both calls go through a LoginModel owned by this
 * presenter and register their subscription with addDisposable. They report to ImproveUserDataView
 * only while the view is attached. A statusCode of 0 selects the success callback; other codes and
 * errors pass a message string to the fail callback.
 */
package com.renrora.daliangbao.activity.login.present

import com.renrora.daliangbao.activity.login.model.LoginModel
import com.renrora.daliangbao.activity.login.view.ImproveUserDataView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ImproveUserDataPresent : BasePresenter<ImproveUserDataView>() {

    private val model = LoginModel()

    fun addNameDepot(userName: String, depotState: String) {

        val map = mutableMapOf<String, String>()


        // Both values are sent as multipart parts, and empty strings are sent as they are.
        map.put("userName", userName)
        map.put("depotState", depotState)

        model.addNameDepot(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        view.addNameDepotSuccess()
                    } else {
                        view.addNameDepotFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // A Throwable without a message becomes the text "null" through toString.
                    view.addNameDepotFail(e.message.toString())
                }
            }

        })


    }

    fun getUserData() {
        model.getUserData(object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {

                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        val json = t.message
                        val gson = Gson()
                        // message is serialized back to JSON text and parsed as UserDataBean,
                        // which turns whatever object Gson produced for that field into the typed
                        // bean.
                        val bean = gson.fromJson(gson.toJson(json), UserDataBean::class.java)

                        view.getUserDataSuccess(bean as UserDataBean)
                    } else {
                        view.getUserDataFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getUserDataFail(e.message.toString())
                }
            }

        })
    }


}
