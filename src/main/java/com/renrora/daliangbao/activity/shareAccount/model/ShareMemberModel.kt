/*
 * Declares the Retrofit endpoints of the user service for organization membership, customer lookup
 * by phone and subaccounts, and wraps each one in a method that takes the caller's Observer. Each
 * wrapper builds the endpoint's Observable from the one service proxy and passes it, with that
 * Observer, to setSubscribe from BaseNetWork, so results reach the caller only through the
 * Observer callbacks. Every GET endpoint returns BaseResponse2, while every POST, PUT and DELETE
 * endpoint returns BaseResponse. The model keeps no state besides the service proxy, so its calls
 * need no particular order.
 */
package com.renrora.daliangbao.activity.shareAccount.model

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
import retrofit2.http.Path
import retrofit2.http.QueryMap

class ShareMemberModel : BaseNetWork() {
    /**
     * Created once per model instance from BaseNetWork's Retrofit; the endpoint paths below are
     * relative, so they resolve against whatever base URL that Retrofit carries.
     */
    val service: NetService = getRetrofit().create(NetService::class.java)
    interface NetService {
        @GET("dl-userservice/users/app/customer/phone")
        fun getCustomerWithPhone(@QueryMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse2>

        @GET("dl-userservice/orgs/app")
        fun getOrgMembers(): Observable<BaseResponse2>

        @GET("dl-userservice/orgs/app/{orgID}")
        fun getOrgDetail(@Path("orgID") orgID: String): Observable<BaseResponse2>
        // Sent as multipart form data, so each map entry becomes its own text part named by its
        // key.
        @Multipart
        @POST("dl-userservice/orgs/app")
        fun modifyOrgDetail(@PartMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse>
        @GET("dl-userservice/orgs/app/phone")
        fun searchMemberWithPhone(@QueryMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse2>
        // The user ID goes into the URL path, and this POST sends no body.
        @POST("dl-userservice/orgs/app/add/{userID}")
        fun addUserToAccount(@Path("userID") userID: String): Observable<BaseResponse>
        @GET("dl-userservice/orgs/app/customers")
        fun getCustomerList(): Observable<BaseResponse2>
        @DELETE("dl-userservice/orgs/app/delete/{userID}")
        fun exitOrg(@Path("userID") userID: String): Observable<BaseResponse>
        @Multipart
        @POST("dl-userservice/users/app/createSubaccounts")
        fun createSubaccounts(@PartMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse>
        @GET("dl-userservice/users/app/getListSubaccounts")
        fun getListSubaccounts(@QueryMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse2>
        // Unlike the multipart creation call, the update sends its fields as URL query parameters
        // with no request body; the delete below does the same.
        @PUT("dl-userservice/users/app/updateSubaccounts")
        fun updateSubaccounts(@QueryMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse>
        @DELETE("dl-userservice/users/app/deleteSubaccounts")
        fun deleteSubaccounts(@QueryMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse>
    }
    /**
     * Each wrapper passes its map through without checking it, so an empty map sends the request
     * without those parameters.
     */
    fun getCustomerWithPhone(map:MutableMap<String,String>,observer: Observer<BaseResponse2>){
        setSubscribe(service.getCustomerWithPhone(map),observer)
    }
    fun getOrgMembers(observer: Observer<BaseResponse2>){
        setSubscribe(service.getOrgMembers(),observer)
    }
    fun getOrgDetail(orgID:String,observer: Observer<BaseResponse2>){
        setSubscribe(service.getOrgDetail(orgID),observer)
    }
    fun modifyOrgDetail(map:MutableMap<String,String>,observer: Observer<BaseResponse>){
        setSubscribe(service.modifyOrgDetail(map),observer)
    }
    fun searchMemberWithPhone(map:MutableMap<String,String>,observer: Observer<BaseResponse2>){
        setSubscribe(service.searchMemberWithPhone(map),observer)
    }
    fun addUserToAccount(userID:String,observer: Observer<BaseResponse>){
        setSubscribe(service.addUserToAccount(userID),observer)
    }
    fun getCustomerList(observer: Observer<BaseResponse2>){
        setSubscribe(service.getCustomerList(),observer)
    }
    fun exitOrg(userID:String,observer: Observer<BaseResponse>){
        setSubscribe(service.exitOrg(userID),observer)
    }
    fun createSubaccounts(map:MutableMap<String,String>,observer: Observer<BaseResponse>){
        setSubscribe(service.createSubaccounts(map),observer)
    }
    fun getListSubaccounts(map:MutableMap<String,String>,observer: Observer<BaseResponse2>){
        setSubscribe(service.getListSubaccounts(map),observer)
    }
    fun updateSubaccounts(map:MutableMap<String,String>,observer: Observer<BaseResponse>){
        setSubscribe(service.updateSubaccounts(map),observer)
    }
    fun deleteSubaccounts(map:MutableMap<String,String>,observer: Observer<BaseResponse>){
        setSubscribe(service.deleteSubaccounts(map),observer)
    }
}
