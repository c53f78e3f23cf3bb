/*
 * Reads the weight of each depot and clears a depot's weight on behalf of an InventoryStatus2View.
 * Both methods call AddFoodModel3, register the subscription through addDisposable, and act only
 * while the view is attached. The response rule is the same for both: statusCode 0 is success,
 * 1001 or 1002 leads to goLogin, and any other code or a thrown error goes to the matching failure
 * callback. The depot list is turned into typed beans before it reaches the view.
 */
package com.renrora.daliangbao.activity.inputFood3.present

import com.renrora.daliangbao.activity.inputFood3.model.AddFoodModel3
import com.renrora.daliangbao.activity.inputFood3.view.InventoryStatus2View
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import com.renrora.daliangbao.beans.DepotWeightBean

class InventoryStatus2Present : BasePresenter<InventoryStatus2View>() {

    /**
     * Each presenter owns its own model, and so its own Retrofit service.
     */
    private val model :AddFoodModel3= AddFoodModel3()
    /**
     * Requests personalstock/depot/depotWeight with no parameters.
     */
    fun getDepotWeight(  ) {

        model.getDepotWeight(object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        // The payload in message is converted back to JSON and parsed again as
                        // List<DepotWeightBean>. The TypeToken keeps the element type, so the view
                        // receives typed beans rather than generic maps.
                        val data = t.message
                        val json:String = Gson().toJson(data)
                        val type = object : TypeToken<List<DepotWeightBean>>() {}.type
                        val bean:List<DepotWeightBean> = Gson().fromJson(json, type);
                       view.getDepotWeightSuccess(bean)
                    } else if (t.statusCode == 1001||t.statusCode == 1002) {
                        view.goLogin()
                    }else {
                          view.getDepotWeightFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getDepotWeightFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Both values are sent as query parameters of a DELETE on personalstock/depot/depotWeight.
     */
    fun cleanDepotWeight( depotID :String,depotWeight:String) {

        //需要传入两个参数 depotID，depotWeight
        val map = mutableMapOf<String, String>()
        map["depotID"] = depotID
        map["depotWeight"] = depotWeight
        model.cleanDepotWeight(map,object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {

                        view.cleanDepotWeightSuccess()
                    } else if (t.statusCode == 1001||t.statusCode == 1002) {
                        view.goLogin()
                    }else {
                        // A non-zero status other than the login codes passes the string form of
                        // message to the view.
                        view.cleanDepotWeightFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // A missing exception message reaches the view as the text "null".
                    view.cleanDepotWeightFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }

}
