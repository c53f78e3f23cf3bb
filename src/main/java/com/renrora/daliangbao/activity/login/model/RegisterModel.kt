/*
 * Wraps the registration calls: fetching a phone verification code, checking a code and creating
 * the account. Each method builds a Retrofit Observable from the per-instance service and passes
 * it, with the caller's Observer, to the inherited setSubscribe. No call here depends on another,
 * so any ordering is left to the caller.
 */
package com.renrora.daliangbao.activity.login.model

import com.renrora.daliangbao.core.network.BaseNetWork
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import io.reactivex.Observable
import io.reactivex.Observer
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

class RegisterModel : BaseNetWork() {

    interface NetService {
        @GET("dl-userservice/external/getCode")
        fun getVerCode(@QueryMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse2>

        @FormUrlEncoded
        @POST("dl-userservice/external/phoneLogOn")
        fun registerAccount(@FieldMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse>

        @POST("dl-userservice/external/verifyPhoneCode")
        fun verifyCode(@QueryMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse>
    }

    val service: NetService = retrofit.create(NetService::class.java)

    fun getVerCode(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getVerCode(map), observer)
    }

    fun verfyCode(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.verifyCode(map), observer)
    }

    fun registerAccount(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.registerAccount(map), observer)
    }
}
