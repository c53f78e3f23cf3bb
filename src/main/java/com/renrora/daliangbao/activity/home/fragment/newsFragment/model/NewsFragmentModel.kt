/*
 * Wraps the news-related HTTP endpoints: NetService declares them for Retrofit, and each public
 * method builds the matching Observable and passes it, with the caller's Observer, to the
 * inherited setSubscribe. Reads such as banners, article lists, details, comments and collections
 * report through BaseResponse2. The collection/thumb-up update and comment posting report through
 * BaseResponse. Query and form values arrive as plain string maps and are sent unchanged.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment.model

import com.renrora.daliangbao.core.network.BaseNetWork
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2

import io.reactivex.Observable
import io.reactivex.Observer

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

class NewsFragmentModel: BaseNetWork() {
    /**
     * Built once per model instance from the inherited retrofit and shared by every call below.
     */
    val service:NetService = retrofit.create(NetService::class.java)

    fun getBannerData(observer: Observer<BaseResponse2>){
        setSubscribe(service.getBannerData(),observer)
    }

    fun getNewsListData(map: Map<String,String>,observer: Observer<BaseResponse2>){
        setSubscribe(service.getNewsListData(map),observer)
    }

    fun getArticleDetail(articleID:String,observer: Observer<BaseResponse2>){
        setSubscribe(service.getArticleDetail(articleID),observer)
    }

    fun getArticleDetailWithLogin(articleID: String,observer: Observer<BaseResponse2>){
        setSubscribe(service.getArticleDetailWithLogin(articleID),observer)
    }

    fun collectionAndThumbUp(map: Map<String,String>,observer: Observer<BaseResponse>){
        setSubscribe(service.collectionAndThumbUp(map),observer)
    }

    fun getCommentData(articleID: String,map: Map<String,String>,observer: Observer<BaseResponse2>){
        setSubscribe(service.getCommentData(articleID,map),observer)
    }

    fun addCommentData(map: Map<String,String>,observer: Observer<BaseResponse>){
        setSubscribe(service.addCommentData(map),observer)
    }

    fun getCollectionData(map: Map<String,String>,observer: Observer<BaseResponse2>){
        setSubscribe(service.getCollectionData(map),observer)
    }

    /**
     * Paths that start with "/" resolve from the host root and ignore any path part of the base
     * URL; the other paths are appended to that base path.
     */
    interface NetService{
        @GET("dl-userservice/systems/banners")
        fun getBannerData():Observable<BaseResponse2>

        @GET("dl-userservice/systems/articlesList")
        fun getNewsListData(@QueryMap map: Map<String,String>):Observable<BaseResponse2>

        @GET("dl-userservice/external/articleDetail/{articleID}")
        fun getArticleDetail(@Path("articleID")articleID:String):Observable<BaseResponse2>

        @GET("/dl-userservice/information/articleDetail/{articleID}")
        fun getArticleDetailWithLogin(@Path("articleID")articleID:String):Observable<BaseResponse2>

        /**
         * Each map entry is sent as its own multipart part, named by its key.
         */
        @Multipart
        @POST("dl-userservice/information/updateCollection")
        fun collectionAndThumbUp(@PartMap map: Map<String,String>):Observable<BaseResponse>

        /**
         * articleID is substituted into the path segment, while each map entry becomes a query
         * parameter.
         */
        @GET("dl-userservice/systems/articleComment/{articleID}")
        fun getCommentData(@Path("articleID")articleID: String,
                @QueryMap map:Map<String,String>):Observable<BaseResponse2>

        @Multipart
        @POST("dl-userservice/information/addArticleComment")
        fun addCommentData(@PartMap map: Map<String,String>):Observable<BaseResponse>

        @GET("/dl-userservice/information/getMyArticleCollectionList")
        fun getCollectionData(@QueryMap map: Map<String,String>):Observable<BaseResponse2>
    }
}
