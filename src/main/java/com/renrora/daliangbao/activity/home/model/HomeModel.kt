/*
 * Builds one Retrofit proxy of NetService per model. Each public method passes the matching
 * Observable and the caller's Observer to setSubscribe from BaseNetWork, so results reach the
 * caller only through that Observer.
 */
package com.renrora.daliangbao.activity.home.model

import com.renrora.daliangbao.core.network.BaseNetWork
import com.renrora.daliangbao.core.network.response.BaseResponse2
import io.reactivex.Observable
import io.reactivex.Observer
import retrofit2.http.GET
import retrofit2.http.QueryMap

class HomeModel : BaseNetWork() {

    val service: NetService = getRetrofit().create(NetService::class.java)

    fun getNewsData(map: Map<String, Int>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getNewsData(map), observer)
    }

    fun checkAppVersion(@QueryMap map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.checkAppVersion(map), observer)
    }

    /**
     * 接口
     */
    interface NetService {

        /**
         * Query parameters come entirely from the map: Int values here, String values for
         * checkAppVersion.
         */
        @GET("dl-userservice/users/app/personalstock/getOrderLog")
        fun getNewsData(@QueryMap map: Map<String, Int>): Observable<BaseResponse2>

        @GET("dljy-userservice/external/getVersion")
        fun checkAppVersion(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

    }
}
