/*
 * Drives code-based login: it requests a login code for an account, logs in with a phone and code,
 * and loads the account's user data, all through LoginModel, with results sent to
 * LoginWithCodeView. The three requests are independent; the presenter keeps no state between them
 * beyond the shared model, so nothing here enforces their order. Each callback ignores results
 * while no view is attached, and statusCode 0 is the only value that selects the success path.
 */
package com.renrora.daliangbao.activity.login.present

import com.renrora.daliangbao.activity.login.model.LoginModel
import com.renrora.daliangbao.activity.login.view.LoginWithCodeView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LoginActWithCodePresent : BasePresenter<LoginWithCodeView>() {

    private val model = LoginModel()
    //获取登陆验证码
    fun getVerCodeWithAccount(account: String) {
        val map = mutableMapOf<String, String>()
        // The request map carries just the account key.
        map.put("account", account)
        model.getVerCodeWithAccount(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)

            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()) {
                    if (t.statusCode == 0) {
                        // Success passes nothing to the view; the reply's message is read only on
                        // failure.
                        view.getVerCodeSuccess()
                    } else {
                        view.getVerCodeFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    view.getVerCodeFail(e.message.toString())
                }
            }
        })
    }

    //验证码登陆
    fun loginWithCode(accountPhone: String, code: String) {
        val map = mutableMapOf<String, String>()
        map.put("accountPhone", accountPhone)
        map.put("code", code)
        // The same fixed userClient value that the password login sends.
        map.put("userClient", "2")
        model.loginWithCode(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()) {
                    if (t.statusCode == 0) {
                        // On success, t.message reaches the view unchanged, whatever text the
                        // server returned.
                        view.loginSuccess(t.message)
                    } else {
                        view.loginFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    // A missing error message becomes the literal text "null" through toString.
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
                        // A JSON round trip through Gson turns the message payload into a
                        // UserDataBean.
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
