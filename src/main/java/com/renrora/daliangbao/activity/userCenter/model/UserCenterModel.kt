/*
 * Wraps two GET endpoints that return BaseResponse2, a user summary and a user detail. A Retrofit
 * proxy of NetService is created once when the model is built. Each public method passes the
 * matching Observable and the caller's observer to setSubscribe.
 */
package com.renrora.daliangbao.activity.userCenter.model

import com.renrora.daliangbao.core.network.BaseNetWork
import com.renrora.daliangbao.core.network.response.BaseResponse2

import io.reactivex.Observable
import io.reactivex.Observer

import retrofit2.http.GET

class UserCenterModel : BaseNetWork() {
    val service: NetService = getRetrofit().create(NetService::class.java)

    fun getUserMainData(observer: Observer<BaseResponse2>) {
        setSubscribe(service.getUserMainData(), observer)
    }

    fun getUserData(observer: Observer<BaseResponse2>) {
        setSubscribe(service.getUserData(), observer)
    }

    interface NetService {
        @GET("dl-userservice/users/app/my")
        fun getUserMainData(): Observable<BaseResponse2>

        @GET("dl-userservice/users/app/my/detail")
        fun getUserData(): Observable<BaseResponse2>
    }
}
