/*
 * Runs the account reset screen by turning view requests into SafetyModel calls and sending each
 * reply back to ResetAccountView. Each request method builds a string map of form fields and
 * passes it, with an anonymous RxJava Observer, to the matching model method; the subscription
 * goes to addDisposable. Replies are read in onNext by statusCode: 0 calls the success callback,
 * 1001 or 1002 calls goLogin, and any other code calls the failure callback. Every callback first
 * checks isViewAttached, so a reply that arrives after the view is gone is dropped.
 */
package com.renrora.daliangbao.activity.safetyCenter.present

import com.renrora.daliangbao.activity.safetyCenter.model.SafetyModel
import com.renrora.daliangbao.activity.safetyCenter.view.ResetAccountView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.VerfyCodeBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ResetAccountPresent : BasePresenter<ResetAccountView>() {

    /**
     * This single SafetyModel is shared by all four requests, and the presenter keeps no other
     * state.
     */
    private val model = SafetyModel()

    /**
     * 获取验证码
     */
    fun getVerfyCode(){
        // Requests a code without sending any parameters, unlike getVerfyCodeWithPhone, which
        // sends the phone number.
        model.getVerfyCode(object : Observer<BaseResponse2>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                // The subscription is handed to addDisposable from BasePresenter, which is the
                // only place this presenter keeps it.
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                // When the view is detached the whole reply is skipped, so no view method runs for
                // a late response.
                if (isViewAttached()) {
                    if (t.statusCode == 0){
                        val message = t.message
                        val gson = Gson()
                        // The untyped message is serialized back to JSON and parsed as
                        // VerfyCodeBean to get a typed bean, and Gson leaves unset any bean field
                        // that is absent from the message.
                        val json = gson.toJson(message)
                        val bean = gson.fromJson(json, VerfyCodeBean::class.java)
                        view.getVerfyCodeSuccess(bean)
                    }else if (t.statusCode == 1001 || t.statusCode == 1002){
                        view.goLogin()
                    }else{
                        // For any other non-zero code the view gets the message text, and a null
                        // message arrives as the string "null" through toString.
                        view.getVerfyCodeFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()){
                    // Network and parsing errors end here, and if e.message is null the view
                    // receives the string "null".
                    view.getVerfyCodeFail(e.message.toString())
                }
            }
        })
    }

    /**
     * 获取短信验证码
     */
    fun getVerfyCodeWithPhone(phone: String){
        // The body holds a single phone entry, and the reply is handled exactly as in
        // getVerfyCode.
        val map = mutableMapOf<String,String>()
        map["phone"] = phone
        model.getVerfyCodeWithPhone(map,object : Observer<BaseResponse2>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached()) {
                    if (t.statusCode == 0){
                        val message = t.message
                        val gson = Gson()
                        val json = gson.toJson(message)
                        val bean = gson.fromJson(json, VerfyCodeBean::class.java)
                        view.getVerfyCodeSuccess(bean)
                    }else if (t.statusCode == 1001 || t.statusCode == 1002){
                        view.goLogin()
                    }else{
                        view.getVerfyCodeFail(t.message.toString())
                    }
                }
            }
            override fun onError(e: Throwable) {
                if (isViewAttached()){
                    view.getVerfyCodeFail(e.message.toString())
                }
            }
        })
    }

    /**
     * 校验验证码
     */
    fun checkVerfyCode(phone:String,code:String){
        val map = mutableMapOf<String,String>()
        map["phone"] = phone
        map["code"] = code
        // This call uses BaseResponse rather than BaseResponse2, and on success it passes message
        // straight to checkCodeSuccess with no Gson conversion.
        model.checkVerfyCode(map,object : Observer<BaseResponse>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()){
                    if (t.statusCode == 0){
                        view.checkCodeSuccess(t.message)
                    }else if (t.statusCode == 1001 || t.statusCode == 1002){
                        view.goLogin()
                    }else{
                        // The failure callback carries no text, so the reason given in the
                        // response never reaches the view.
                        view.checkCodeFail()
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()){
                    // A transport error is reported the same way as a rejected code, with no
                    // message.
                    view.checkCodeFail()
                }
            }
        })
    }

    /**
     * 重设账号
     */
    fun updataAccount(phone:String,code:String,uuID:String){
        val map = mutableMapOf<String,String>()
        map["phone"] = phone
        map["code"] = code
        // The key is spelled uuID, the same key ResetPasswordPresent uses for its uuid parameter.
        map["uuID"] = uuID
        model.updataAccount(map,object : Observer<BaseResponse2>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached()) {
                    if (t.statusCode == 0){
                        view.upDataAccountSuccess()
                    }else if (t.statusCode == 1001 || t.statusCode == 1002){
                        view.goLogin()
                    }else{
                        // A rejected reset shows the response message as text, which becomes
                        // "null" if the message is missing.
                        view.upDataAccountFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    view.upDataAccountFail(e.message.toString())
                }
            }

        })
    }
}
