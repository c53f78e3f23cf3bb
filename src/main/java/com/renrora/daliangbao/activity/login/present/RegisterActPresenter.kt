/*
 * Handles registration with three independent requests to RegisterModel: sending a code to a
 * phone, checking a phone and code pair, and creating the account. Results go to the view, mostly
 * through mvpView with safe calls, so nothing is reported while mvpView is null. statusCode 0
 * picks success in every request; registration also singles out 1003 and forwards the server
 * message for it, while all other codes use the failure callback that takes no message.
 */
package com.renrora.daliangbao.activity.login.present

import com.renrora.daliangbao.activity.login.model.RegisterModel
import com.renrora.daliangbao.activity.login.view.RegisterView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.VerfyCodeBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RegisterActPresenter : BasePresenter<RegisterView>() {
    private val model = RegisterModel()
    //获取验证码
    fun getVerCode(phone: String){
        val map = mutableMapOf<String, String>()
        map.put("phone",phone)
        model.getVerCode(map, object : Observer<BaseResponse2>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
           addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached()){
                    if (t.statusCode==0){
                        // The reply's message is converted to a VerfyCodeBean by serializing it to
                        // JSON and parsing it back.
                        val verfyCodeBean= Gson().fromJson(Gson().toJson(t.message),VerfyCodeBean::class.java)
                        view.getVerCodeSuccess(verfyCodeBean)
                    }else{
                        // The failure text comes from message.toString, so a missing message reads
                        // "null".
                        mvpView?.getVerCodeFailure(t.message.toString())
                    }

                }

            }

            override fun onError(e: Throwable) {
                mvpView?.getVerCodeFailure(e.message.toString())
            }

        })

    }

    //校验验证码
    fun verfyCode(phone: String,code:String){
        val map = mutableMapOf<String, String>()
        map.put("phone",phone)
        map.put("code",code)
        model.verfyCode(map, object : Observer<BaseResponse>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()){
                    if (t.statusCode==0){
                        // On a match, the view receives t.message as it is; a mismatch is reported
                        // without any detail.
                        mvpView?.verCodeSuccess(t.message)
                    }else{
                        mvpView?.verCodeFailure()
                    }

                }
            }

            override fun onError(e: Throwable) {
                mvpView?.verCodeFailure()
            }

        })

    }

    //注册
    fun registerAccount(phone: String,password: String,uuID:String,userName: String){
        val map = mutableMapOf<String, String>()
        map.put("phone",phone)
        // The key is the lower-case password here, unlike the passWord key the login requests
        // send.
        map.put("password",password)
        map.put("uuID",uuID)
        map.put("userName",userName)
        model.registerAccount(map, object : Observer<BaseResponse>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()){
                    if (t.statusCode==0){
                                mvpView?.registerAccountSuccess()
                    }else if (t.statusCode==1003){
                        mvpView?.registerAccountFailure(t.message)
                    }else{
                        mvpView?.registerAccountFailure()
                    }

                }
            }

            override fun onError(e: Throwable) {
                // A stream error is reported the same way as an unrecognised status code, with no
                // message.
                mvpView?.registerAccountFailure()
            }

        })
    }

}
