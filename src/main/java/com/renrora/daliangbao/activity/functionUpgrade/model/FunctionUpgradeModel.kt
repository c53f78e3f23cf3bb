/*
 * Wraps the account-upgrade endpoints of the user service as Retrofit calls and starts each one
 * for an RxJava Observer supplied by the caller. NetService declares the HTTP shape of each call,
 * service is the generated implementation built once per model instance from the inherited
 * getRetrofit, and each public method builds the matching Observable and passes it, with the
 * observer, to the inherited setSubscribe. Relative paths resolve against the base URL that
 * getRetrofit configures, while the three fullUrl calls take a complete address from the caller.
 * Results reach callers only through the observer; nothing is returned or kept here.
 */
package com.renrora.daliangbao.activity.functionUpgrade.model

import com.renrora.daliangbao.beans.UpgradeHistoryBean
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
import retrofit2.http.Url

class FunctionUpgradeModel : BaseNetWork() {

    /**
     * Retrofit turns each annotated method into an HTTP request, so the annotation decides where
     * each argument goes: query string, multipart part, or the whole request URL.
     */
    interface NetService {
        /**
         * 用户账户认证详情
         */
        @GET("dl-userservice/users/app/my/account")
        fun getAccountUpgradeDetail(): Observable<BaseResponse2>

        /**
         * 升级Plus用户或者超级个人获取条约数据
         */
        @GET("dl-userservice/users/app/my/agreement")
        fun getTreatyContext(@QueryMap map: Map<String,String>): Observable<BaseResponse>

        /**
         * 普通用户升级到Plus用户或者自雇职业者
         *
         * @param map
         */
        @Multipart
        @POST("dl-userservice/users/app/my/account")
        fun updataAccountToPlus(@PartMap map: Map<String, String>): Observable<BaseResponse>

        /**
         * 获取等级变动记录
         */
        @GET("dl-userservice/users/app/my/account/history")
        fun getHistoryData(): Observable<UpgradeHistoryBean>

        /**
         * 获取并重新提交用户等级变动资料
         *
         * @param fullUrl
         */
        @GET
        fun getAccountUpgrade2(@Url fullUrl: String): Observable<BaseResponse2>

        /**
         * 撤销用户账户认证申请
         *
         * @param fullUrl
         */
        @DELETE
        fun cancelAccountUpgrade(@Url fullUrl: String): Observable<BaseResponse>

        /**
         * 修改用户等级变动记录并重新提交审核
         *
         * @param fullUrl
         * @param map
         */
        @PUT
        fun motifyAccountUpgrade(@Url fullUrl: String,@QueryMap map: Map<String,String>): Observable<BaseResponse>
    }
    /**
     * Created when the model is constructed, so each presenter that builds its own model also
     * builds its own service instance.
     */
    val service:FunctionUpgradeModel.NetService = getRetrofit().create(FunctionUpgradeModel.NetService::class.java)

    /**
     * Takes no arguments; the account is chosen by whatever the shared Retrofit setup attaches to
     * the request.
     */
    fun getAccountUpgradeDetail(observer: Observer<BaseResponse2>){
        setSubscribe(service.getAccountUpgradeDetail(),observer)
    }
    /**
     * Each map entry is sent as one query parameter of the GET.
     */
    fun getTreatyContext(@QueryMap map: Map<String,String>, observer: Observer<BaseResponse>){
        setSubscribe(service.getTreatyContext(map), observer)
    }
    /**
     * The map entries are sent as multipart form parts, one part per entry, because the service
     * method declares a PartMap.
     */
    fun updataAccountToPlus(@QueryMap map: Map<String,String>, observer: Observer<BaseResponse>){
        setSubscribe(service.updataAccountToPlus(map), observer)
    }
    fun getHistoryData(observer: Observer<UpgradeHistoryBean>){
        setSubscribe(service.getHistoryData(), observer)
    }
    /**
     * fullUrl replaces the base URL and path entirely, so the caller must pass an absolute address
     * that already includes the record id.
     */
    fun getAccountUpgrade2(@Url fullUrl: String, observer: Observer<BaseResponse2>){
        setSubscribe(service.getAccountUpgrade2(fullUrl), observer)
    }
    /**
     * Sends a DELETE to the caller's full URL; success or failure reaches the caller only through
     * the observer.
     */
    fun cancelAccountUpgrade(@Url fullUrl: String, observer: Observer<BaseResponse>){
        setSubscribe(service.cancelAccountUpgrade(fullUrl), observer)
    }
    /**
     * Sends a PUT to fullUrl with every map entry added to the query string, not to the request
     * body.
     */
    fun motifyAccountUpgrade(@Url fullUrl: String,@QueryMap map: Map<String,String>, observer: Observer<BaseResponse>){
        setSubscribe(service.motifyAccountUpgrade(fullUrl, map), observer)
    }
}
