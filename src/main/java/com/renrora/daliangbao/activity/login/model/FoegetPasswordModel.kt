/*
 * Wraps the two user-service calls for resetting a password: a GET that asks for a verification
 * code and a form-encoded POST that submits the new password. Each public method builds the
 * Retrofit Observable from the per-instance service and passes it, with the caller's Observer, to
 * the inherited setSubscribe. The caller then receives the parsed response.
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

/**
 * @description: 重设密码
 **/
class FoegetPasswordModel : BaseNetWork() {

    interface NetService {
        @GET("dl-userservice/external/getCode")
        fun getVerCode(@QueryMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse2>

        @FormUrlEncoded
        @POST("dl-userservice/external/updatePhonePasswoed")
        fun reSetPassword(@FieldMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse>
    }

    val service: NetService = retrofit.create(NetService::class.java)


    fun getVerCode(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getVerCode(map), observer)
    }

    fun reSetPassword(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.reSetPassword(map), observer)
    }
}
