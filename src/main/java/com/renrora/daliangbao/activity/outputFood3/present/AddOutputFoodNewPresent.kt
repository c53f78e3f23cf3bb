/*
 * Handles an order form whose fields cover customer, vehicle, depot, grain and payment details.
 * Each public method puts its arguments into a string map and passes it to one AddFoodModel3 call
 * with an inline RxJava Observer. That observer sends the reply on to AddOutputFoodNewView. Every
 * observer gives its Disposable to addDisposable and touches the view only while isViewAttached()
 * is true, so a reply that arrives after the view has gone is dropped. Every reply is read the
 * same way: status 0 is success, 1001 and 1002 lead to goLogin, and any other code or thrown error
 * goes to that method's fail callback.
 */
package com.renrora.daliangbao.activity.outputFood3.present

import com.renrora.daliangbao.activity.inputFood3.model.AddFoodModel3
import com.renrora.daliangbao.activity.outputFood3.view.AddOutputFoodNewView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.PaymentRecordBean
import com.renrora.daliangbao.beans.SelectDepotDTO
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AddOutputFoodNewPresent : BasePresenter<AddOutputFoodNewView>() {

    /**
     * All requests in this presenter go through this one model instance; the presenter itself only
     * builds parameter maps and handles the observer callbacks.
     */
    private val model = AddFoodModel3()

    /**
     * Loads the stored order for orderID; on status 0 the untyped message payload is turned into a
     * FoodIndexForServerEditBean for the view.
     */
    fun getFoodDetail(orderID: String) {
        val map = mutableMapOf<String, String>()
        map["orderID"] = orderID
        model.getFoodDetail(map, object : Observer<BaseResponse2>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                // The subscription is handed to addDisposable so it is kept together with the
                // presenter's other in-flight requests instead of being lost here.
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                // When the view is no longer attached, the whole reply is ignored, including the
                // login redirect.
                if (isViewAttached()) {
                    when (t.statusCode) {
                        0 -> {
                            val data = t.message
                            val gson = Gson()
                            // message has no concrete type here, so it is serialized back to JSON
                            // and parsed again into the bean; fields missing from the payload stay
                            // unset in the bean.
                            val jsonStr = gson.toJson(data)
                            val bean = gson.fromJson(jsonStr, FoodIndexForServerEditBean::class.java)
                            view.getFoodDetailSuccess(bean)
                        }
                        // Both codes only call goLogin: a reply with status 1002 calls neither
                        // getFoodDetailSuccess nor getFoodDetailFail.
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
                    // e.message can be null, and Kotlin's toString on a null value yields the text
                    // "null", so the view may receive that literal string.
                    view.getFoodDetailFail(e.message.toString())
                }
            }

        })
    }

    /**
     * Sends only orderID to the model's cleanOrderRedis call; the reply has no payload to parse,
     * so status 0 alone counts as success.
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

    /**
     * Requests depot choices for one grain type through the model's getDepotsWithGrainType2; the
     * payload is a JSON array, not a single object.
     */
    fun getDepotsWithGrainType(grainType: String) {
        val map = mutableMapOf<String, String>()
        map["grainType"] = grainType
        model.getDepotsWithGrainType2(map, object : Observer<BaseResponse2>{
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
                            // The TypeToken keeps the full List<SelectDepotDTO> type that generic
                            // erasure would drop; with a plain List class Gson would build maps
                            // instead of SelectDepotDTO objects.
                            val list: List<SelectDepotDTO> = gson.fromJson(jsonStr,object :
                                TypeToken<List<SelectDepotDTO>>(){}.type)
                            view.getDepotsWithGrainTypeSuccess(list)
                        }
                        1001,
                        1002 ->{
                            view.goLogin()
                        }
                        else -> view.getDepotsWithGrainTypeFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    view.getDepotsWithGrainTypeFail(e.message.toString())
                }
            }

        })
    }

    /**
     * Gathers every form field into one flat string map and submits it with a single call; the
     * method has no separate branch for adding versus modifying.
     */
    fun addAndModifyOutputFood(
        orderID: String,
        orderType:String,
        orderNum: String,
        customerName: String,
        customerUserID: String,
        customerPhone: String,
        carID: String,
        carLicense: String,
        depotId: String,
        grainType: String,
        grainVariety: String,
        unit: String,
        priceUnit:String,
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
        map["carLicense"] = carLicense
        // The parameter depotId goes out under the key depotID; the key text is what the request
        // carries, so it must stay as written if the parameter is renamed.
        map["depotID"] = depotId
        map["grainType"] = grainType
        map["grainVariety"] = grainVariety
        map["unit"] = unit
        map["priceUnit"] = priceUnit
        map["orderDeAddress"] = orderDeAddress
        map["orderLongla"] = orderLongla
        // orderWeight is the only nullable field: when it is null the key is left out rather than
        // sent empty, so orderWeight = null gives a map with 21 entries instead of 22.
        orderWeight?.let { map["orderWeight"] = it }
        map["orderAmount"] = orderAmount
        map["customerAmount"] = customerAmount
        map["paymentAmount"] = paymentAmount
        map["unpaidAmount"] = unpaidAmount
        map["orderState"] = orderState
        map["orderType"] = orderType
        // allState is not taken from the caller; every submission sends "1".
        map["allState"] = "1"
        map["orderAddress"] = orderAddress
        model.addAndModifyOutputFood(map, object : Observer<BaseResponse> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()) {
                    when (t.statusCode) {
                        // Success carries no data back; the view is only told that the submission
                        // was accepted.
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
                    view.addAndModifyFoodDataFail(e.message.toString())
                }
            }

        })
    }

    /**
     * Fetches the payment records for orderID; although the local is named list, the payload is
     * parsed into a single PaymentRecordBean object.
     */
    fun paymentLog(orderID: String){
        val map = mutableMapOf<String,String>()
        map["orderID"] = orderID
        model.paymentLog(map,object : Observer<BaseResponse2>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if(isViewAttached()){
                    when(t.statusCode){
                        0->{
                            val data = t.message
                            val gson = Gson()
                            val jsonStr = gson.toJson(data)
                            // Same Gson round trip as the other payload handlers: the untyped
                            // message is serialized, then read back as the target class.
                            val list = gson.fromJson(jsonStr,PaymentRecordBean::class.java)
                            view.paymentLogSuccess(list)
                        }
                        1001,
                        1002 ->{
                            view.goLogin()
                        }
                        else -> view.paymentLogFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if(isViewAttached()){
                    view.paymentLogFail(e.message.toString())
                }
            }

        })
    }
}
