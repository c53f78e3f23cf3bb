/*
 * Loads the depot list with its weights and clears one depot's weight, using AddFoodModel3 and
 * reporting to InventoryStatusView. Both methods subscribe an anonymous Observer that registers
 * its Disposable at once. Each callback does nothing unless a view is attached. A reply with
 * statusCode 0 is success, 1001 or 1002 leads to goLogin, and any other code reaches the view's
 * fail method with the reply message. getDepotWeight takes no parameters, while cleanDepotWeight
 * sends depotID and depotWeight.
 */
package com.renrora.daliangbao.activity.inputFood3.present

import com.renrora.daliangbao.activity.inputFood3.model.AddFoodModel3
import com.renrora.daliangbao.activity.inputFood3.view.InventoryStatusView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.DepotWeightBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InventoryStatusPresent : BasePresenter<InventoryStatusView>() {

    /**
     * This single model instance serves both the list request and the clear request.
     */
    private val model = AddFoodModel3()

    /**
     * 获取仓号及仓容数据
     */
    fun getDepotWeight(){
        // No parameter map is built for this request; only the Observer is passed.
        model.getDepotWeight(
                object : Observer<BaseResponse2> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        // When no view is attached the error is dropped, so a failure that arrives
                        // after the screen has gone causes no call.
                        if (isViewAttached) {
                            view.getDepotWeightFail(
                                    e.message.toString()
                            )
                        }
                    }

                    override fun onNext(t: BaseResponse2) {
                        if (isViewAttached) {
                            if (t.statusCode == 0) {
                                val type = t.message
                                val gson = Gson()
                                val json = gson.toJson(type)
                                // TypeToken keeps the generic List<DepotWeightBean> type, which a
                                // class literal cannot express because of erasure, so Gson builds
                                // bean elements instead of generic maps.
                                val listType =
                                        object : TypeToken<List<DepotWeightBean>>() {}.type
                                val newBean:List<DepotWeightBean> =
                                        gson.fromJson(json, listType)
                                // An empty JSON array yields an empty list, and that list still
                                // goes to getDepotWeightSuccess.
                                view.getDepotWeightSuccess(newBean)
                            } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                                view.goLogin()
                            } else {
                                view.getDepotWeightFail(
                                        t.message.toString()
                                )
                            }
                        }
                    }

                    override fun onComplete() {

                    }

                }
        )
    }

    /**
     * 清空仓容数据
     */
    fun cleanDepotWeight(depotID: String, depotWeight: String) {
        // These key names are the parameters the clear request sends, and both values are passed
        // through unchanged.
        val map = mutableMapOf<String, String>()
        map["depotID"] = depotID
        map["depotWeight"] = depotWeight

        model.cleanDepotWeight(
                map,
                object : Observer<BaseResponse> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        if (isViewAttached) {
                            view.cleanDepotWeightFail(
                                    e.message.toString()
                            )
                        }
                    }

                    override fun onNext(t: BaseResponse) {
                        if (isViewAttached) {
                            if (t.statusCode == 0) {
                                // A success reply carries no data, so the view is only told that
                                // the clear worked.
                                view.cleanDepotWeightSuccess()
                            } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                                view.goLogin()
                            } else {
                                view.cleanDepotWeightFail(
                                        t.message.toString()
                                )
                            }
                        }
                    }

                    override fun onComplete() {

                    }

                }
        )
    }
}
