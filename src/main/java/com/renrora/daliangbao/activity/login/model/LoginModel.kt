/*
 * Collects the user-service calls used around login: password login, code login, fetching a code
 * for the bound phone, loading the profile, and saving name or warehouse data. Each wrapper takes
 * the Observable from the service, which is created once per instance from the inherited retrofit.
 * It then passes that Observable, with the caller's Observer, to setSubscribe. The presenters in
 * this package call these wrappers and read statusCode from the response.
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
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.QueryMap

class LoginModel : BaseNetWork() {

    /**
     * goLogin and goLogin2 post the same form to the same login path and differ only in the
     * response type it is parsed into: BaseResponse or BaseResponse2. loginWithCode is a POST, but
     * its map still goes into the URL query string rather than the body.
     */
    interface NetService {

        //登陆
        @FormUrlEncoded
        @POST("dl-userservice/external/login")
        fun goLogin(@FieldMap map: MutableMap<String, @JvmSuppressWildcards String>): Observable<BaseResponse>

        //登陆
        @FormUrlEncoded
        @POST("dl-userservice/external/login")
        fun goLogin2(@FieldMap map: MutableMap<String, @JvmSuppressWildcards String>): Observable<BaseResponse2>

        //获取绑定手机的验证码
        @GET("dl-userservice/external/getAccountCode")
        fun getVerCodeWithAccount(@QueryMap map: MutableMap<String, @JvmSuppressWildcards String>): Observable<BaseResponse>

        //验证码登陆
        @POST("dl-userservice/external/phoneLogin")
        fun loginWithCode(@QueryMap map: MutableMap<String, @JvmSuppressWildcards String>): Observable<BaseResponse>

        //获取个人资料
        @GET("dl-userservice/users/app/my/detail")
        fun getUserData(): Observable<BaseResponse2>


        /**
         * Multipart: each map entry is sent as its own part, here the user name and warehouse
         * state built by ImproveUserDataPresent.
         */
        @Multipart
        @POST("dl-userservice/users/app/addNameDepot")
        fun addNameDepot(@PartMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse>

        /**
         * Also multipart: each of the nine warehouse fields built by
         * ImproveWareHousePresent.addDepot becomes one part.
         */
        @Multipart
        @POST("dl-userservice/users/app/addDepot")
        fun addDepot(@PartMap map: Map<String, @JvmSuppressWildcards String>): Observable<BaseResponse>
    }

    val service: NetService = retrofit.create(NetService::class.java)

    fun goLogin(@QueryMap map: MutableMap<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.goLogin(map), observer)
    }

    fun goLogin2(@QueryMap map: MutableMap<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.goLogin2(map), observer)
    }

    fun getVerCodeWithAccount(@QueryMap map: MutableMap<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.getVerCodeWithAccount(map), observer)
    }


    fun loginWithCode(@QueryMap map: MutableMap<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.loginWithCode(map), observer)
    }


    fun getUserData(observer: Observer<BaseResponse2>) {
        setSubscribe(service.getUserData(), observer)
    }

    fun addNameDepot(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.addNameDepot(map), observer)
    }

    fun addDepot(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.addDepot(map), observer)
    }
}
