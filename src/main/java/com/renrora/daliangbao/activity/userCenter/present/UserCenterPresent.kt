/*
 * Fetches the user summary or detail through UserCenterModel and turns each BaseResponse2 into a
 * view callback. Both requests follow one rule: statusCode 0 converts message into a UserDataBean
 * for getUserMainDataSuccess, 1001 or 1002 calls goLogin, and any other code or a stream error
 * reaches getUserMainDataFail. Callbacks run only while a view is attached, and each subscription
 * goes to addDisposable.
 */
package com.renrora.daliangbao.activity.userCenter.present

import com.renrora.daliangbao.activity.userCenter.model.UserCenterModel
import com.renrora.daliangbao.activity.userCenter.view.UserCenterView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UserCenterPresent:BasePresenter<UserCenterView>() {

    /**
     * One model instance serves both requests for this presenter's lifetime.
     */
    private val model = UserCenterModel()

    //获取个人信息摘要
    fun getUserMainData(){

        model.getUserMainData(object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                //加载前判断view是不是空的
                if (isViewAttached()){
                    if (t.statusCode == 0){
                        val gson = Gson()
                        // message is serialized back to JSON and parsed again, so whatever Gson
                        // produced for it is read as a UserDataBean.
                        val data = gson.fromJson(gson.toJson(t.message), UserDataBean::class.java)
                        view.getUserMainDataSuccess(data)
                    }else if (t.statusCode == 1001||t.statusCode == 1002){
                        view.goLogin()
                    }else{
                        // Any other code, say 500, reports failure with an empty message.
                        view.getUserMainDataFail("")
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()){
                    // A Throwable with no message yields the string "null" here.
                    view.getUserMainDataFail(e.message.toString())
                }
            }
        })
    }

    //获取个人信息
    fun getUserData(){

        model.getUserData(object : Observer<BaseResponse2>{
            override fun onNext(t: BaseResponse2) {
                if (isViewAttached()){
                    if (t.statusCode == 0){
                        val gson = Gson()
                        val data = gson.fromJson(gson.toJson(t.message), UserDataBean::class.java)
                        view.getUserMainDataSuccess(data)
                    }else if (t.statusCode == 1001||t.statusCode == 1002){
                        view.goLogin()
                    }else{
                        // Unlike the summary request, this one passes the message text to the view.
                        view.getUserMainDataFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()){
                    view.getUserMainDataFail(e.message.toString())
                }

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onComplete() {

            }
        })
    }
}
