/*
 * Handles an order entry screen through AddOutputFoodView. It submits the order fields and loads a
 * stored order, a time-and-identifier value, or a cleanup call, each as one asynchronous
 * AddFoodModel3 request built from a string map. The replies are read the same way as in
 * AddOutputFoodNewPresent: status 0 is success, 1001 and 1002 call goLogin, and other codes or
 * thrown errors reach the matching fail callback. A reply changes nothing unless isViewAttached()
 * is true, and each subscription is passed to addDisposable.
 */
package com.renrora.daliangbao.activity.outputFood3.present

import com.renrora.daliangbao.activity.inputFood3.model.AddFoodModel3
import com.renrora.daliangbao.activity.outputFood3.view.AddOutputFoodView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.InputFoodBasic
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AddOutputFoodPresent : BasePresenter<AddOutputFoodView>() {

    /**
     * Each request below is made through this single model instance; the presenter keeps no other
     * state.
     */
    private val model = AddFoodModel3()

    /**
     * Builds the submission map without carLicense, depotID or priceUnit keys, so it sends 19
     * entries when orderWeight is given and 18 when it is null.
     */
    fun addAndModifyOutputFood(
        orderID: String,
        orderType:String,
        orderNum: String,
        customerName: String,
        customerUserID: String,
        customerPhone: String,
        carID: String,
        grainType: String,
        grainVariety: String,
        unit: String,
        orderDeAddress: String,
        orderLongla: String,
        orderWeight: String?,
        orderAmount: String,
        customerAmount: String,
        paymentAmount: String,
        unpaidAmount:String,
        orderState: String,
        orderAddress: String
    ) {
        val map = mutableMapOf<String, String>()
        map["orderID"] = orderID
        map["orderNum"] = orderNum
        map["customerName"] = customerName
        map["customerUserID"] = customerUserID
        map["customerPhone"] = customerPhone
        map["carID"] = carID
        map["grainType"] = grainType
        map["grainVariety"] = grainVariety
        map["unit"] = unit
        map["orderDeAddress"] = orderDeAddress
        map["orderLongla"] = orderLongla
        // A null orderWeight leaves the key out entirely instead of sending an empty value.
        orderWeight?.let { map["orderWeight"] = it }
        map["orderAmount"] = orderAmount
        map["customerAmount"] = customerAmount
        map["paymentAmount"] = paymentAmount
        map["unpaidAmount"] = unpaidAmount
        map["orderState"] = orderState
        map["orderType"] = orderType
        // allState is fixed at "1" for every submission, whatever the caller passes.
        map["allState"] = "1"
        map["orderAddress"] = orderAddress
        model.addAndModifyOutputFood(map, object : Observer<BaseResponse> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                // Keeps the subscription with the presenter's other requests via addDisposable.
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                // Replies that arrive after the view has detached are dropped, so no view method
                // runs.
                if (isViewAttached()) {
                    when (t.statusCode) {
                        0 -> view.addAndModifyFoodDataSuccess()
                        1001,
                        1002 ->{
                            view.goLogin()
                        }
                        else -> view.addAndModifyFoodDataFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    // If the throwable has no message, Kotlin's null toString gives the view the
                    // text "null".
                    view.addAndModifyFoodDataFail(e.message.toString())
                }
            }

        })
    }

    fun getFoodDetail(orderID: String) {
        val map = mutableMapOf<String, String>()
        map["orderID"] = orderID
        model.getFoodDetail(map, object : Observer<BaseResponse2>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached()) {
                    when (t.statusCode) {
                        0 -> {
                            val data = t.message
                            val gson = Gson()
                            val jsonStr = gson.toJson(data)
                            // The untyped payload is serialized to JSON and parsed again into
                            // FoodIndexForServerEditBean; any field missing from the payload stays
                            // unset.
                            val bean = gson.fromJson(jsonStr, FoodIndexForServerEditBean::class.java)
                            view.getFoodDetailSuccess(bean)
                        }
                        1001,
                        1002 ->{
                            view.goLogin()
                        }
                        else -> view.getFoodDetailFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    view.getFoodDetailFail(e.message.toString())
                }
            }

        })
    }

    /**
     * Unlike the other requests, this one needs no parameter map; on status 0 the payload is
     * parsed into InputFoodBasic.
     */
    fun getTimeAndIdentifier() {
        model.getTimeAndIdentifier(object : Observer<BaseResponse2>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached()) {
                    when (t.statusCode) {
                        0 -> {
                            val data = t.message
                            val gson = Gson()
                            val jsonStr = gson.toJson(data)
                            val bean = gson.fromJson(jsonStr, InputFoodBasic::class.java)
                            view.getTimeAndIdentifierSuccess(bean)
                        }
                        // Status 1001 or 1002 only triggers goLogin; neither the success nor the
                        // fail callback runs.
                        1001,
                        1002 ->{
                            view.goLogin()
                        }
                        else -> view.getTimeAndIdentifierFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    view.getTimeAndIdentifierFail(e.message.toString())
                }
            }

        })
    }

    /**
     * Sends just orderID; the reply has no payload, so status 0 alone means success.
     */
    fun cleanOrderRedis(orderID: String) {
        val map = mutableMapOf<String, String>()
        map["orderID"] = orderID
        model.cleanOrderRedis(map, object : Observer<BaseResponse> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()) {
                    when (t.statusCode) {
                        // Success takes no argument, since BaseResponse carries nothing to parse
                        // on this path.
                        0 -> view.cleanOrderRedisSuccess()
                        1001,
                        1002 ->{
                            view.goLogin()
                        }
                        else -> view.cleanOrderRedisFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    view.cleanOrderRedisFail(e.message.toString())
                }
            }

        })
    }
}
