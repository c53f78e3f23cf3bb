/*
 * Requests function menus and user home data over Retrofit. Each method passes the service's
 * Observable and the caller's Observer to the inherited setSubscribe.
 */
package com.renrora.daliangbao.activity.home.fragment.functionFragment.model

import com.renrora.daliangbao.core.network.BaseNetWork
import com.renrora.daliangbao.core.network.response.BaseResponse2

import io.reactivex.Observable
import io.reactivex.Observer

import retrofit2.http.GET

class FunctionFragmentModel :BaseNetWork(){
    /**
     * Created once per model from the inherited retrofit instance, so the relative paths below
     * resolve against its base URL.
     */
    val service: NetService = retrofit.create(
        NetService::class.java)
    fun getFunctionWithoutLogin(observer: Observer<BaseResponse2>) {
        setSubscribe(service.functionWithoutLogin, observer)
    }

    fun getFunctionMenus( observer: Observer<BaseResponse2>){
        setSubscribe(service.functionMenus, observer)
    }
    fun getUserMainData( observer: Observer<BaseResponse2>){
        setSubscribe(service.userMainData, observer)
    }

    interface NetService {
        /**
         * Each property's getter is the Retrofit GET method, so every read builds a new request
         * Observable.
         */
        @get:GET("dl-userservice/external/functions/app")
        val functionWithoutLogin: Observable<BaseResponse2>

        @get:GET("dl-userservice/functions/app")
        val functionMenus: Observable<BaseResponse2>
        @get:GET("dl-userservice/users/app/my")
        val userMainData: Observable<BaseResponse2>

    }
}
