/*
 * Runs the password reset screen: it asks SafetyModel for a code, checks a phone and code pair,
 * and submits the new password, reporting each outcome to ResetPasswordView. Every request uses an
 * anonymous Observer whose Disposable goes to addDisposable, and every callback is skipped when
 * isViewAttached is false. All three methods sort replies by statusCode in the same way: 0 means
 * success, 1001 or 1002 calls goLogin, and anything else calls the failure callback.
 */
package com.renrora.daliangbao.activity.safetyCenter.present

import com.renrora.daliangbao.activity.safetyCenter.model.SafetyModel
import com.renrora.daliangbao.activity.safetyCenter.view.ResetPasswordView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.VerfyCodeBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ResetPasswordPresent : BasePresenter<ResetPasswordView>() {

    /**
     * This model is public, unlike the private model in ResetAccountPresent, so code outside the
     * class can reach the same SafetyModel.
     */
    val model = SafetyModel()

    /**
     * 重设密码
     */
    fun updataPassword(password:String,code:String,uuid:String){
        // The body carries password, code and the uuID key, and no phone number is sent with the
        // new password.
        val map = mutableMapOf<String,String>()
        map["password"] = password
        map["code"] = code
        map["uuID"] = uuid
        model.updataPassword(map,object : Observer<BaseResponse>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()){
                    if (t.statusCode == 0){
                        view.resetPassSuccess()
                    }else if (t.statusCode == 1001 || t.statusCode == 1002){
                        view.goLogin()
                    }else{
                        // Unlike the other failure paths, message is passed to the view without
                        // toString.
                        view.resetPassFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()){
                    // Errors become failure text, and a null e.message arrives as the string
                    // "null".
                    view.resetPassFail(e.message.toString())
                }
            }
        })
    }

    /**
     * Code request and reply handling are the same as in ResetAccountPresent.getVerfyCode,
     * including the Gson round trip into VerfyCodeBean.
     */
    fun getVerfyCode(){
        model.getVerfyCode(object : Observer<BaseResponse2>{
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
        model.checkVerfyCode(map,object : Observer<BaseResponse>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()){
                    if (t.statusCode == 0){
                        // A successful check hands message to checkCodeSuccess without converting
                        // it.
                        view.checkCodeSuccess(t.message)
                    }else if (t.statusCode == 1001 || t.statusCode == 1002){
                        view.goLogin()
                    }else{
                        view.checkCodeFail()
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()){
                    // Errors and rejected codes both end in checkCodeFail, with no detail given.
                    view.checkCodeFail()
                }
            }
        })
    }




}
