/*
 * Wraps three user-profile endpoints. NetService describes the requests, and service is created
 * once from the inherited getRetrofit(). Each public method builds the Observable and passes it,
 * together with the caller's observer, to the inherited setSubscribe.
 */
package com.renrora.daliangbao.activity.userInfo.model

import com.renrora.daliangbao.core.network.BaseNetWork
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import io.reactivex.Observable
import io.reactivex.Observer
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap

class EditUserInfoModel : BaseNetWork() {

    val service: NetService = getRetrofit().create(NetService::class.java)


    /**
     * The part is sent as the only part of a multipart POST to the head-photo path.
     */
    fun upLoadUserHeadView(@Part part: MultipartBody.Part, observer: Observer<BaseResponse>) {
        setSubscribe(service.upLoadUserHeadView(part), observer)
    }

    /**
     * Each map entry becomes one named text part of a multipart PUT.
     */
    fun upLoadUserInfo(@PartMap map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.upLoadUserInfo(map), observer)
    }

    /**
     * This reads the same detail path that upLoadUserInfo writes to, but uses GET and expects a
     * BaseResponse2 result.
     */
    fun getUserData(observer: Observer<BaseResponse2>) {
        setSubscribe(service.getUserData(), observer)
    }

    interface NetService {
        @Multipart
        @POST("dl-userservice/users/app/my/headphoto")
        fun upLoadUserHeadView(@Part file: MultipartBody.Part): Observable<BaseResponse>

        @Multipart
        @PUT("dl-userservice/users/app/my/detail")
        fun upLoadUserInfo(@PartMap map: Map<String, String>): Observable<BaseResponse>

        @GET("dl-userservice/users/app/my/detail")
        fun getUserData(): Observable<BaseResponse2>
    }


}
