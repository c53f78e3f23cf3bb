/*
 * Wraps the user service's car HTTP endpoints for the car presenters. A Retrofit proxy of
 * NetService is built once per model instance. Each public method calls the matching NetService
 * method to get an Observable. It then passes that Observable and the caller's Observer to
 * setSubscribe from BaseNetWork, so results reach the caller only through that Observer.
 */
package com.renrora.daliangbao.activity.cars.model

import com.renrora.daliangbao.core.network.BaseNetWork
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import io.reactivex.Observable
import io.reactivex.Observer
import okhttp3.MultipartBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

class MyCarsModel : BaseNetWork() {
    /**
     * Created when the model is constructed, so every call on one model shares this proxy.
     */
    val service: NetService = getRetrofit().create(NetService::class.java)

    fun getUserCars(@QueryMap map: Map<String, Int>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getUserCars(map), observer)
    }


    fun getAllCars(observer: Observer<BaseResponse2>){
        setSubscribe(service.getAllCars(),observer)
    }

    fun commitPicture(@Part part: MultipartBody.Part, observer: Observer<BaseResponse2>) {
        setSubscribe(service.commitPicture(part), observer)
    }

    fun addCars(@QueryMap map: Map<String, Any?>, observer: Observer<BaseResponse>) {
        setSubscribe(service.addCars(map), observer)
    }

    fun deleteCars(carID: String, observer: Observer<BaseResponse>) {
        setSubscribe(service.deleteCars(carID), observer)
    }

    fun modifyCars(map: Map<String, Any>, observer: Observer<BaseResponse>) {
        setSubscribe(service.modifyCars(map), observer)
    }


    /**
     * Stops Kotlin from emitting wildcard generic types such as Map<String, ? extends Object> for
     * the Map parameters, because Retrofit rejects wildcard parameter types.
     */
    @JvmSuppressWildcards
    interface NetService {
        /**
         * This is the same path as addCars and modifyCars; only the HTTP method tells them apart:
         * GET lists, POST adds, PUT modifies.
         */
        @GET("dl-userservice/users/app/my/cars")
        fun getUserCars(@QueryMap map: Map<String, Int>): Observable<BaseResponse2>

        // 添加车辆
        @POST("dl-userservice/users/app/my/cars")
        fun addCars(@QueryMap map: Map<String, Any?>): Observable<BaseResponse>

        //上传图片
        @Multipart
        @POST("dl-userservice/users/app/my/uploadimgfile")
        fun commitPicture(@Part file: MultipartBody.Part): Observable<BaseResponse2>

        //删除车辆
        @DELETE("dl-userservice/users/app/my/cars/{carID}")
        fun deleteCars(@Path("carID") carID: String): Observable<BaseResponse>

        //修改车辆信息
        @PUT("dl-userservice/users/app/my/cars")
        fun modifyCars(@QueryMap map: Map<String, Any>): Observable<BaseResponse>

        //查询平台所有的车型信息
        @GET("dl-userservice/users/app/personalstock/cars")
        fun getAllCars(): Observable<BaseResponse2>
    }
}
