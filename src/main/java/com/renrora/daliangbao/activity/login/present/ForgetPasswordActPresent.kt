/*
 * Drives the forgot-password screen: it builds request maps from the view's input, sends them
 * through FoegetPasswordModel and reports success or failure back to ForgetPasswordView. A
 * response counts as success only when statusCode is 0. Any other code, or a stream error, calls
 * the matching fail method.
 */
package com.renrora.daliangbao.activity.login.present

import com.renrora.daliangbao.activity.login.model.FoegetPasswordModel
import com.renrora.daliangbao.activity.login.view.ForgetPasswordView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * @description: 忘记密码控制器
 **/
class ForgetPasswordActPresent : BasePresenter<ForgetPasswordView>() {

    private var model: FoegetPasswordModel = FoegetPasswordModel()

    fun getVerCode(phone: String) {

        val map = mutableMapOf<String, String>()

        // phone is the only parameter, and it travels as a query parameter of the code request.
        map.put("phone", phone)

        model.getVerCode(map, object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                // The subscription goes to BasePresenter's addDisposable before any result
                // arrives.
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {

                // A result that arrives after the view has detached is dropped without notifying
                // anyone.
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        view.getVerCodeSuccess()
                    } else {
                        view.getVerCodeFail()
                    }
                }
            }

            override fun onError(e: Throwable) {
                view.getVerCodeFail()
            }

        })
    }

    fun reSetPassword(account: String, password: String, code: String) {

        val map = mutableMapOf<String, String>()

        // The code the user received after getVerCode is sent together with the account and the
        // new password in a single form POST.
        map.put("account", account)
        map.put("code", code)
        map.put("password", password)


        model.reSetPassword(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {

                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        view.reSetPasswordSuccess()
                    } else {
                        view.reSetPasswordFail()
                    }
                }
            }

            override fun onError(e: Throwable) {
                view.reSetPasswordFail()
            }

        })
    }
}
