/*
 * Loads a filtered, paged list of food orders and deletes single orders, reporting each outcome to
 * an attached OutputFoodNewView. Each method packs its arguments into a string map and passes it
 * to AddFoodModel3 with an RxJava Observer whose subscription is registered through addDisposable.
 * Replies are routed by statusCode: 0 is success, 1001 or 1002 sends the view to login, and any
 * other code, like a thrown error, becomes failure text.
 */
package com.renrora.daliangbao.activity.outputFood3.present

import com.renrora.daliangbao.activity.inputFood3.bean.GroupBean
import com.renrora.daliangbao.activity.inputFood3.model.AddFoodModel3
import com.renrora.daliangbao.activity.outputFood3.view.OutputFoodNewView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class OutputFoodNewPresent : BasePresenter<OutputFoodNewView>() {

    private val model:AddFoodModel3 = AddFoodModel3()

    fun getFoodData(orderType:String,customerName:String,grainType:String,createUserName:String, startDate:String, endDate:String,orderState:String,currentPage:Int,pageSize:Int) {
        // All filters go in as strings, in insertion order; the page numbers are converted, so
        // currentPage 2 and pageSize 20 are sent as "2" and "20".
        val map = LinkedHashMap<String, String>()
        map["orderType"] = orderType
        map["customerName"] = customerName
        map["grainType"] = grainType
        map["createUserName"] = createUserName
        map["startDate"] = startDate
        map["endDate"] = endDate
        map["orderState"] = orderState
        map["currentPage"] = currentPage.toString()
        map["pageSize"] = pageSize.toString()
        model.getFoodDataList(map, object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(responseNew: BaseResponse2) {
                // A reply that arrives after the view has detached is dropped without any
                // callback.
                if (isViewAttached) {
                    if (responseNew.statusCode == 0) {
                        // The message is written back to JSON text and parsed again with a
                        // TypeToken so it can be read as a List of GroupBean; if the message is
                        // not a JSON array, fromJson throws here instead of reaching the view.
                        val jsonStr2 = GsonBuilder().enableComplexMapKeySerialization().create()
                        val jsonStr3 = jsonStr2.toJson(responseNew.message)
                        val foodDataBean:List<GroupBean> =Gson().fromJson(jsonStr3, object : TypeToken<List<GroupBean>>() {}.type)
                        view.getFoodDataSuccess(foodDataBean)
                    } else if (responseNew.statusCode== 1001||responseNew.statusCode== 1002) {
                        // these codes require logging in again
                        view.goLogin()
                    }else {
                        view.getFoodDataFail(responseNew.message.toString())
                    }
                }
            }


            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // Throwable.message may be null, in which case the view receives the text
                    // "null".
                    view.getFoodDataFail( e.message.toString())
                }
            }
        })
    }

    /**
     * Only the order ID is sent; success carries no data, so the view is just told that the delete
     * went through.
     */
    fun deleteFoodData(orderID:String) {
        val map = LinkedHashMap<String, String>()
        map["orderID"] = orderID
        model.deleteFoodData(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(response: BaseResponse) {
                if (isViewAttached) {
                    if (response.statusCode == 0) {
                        view.deleteFoodDataSuccess()
                    }else if (response.statusCode== 1001||response.statusCode== 1002) {
                        view.goLogin()
                    }else {
                        view.deleteFoodDataFail(response.message)
                    }

                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.deleteFoodDataFail( e.message.toString())
                }
            }
        })
    }
}
