/*
 * Backs a combined login screen: it can send a code to an account, log in with account, code and
 * password in one request, and load user data, reporting each outcome to LoginNewView. Unlike the
 * other login presenters, a successful login here is parsed from the response message into a
 * LoginUserDataBean rather than passed on as text. Every callback checks isViewAttached before
 * touching the view, and statusCode 0 is the only success value.
 */
package com.renrora.daliangbao.activity.login.present

import com.renrora.daliangbao.activity.login.model.LoginModel
import com.renrora.daliangbao.activity.login.view.LoginNewView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.LoginUserDataBean
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LoginNewPresent : BasePresenter<LoginNewView>() {
    private val model = LoginModel()

    //获取登陆验证码
    fun getVerCodeWithAccount(account: String) {
        val map = mutableMapOf<String, String>()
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

    //登录
    fun goLogin(accountPhone: String, code: String,passWord:String) {
        val map = mutableMapOf<String, String>()
        // The account is sent under userAccount, not the accountPhone or userName keys used by the
        // other login requests.
        map.put("userAccount", accountPhone)
        map.put("code", code)
        // Code and password are both sent, and nothing here checks either one, so empty strings
        // are passed on unchanged.
        map.put("passWord", passWord)
        map.put("userClient", "2")
        // goLogin2 replies with BaseResponse2, so both the success and the failure branch must
        // convert t.message before use.
        model.goLogin2(map, object : Observer<BaseResponse2> {

            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached()) {
                    if (t.statusCode == 0) {
                        // The message is serialized to JSON and parsed back as a
                        // LoginUserDataBean.
                        var loginUserDataBean = Gson().fromJson(Gson().toJson(t.message), LoginUserDataBean::class.java)
                        view.loginSuccess(loginUserDataBean)
                    } else {
                        // toString is needed here because the message is not passed as plain text;
                        // a null message shows as "null".
                        view.loginFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    view.loginFail(e.message.toString())
                }

            }


        })

    }

    //查询账号信息
    fun getUserData() {
        model.getUserData(object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)

            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached()) {
                    if (t.statusCode == 0) {
                        // The same Gson round trip as in the other presenters, this time into a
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
