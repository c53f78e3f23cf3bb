/*
 * Wraps the customer endpoints under dl-userservice/users/app/customer. Each public method builds
 * a request Observable from NetService and passes it, with the caller's Observer, to setSubscribe
 * inherited from BaseNetWork. The list request reports through BaseResponse2, while add, update
 * and delete report through BaseResponse. The presenters supply the observers, so the only state
 * this class holds is the service proxy.
 */
package com.renrora.daliangbao.activity.addressBook.model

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

class AddressBookModel : BaseNetWork() {

    /**
     * Created once per model from the inherited retrofit instance, and each of the four calls
     * below goes through this proxy.
     */
    val service: NetService = retrofit.create(NetService::class.java)

    fun getCustomersList(
        map: Map<String, String>,
        observer: Observer<BaseResponse2>
    ) {
        setSubscribe(service.getCustomersList(map), observer)
    }

    fun addCustomer(
        map: MutableMap<String, String>,
        observer: Observer<BaseResponse>
    ) {
        setSubscribe(service.addCustomer(map), observer)
    }

    fun modifyCustomer(
        map: MutableMap<String, String>,
        observer: Observer<BaseResponse>
    ) {
        setSubscribe(service.modifyCustomer(map), observer)
    }

    fun deleteCustomer(
        customerID: String,
        observer: Observer<BaseResponse>
    ) {
        setSubscribe(service.deleteCustomer(customerID), observer)
    }

    interface NetService {

        /**
         * Each map entry becomes a query parameter on the GET.
         */
        @GET("dl-userservice/users/app/customer")
        fun getCustomersList(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        /**
         * Multipart form, so each map entry is sent as its own part, with the key as the part
         * name.
         */
        @Multipart
        @POST("dl-userservice/users/app/customer/add")
        fun addCustomer(
            @PartMap map: MutableMap<String, String>
        ): Observable<BaseResponse>

        /**
         * Unlike add, the fields go in the URL query string rather than in multipart parts.
         */
        @PUT("dl-userservice/users/app/customer/update")
        fun modifyCustomer(
            @QueryMap map: MutableMap<String, String>
        ): Observable<BaseResponse>

        /**
         * The ID is substituted into the path and URL-encoded, so a slash in it does not split the
         * path.
         */
        @DELETE("dl-userservice/users/app/customer/{customerID}")
        fun deleteCustomer(
            @Path("customerID") customerID: String
        ): Observable<BaseResponse>
    }

}
