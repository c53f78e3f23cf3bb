/*
 * Declares the Retrofit endpoints of the user-service opinion API and wraps each one so that
 * callers pass an Observer instead of handling the Observable themselves. The service proxy is
 * built once in init from getRetrofit(), and every wrapper passes that proxy's Observable together
 * with the caller's Observer to the inherited setSubscribe. Results and errors reach callers only
 * through the Observer they supply.
 */
package com.renrora.daliangbao.activity.settings.model

import com.renrora.daliangbao.core.network.BaseNetWork
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import io.reactivex.Observable
import io.reactivex.Observer
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

class FeedBackModel : BaseNetWork() {



    /**
     * The opinion path is shared by the list GET and the submit POST. The list, upload and detail
     * calls decode into BaseResponse2, while submit and state change decode into BaseResponse.
     */
    interface NetService{

        //获取意见反馈
        @GET("dl-userservice/users/app/my/opinion")
        fun getFeeds(@QueryMap map: MutableMap<String,Int>):Observable<BaseResponse2>

        //上传图片
        @Multipart
        @POST("dl-userservice/users/app/my/uploadimgfile")
        fun commitPicture( @Part file:MultipartBody.Part ):Observable<BaseResponse2>

        //提交意见
        @POST("dl-userservice/users/app/my/opinion")
        fun addFeed(@QueryMap map: MutableMap<String,String>):Observable<BaseResponse>

        //获取意见反馈详情
        @GET("dl-userservice/users/app/my/opinion/{opinionID}")
        fun getFeedDetail( @QueryMap map: MutableMap<String,String>,@Path("opinionID") opinionID:String ):Observable<BaseResponse2>

        //修改状态
        @Multipart
        @POST("dl-userservice/users/app/my/opinion/{opinionID}")
        fun modifyState( @PartMap map: MutableMap<String,String>,@Path("opinionID") opinionID:String ):Observable<BaseResponse>

    }

    val service:NetService

    /**
     * The proxy must exist before any wrapper runs, so it is created at construction.
     */
    init {
        service=getRetrofit().create(NetService::class.java)
    }


    /**
     * The Retrofit annotations on these wrapper parameters are only markers, because Retrofit
     * reads the interface alone. Each value is forwarded unchanged to the matching service method.
     */
    fun getFeeds(@QueryMap map: MutableMap<String,Int>,observer: Observer<BaseResponse2>){
        setSubscribe(service.getFeeds(map),observer)
    }


    fun commitPicture(@Part part:MultipartBody.Part,observer: Observer<BaseResponse2>){
        setSubscribe(service.commitPicture(part),observer)
    }

    fun addFeed(@QueryMap map: MutableMap<String,String>,observer: Observer<BaseResponse>){
        setSubscribe(service.addFeed(map),observer)
    }


    /**
     * The map becomes query parameters, and opinionID separately fills the path segment.
     */
    fun getFeedDetail(@QueryMap map: MutableMap<String,String>,@Path("opinionID") opinionID:String,observer: Observer<BaseResponse2>){
        setSubscribe(service.getFeedDetail(map,opinionID),observer)
    }

    fun modifyState(@PartMap map: MutableMap<String,String>,@Path("opinionID") opinionID:String,observer: Observer<BaseResponse>){
        setSubscribe(service.modifyState(map,opinionID),observer)
    }

}
