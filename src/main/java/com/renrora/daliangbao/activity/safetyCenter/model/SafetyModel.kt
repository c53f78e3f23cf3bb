/*
 * Wraps the user service endpoints for changing the password and account and for getting and
 * checking verification codes. NetService declares the Retrofit calls, and service is built from
 * the inherited retrofit when a SafetyModel is constructed. Each public method passes the call's
 * Observable, together with the caller's Observer, to setSubscribe. Map arguments are sent as
 * query parameters, including on the POST requests.
 */
package com.renrora.daliangbao.activity.safetyCenter.model

import com.renrora.daliangbao.core.network.BaseNetWork
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2

import io.reactivex.Observable
import io.reactivex.Observer

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

class SafetyModel : BaseNetWork() {
    interface NetService {
        @POST("dl-userservice/users/app/my/updatePasswoed")
        fun updataPassword(@QueryMap map: Map<String, String>): Observable<BaseResponse>

        @POST("dl-userservice/users/app/my/updateAccount")
        fun updataAccount(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        @GET("dl-userservice/systems/getMyCode")
        fun getVerfyCode(): Observable<BaseResponse2>

        @POST("dl-userservice/systems/verifyCode")
        fun checkVerfyCode(@QueryMap map: Map<String, String>): Observable<BaseResponse>

        @GET("dl-userservice/systems/getCode")
        fun getVerfyCodeWithPhone(@QueryMap map: Map<String, String>): Observable<BaseResponse2>
    }

    /**
     * Created once for each SafetyModel instance; every wrapper method below uses it.
     */
    val service = retrofit.create(NetService::class.java)

    /**
     * Only builds the request and hands it to setSubscribe; the result reaches the observer
     * through the subscription made there.
     */
    fun updataPassword(@QueryMap map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.updataPassword(map), observer)
    }

    fun updataAccount(@QueryMap map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.updataAccount(map), observer)
    }

    fun getVerfyCode(observer: Observer<BaseResponse2>) {

        setSubscribe(service.getVerfyCode(), observer)
    }

    fun checkVerfyCode(@QueryMap map: Map<String, String>, observer: Observer<BaseResponse>) {

        setSubscribe(service.checkVerfyCode(map), observer)
    }

    fun getVerfyCodeWithPhone(@QueryMap map: Map<String, String>, observer: Observer<BaseResponse2>) {

        setSubscribe(service.getVerfyCodeWithPhone(map), observer)
    }
}
