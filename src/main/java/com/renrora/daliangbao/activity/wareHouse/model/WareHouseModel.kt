/*
 * Gives warehouse and sub-warehouse (depot) screens one call per backend endpoint, from listing
 * and detail reads to add, edit and delete. Each public method takes an Observable from the
 * Retrofit-generated NetService and hands it, with the caller's Observer, to the inherited
 * setSubscribe, so results reach the caller through that Observer. Reads report BaseResponse2 and
 * writes report BaseResponse. The caller's String map becomes query parameters for GET, PUT and
 * DELETE calls and multipart form parts for POST calls.
 */
package com.renrora.daliangbao.activity.wareHouse.model

import com.renrora.daliangbao.core.network.BaseNetWork
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import io.reactivex.Observable
import io.reactivex.Observer
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.PartMap
import retrofit2.http.QueryMap

class WareHouseModel : BaseNetWork() {

    val service: NetService

    init {
        // Kotlin runs the superclass constructor before this init block, so the inherited retrofit
        // must already be usable here; the service is created once and shared by every call.
        service = retrofit.create(NetService::class.java)
    }

    fun getWareHouseData(observer: Observer<BaseResponse2>) {
        setSubscribe(service.getWareHouseData(), observer)
    }

    /**
     * Each map entry becomes a query parameter of the getSubDepotList request.
     */
    fun getWareHouseItemData(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getWareHouseItemData(map), observer)
    }

    fun getWareHouseDetail(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getWareHouseDetail(map), observer)
    }

    /**
     * The map is posted as multipart parts to the personalnostock addDepot path, which differs
     * from the path used by addDepot below.
     */
    fun addWareHouse(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.addWareHouse(map), observer)
    }

    fun deleteWareHouse(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.deleteWareHouse(map), observer)
    }


    /**
     * This sends a multipart POST to the updateDept path, while editWareHouse posts to
     * updateDepot.
     */
    fun mutifyWareHouse(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.mutifyWareHouse(map), observer)
    }

    fun getWareHouseListData(observer: Observer<BaseResponse2>) {
        setSubscribe(service.getWareHouseListData(), observer)
    }

    fun addDepot(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.addDepot(map), observer)
    }

    fun editWareHouse(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.editWareHouse(map), observer)
    }

    fun addDepotItem(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.addDepotItem(map), observer)
    }

    /**
     * This is a PUT whose data goes only in the query string; no request body is sent.
     */
    fun editDepotItem(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.editDepotItem(map), observer)
    }

    fun deleteDepotItem(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.deleteDepotItem(map), observer)
    }

    /**
     * Retrofit builds the implementation from these annotations, and each relative path is
     * resolved against the base URL of the inherited retrofit.
     */
    interface NetService {

        @GET("dl-userservice/users/app/listDepot")
        fun getWareHouseListData(): Observable<BaseResponse2>

        @GET("dl-userservice/users/app/personalnostock/depot")
        fun getWareHouseData(): Observable<BaseResponse2>

        @GET("dl-userservice/users/app/personalnostock/depot/getSubDepotList")
        fun getWareHouseItemData(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        @GET("dl-userservice/users/app/personalnostock/depot/getDepotDetail")
        fun getWareHouseDetail(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        @Multipart
        @POST("dl-userservice/users/app/personalnostock/depot/addDepot")
        fun addWareHouse(@PartMap map: Map<String, String>): Observable<BaseResponse>


        @Multipart
        @POST("dl-userservice/users/app/addDepot")
        fun addDepot(@PartMap partMap: Map<String, String>): Observable<BaseResponse>


        @Multipart
        @POST("dl-userservice/users/app/updateDepot")
        fun editWareHouse(@PartMap partMap: Map<String, String>): Observable<BaseResponse>

        // 子仓库数量添加
        @Multipart
        @POST("dl-userservice/users/app/addDepotNum")
        fun addDepotItem(@PartMap partMap: Map<String, String>): Observable<BaseResponse>

        /**
         * Unlike the POST endpoints, this request and the DELETE calls below carry their map as
         * query parameters instead of multipart parts.
         */
        @PUT("dl-userservice/users/app/updateDepotNum")
        fun editDepotItem(@QueryMap partMap: Map<String, String>): Observable<BaseResponse>

        @DELETE("dl-userservice/users/app/deleteDepotNum")
        fun deleteDepotItem(@QueryMap partMap: Map<String, String>): Observable<BaseResponse>


        /**
         * The keys the server uses to pick the warehouse to delete come only from the caller's
         * map.
         */
        @DELETE("dl-userservice/users/app/personalnostock/depot/deleteDepot")
        fun deleteWareHouse(@QueryMap map: Map<String, String>): Observable<BaseResponse>


        @Multipart
        @POST("dl-userservice/users/app/personalnostock/depot/updateDept")
        fun mutifyWareHouse(@PartMap partMap: Map<String, String>): Observable<BaseResponse>


    }
}
