/*
 * Wraps ten GET endpoints of the user service's personal stock reports in one Retrofit interface.
 * Each endpoint is exposed as a method that pairs the request with a caller's RxJava observer. A
 * presenter builds a map of query parameters and calls the matching method here. That method
 * creates the Observable through service and passes it, with the observer, to setSubscribe
 * inherited from BaseNetWork. Every endpoint answers with the same BaseResponse2 envelope, so
 * decoding the payload is left to the observer, and the class keeps no state besides service.
 */
package com.renrora.daliangbao.activity.reportRorm.model

import com.renrora.daliangbao.core.network.BaseNetWork
import com.renrora.daliangbao.core.network.response.BaseResponse2
import io.reactivex.Observable
import io.reactivex.Observer
import retrofit2.http.GET
import retrofit2.http.QueryMap

class ReportFormModel : BaseNetWork() {

    interface NetService {

        /**
         * 获取出入金
         */
        @GET("dl-userservice/users/app/personalstock/getCash")
        fun getCashListData(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        /**
         * 往来账目
         */
        @GET("dl-userservice/users/app/personalstock/getCurrentAccounts")
        fun getCurrentAccounts(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        /**
         * 品种重量
         */
        @GET("dl-userservice/users/app/personalstock/getWeightByGraintype")
        fun getWeightByGraintype(): Observable<BaseResponse2>

        /**
         * 仓库重量
         */
        @GET("dl-userservice/users/app/personalstock/getWeightByDepot")
        fun getWeightByDepot(): Observable<BaseResponse2>

        /**
         * 仓库重量详情
         */
        @GET("dl-userservice/users/app/personalstock/getWeightDetailByDepotID")
        fun getWeightDetailByDepotID(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        /**
         * 品种重量详情
         */
        @GET("dl-userservice/users/app/personalstock/getWeightDetailByGrainType")
        fun getWeightDetailByGrainType(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        /**
         * 品种综合占比
         */
        @GET("dl-userservice/users/app/personalstock/getWeightRanking")
        fun getWeightRanking(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        /**
         * 自产粮头
         */
        @GET("dl-userservice/users/app/personalstock/getProducedGrain")
        fun getSelfProduceGrain(): Observable<BaseResponse2>

        /**
         * 自产粮头详情
         */
        @GET("dl-userservice/users/app/personalstock/getProducedByGrainTypeNum")
        fun getSelfProduceGrainDetail(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        /**
         * 自产粮头单价
         */
        @GET("dl-userservice/users/app/personalstock/getProducedByGrainTypePrice")
        fun getProducedByGrainTypePrice(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

    }

    /**
     * Built once per ReportFormModel instance from the inherited retrofit, so every presenter that
     * creates its own model also creates its own service proxy.
     */
    val service: NetService = retrofit.create(NetService::class.java)


    /**
     * Each method below only builds the request Observable and hands it to setSubscribe. The map
     * passes through unchanged, so its key names must match what the endpoint expects, such as the
     * type, customerID, startDate and endDate keys the presenters put in.
     */
    fun getCashListData(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getCashListData(map), observer)
    }

    fun getCurrentAccounts(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getCurrentAccounts(map), observer)
    }

    /**
     * Takes no parameters, so this endpoint receives no query string from the call.
     */
    fun getWeightByGraintype(observer: Observer<BaseResponse2>) {
        setSubscribe(service.getWeightByGraintype(), observer)
    }

    fun getWeightByDepot(observer: Observer<BaseResponse2>) {
        setSubscribe(service.getWeightByDepot(), observer)
    }

    fun getWeightDetailByDepotID(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getWeightDetailByDepotID(map), observer)
    }

    fun getWeightDetailByGrainType(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getWeightDetailByGrainType(map), observer)
    }

    fun getWeightRanking(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getWeightRanking(map), observer)
    }

    fun getSelfProduceGrain(observer: Observer<BaseResponse2>) {
        setSubscribe(service.getSelfProduceGrain(), observer)
    }

    fun getSelfProduceGrainDetail(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getSelfProduceGrainDetail(map), observer)
    }

    fun getProducedByGrainTypePrice(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getProducedByGrainTypePrice(map), observer)
    }


}
