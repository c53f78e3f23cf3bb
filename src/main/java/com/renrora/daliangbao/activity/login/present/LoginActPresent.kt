/*
 * Handles password login and the follow-up user-data lookup: each method builds a request map or
 * passes a callback to LoginModel and reports the result to LoginView. Every callback checks
 * isViewAttached first, so a reply that arrives after the view is gone is dropped, and each
 * subscription is handed to addDisposable from BasePresenter. A statusCode of 0 alone counts as
 * success; any other code, and any stream error, goes to the matching fail callback.
 */
package com.renrora.daliangbao.activity.login.present

import com.renrora.daliangbao.activity.login.model.LoginModel
import com.renrora.daliangbao.activity.login.view.LoginView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LoginActPresent : BasePresenter<LoginView>() {
    /**
     * Both requests in this presenter go through this single LoginModel instance.
     */
    private val model = LoginModel()

    //账号密码登录
    fun goLogin(userName: String, password: String) {
        val map = mutableMapOf<String, String>()
        map.put("userName", userName)
        map.put("passWord", password)
        // userClient is always sent as the fixed string "2" alongside the credentials.
        map.put("userClient", "2")
        model.goLogin(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()) {
                    if (t.statusCode == 0) {
                        view.loginSuccess(t.message)
                    } else {
                        view.loginFail(t.message)
                    }
                }

            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    // e.message is nullable, so an error without a message reaches the view as the
                    // text "null".
                    view.loginFail(e.message.toString())
                }

            }

        })
    }

    //查询账号信息
    fun getUserData() {
        model.getUserData( object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached()) {
                    if (t.statusCode == 0) {
                        // The message payload is serialized to JSON and parsed back, which
                        // converts it into a UserDataBean for the view.
                        val userDataBean=Gson().fromJson(Gson().toJson(t.message),UserDataBean::class.java)
                        view.getUserDataSuccess(userDataBean)
                    } else {
                        view.getUserDataFail()
                    }
                }

            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    view.getUserDataFail()
                }

            }

        })
    }


}
