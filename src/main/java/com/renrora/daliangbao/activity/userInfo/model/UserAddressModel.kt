/*
 * Wraps the address endpoints for listing, adding, deleting and modifying. Each method builds a
 * request through NetService and hands it, together with the caller's observer, to the inherited
 * setSubscribe. List, add and modify share one path and differ only by HTTP method, while delete
 * appends the address id to that path.
 */
package com.renrora.daliangbao.activity.userInfo.model

import com.renrora.daliangbao.core.network.BaseNetWork
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import io.reactivex.Observable
import io.reactivex.Observer
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

class UserAddressModel : BaseNetWork() {
    val service: NetService = getRetrofit().create(NetService::class.java)

    /**
     * Each map entry is appended as a query parameter, so a map of "a" to 1 adds ?a=1 to the URL.
     */
    fun getUserAddress(@QueryMap map: Map<String, Int>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getUserAddress(map), observer)
    }


    /**
     * Even though this is a POST, the map goes into the URL query string rather than the request
     * body.
     */
    fun addUserAddress(@QueryMap map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.addUserAddress(map), observer)
    }

    /**
     * addressID fills the {addressID} path segment, so "42" requests
     * dl-userservice/users/app/my/address/42.
     */
    fun deleteAddress(addressID :String, observer: Observer<BaseResponse>){
        setSubscribe(service.deleteAddress(addressID),observer)
    }

    /**
     * The fields are sent as query parameters of a PUT, the same way addUserAddress sends them
     * with POST.
     */
    fun modifyUserAddress(map:Map<String, String>,observer: Observer<BaseResponse>){
        setSubscribe(service.modifyUserAddress(map),observer)
    }

    interface NetService {

        @GET("dl-userservice/users/app/my/address")
        fun getUserAddress(@QueryMap map: Map<String, Int>): Observable<BaseResponse2>

        @POST("dl-userservice/users/app/my/address")
        fun addUserAddress(@QueryMap map: Map<String, String>): Observable<BaseResponse>

        @DELETE("dl-userservice/users/app/my/address/{addressID}")
        fun deleteAddress(@Path("addressID")addressID: String): Observable<BaseResponse>

        @PUT("dl-userservice/users/app/my/address")
        fun modifyUserAddress(@QueryMap map:Map<String,String>):Observable<BaseResponse>
    }
}
