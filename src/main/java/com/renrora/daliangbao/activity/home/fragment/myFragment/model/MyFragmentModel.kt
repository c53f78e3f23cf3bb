/*
 * Declares the Retrofit interface for the personal-centre endpoint, and exposes a method that
 * passes its Observable, together with the caller's Observer, to the inherited setSubscribe.
 */
package com.renrora.daliangbao.activity.home.fragment.myFragment.model

import com.renrora.daliangbao.core.network.BaseNetWork
import com.renrora.daliangbao.core.network.response.BaseResponse2
import io.reactivex.Observable
import io.reactivex.Observer
import retrofit2.http.GET

/*
* 个人中心相关接口
*/

class MyFragmentModel : BaseNetWork() {

    /**
     * Retrofit builds the NetService implementation from the inherited retrofit instance once per
     * model.
     */
    val service: NetService = retrofit.create(NetService::class.java)


   /**
   * 获取个人中心数据
   */
    fun getUserMainData(observer: Observer<BaseResponse2>){

        setSubscribe(service.getUserMainData(),observer)
    }



    interface NetService{

        /**
         * 获取个人中心数据
         */
        @GET("dl-userservice/users/app/my")
        fun getUserMainData(): Observable<BaseResponse2>

    }
}
