/*
 * Wraps a set of HTTP endpoints for stock-in, stock-out, order, car and depot data so that
 * presenters can call them with an RxJava Observer. The nested NetService interface declares each
 * endpoint for Retrofit, and the inherited retrofit instance builds an implementation of it when
 * the model is constructed. Each wrapper method takes the Observable for its endpoint and hands
 * it, together with the caller's Observer, to the inherited setSubscribe. Callers send request
 * data as a String map, which becomes query parameters or multipart parts depending on the
 * endpoint's annotation. Results reach the caller only through the Observer's callbacks.
 */
package com.renrora.daliangbao.activity.inputFood3.model

import com.renrora.daliangbao.core.network.BaseNetWork
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2

import io.reactivex.Observable
import io.reactivex.Observer

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.QueryMap

class AddFoodModel3 : BaseNetWork() {


    /**
     * Built once for each model instance from the inherited retrofit. Reading a property or
     * calling a function on it returns a new Observable, and the request runs only when that
     * Observable is subscribed.
     */
    val service: NetService = retrofit.create<NetService>(NetService::class.java)

    fun getTimeAndIdentifier(observer: Observer<BaseResponse2>) {
        setSubscribe(service.timeAndIdentifier, observer)
    }

    fun addAndModifyFoodData(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.addAndModifyFoodData(map), observer)
    }

    /**
     * Each map entry becomes a query parameter. An empty map requests the endpoint with no
     * filters.
     */
    fun getTodayFoodData(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getTodayFoodData(map), observer)
    }

    /**
     * Reads the personalnostock depot/depotWeight endpoint through residualWareHouseWeight. The
     * residualWeight property declared for carWeight is not used here.
     */
    fun getResidualWeight(observer: Observer<BaseResponse2>) {
        setSubscribe(service.residualWareHouseWeight, observer)
    }

    fun getHistoryFoodData(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getHistoryFoodData(map), observer)
    }

    /**
     * Sends a DELETE to the orderID path. It shares that path with getFoodDetail, so only the HTTP
     * method tells the two actions apart.
     */
    fun deleteFoodData(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.deleteFoodData(map), observer)
    }

    fun getFoodDetail(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getFoodDetail(map), observer)
    }

    fun addAndModifyOutputFood(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.addAndModifyOutputFood(map), observer)
    }

    /**
     * Goes through cleanWareHouseWeight, so the request is a DELETE on
     * personalnostock/depot/depotWeight with the map as query parameters.
     */
    fun cleanCarWeight(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.cleanWareHouseWeight(map), observer)
    }

    fun getAllCars( observer: Observer<BaseResponse2>) {
        setSubscribe(service.allCars, observer)
    }

    fun cleanOrderRedis(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.cleanOrderRedis(map), observer)
    }

    fun getAllDepot( observer: Observer<BaseResponse2>) {
        setSubscribe(service.getAllDepot(), observer)
    }

    fun getFoodDataList( map: Map<String, String>,observer: Observer<BaseResponse2>) {
        setSubscribe(service.getFoodDataList(map), observer)
    }


    /**
     * Uses the stock-in grainType endpoint. getDepotsWithGrainType2 sends the same kind of map to
     * the stock-out one.
     */
    fun getDepotsWithGrainType( map: Map<String, String>,observer: Observer<BaseResponse2>) {
        setSubscribe(service.getDepotsWithGrainType(map), observer)
    }

    fun getDepotsWithGrainType2( map: Map<String, String>,observer: Observer<BaseResponse2>) {
        setSubscribe(service.getDepotsWithGrainType2(map), observer)
    }

    /**
     * Reads personalstock/depot/depotWeight, which is a different path from the personalnostock
     * one used by getResidualWeight.
     */
    fun getDepotWeight( observer: Observer<BaseResponse2>) {
        setSubscribe(service.depotWeight, observer)
    }

    fun cleanDepotWeight( map: Map<String, String>,observer: Observer<BaseResponse>) {
        setSubscribe(service.cleanDepotWeight(map), observer)
    }

    fun paymentLog( map: Map<String, String>,observer: Observer<BaseResponse2>) {
        setSubscribe(service.paymentLog(map), observer)
    }

    fun getGrainType( map: Map<String, String>,observer: Observer<BaseResponse2>) {
        setSubscribe(service.getGrainType(map), observer)
    }



    interface NetService {

        @get:GET("dl-userservice/users/app/personalnostock/basic")
        val timeAndIdentifier: Observable<BaseResponse2>

        @Multipart
        @POST("dl-userservice/users/app/personalstock/in")
        fun addAndModifyFoodData(@PartMap map: Map<String, String>): Observable<BaseResponse>

        @GET("dl-userservice/users/app/personalnostock")
        fun getTodayFoodData(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        @get:GET("dl-userservice/users/app/personalnostock/depot/depotWeight")
        val residualWareHouseWeight: Observable<BaseResponse2>

        @get:GET("dl-userservice/users/app/personalnostock/carWeight")
        val residualWeight: Observable<BaseResponse2>

        @GET("dl-userservice/users/app/personalnostock/history")
        fun getHistoryFoodData(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        @DELETE("dl-userservice/users/app/personalstock/orderID")
        fun deleteFoodData(@QueryMap map: Map<String, String>): Observable<BaseResponse>

        @GET("dl-userservice/users/app/personalstock/orderID")
        fun getFoodDetail(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        @Multipart
        @POST("dl-userservice/users/app/personalstock/out")
        fun addAndModifyOutputFood(@PartMap map: Map<String, String>): Observable<BaseResponse>

        @DELETE("dl-userservice/users/app/personalnostock/carWeight")
        fun cleanCarWeight(@QueryMap map: Map<String, String>): Observable<BaseResponse>

        @DELETE("dl-userservice/users/app/personalnostock/depot/depotWeight")
        fun cleanWareHouseWeight(@QueryMap map: Map<String, String>): Observable<BaseResponse>

        @get:GET("dl-userservice/users/app/personalstock/cars")
        val allCars: Observable<BaseResponse2>

        @DELETE("dl-userservice/users/app/personalstock/orderRedis")
        fun cleanOrderRedis(@QueryMap map: Map<String, String>): Observable<BaseResponse>

        /**
         * Declared as a function with no parameters, where the other no-argument endpoints use
         * properties. Both forms produce a fresh Observable on each use.
         */
        @GET("dl-userservice/users/app/personalnostock/depot/getAllDepot")
        fun getAllDepot(): Observable<BaseResponse2>

        @GET("dl-userservice/users/app/personalstock")
        fun getFoodDataList( @QueryMap map: Map<String, String>): Observable<BaseResponse2>

        @GET("dl-userservice/users/app/personalstock/in/grainType")
        fun getDepotsWithGrainType( @QueryMap map: Map<String, String>): Observable<BaseResponse2>

        @GET("dl-userservice/users/app/personalstock/out/grainType")
        fun getDepotsWithGrainType2( @QueryMap map: Map<String, String>): Observable<BaseResponse2>

        @get:GET("dl-userservice/users/app/personalstock/depot/depotWeight")
        val depotWeight: Observable<BaseResponse2>

        @DELETE("dl-userservice/users/app/personalstock/depot/depotWeight")
        fun cleanDepotWeight(@QueryMap map: Map<String, String>): Observable<BaseResponse>


        @GET("dl-userservice/users/app/personalstock/paymentLog")
        fun paymentLog( @QueryMap map: Map<String, String>): Observable<BaseResponse2>

        @GET("dl-userservice/users/app/personalstock/depot/depotWeight/grainType")
        fun getGrainType( @QueryMap map: Map<String, String>): Observable<BaseResponse2>

    }
}
