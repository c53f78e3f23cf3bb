/*
 * Sends clear-weight and grain-type requests for one depot through AddFoodModel3 and passes each
 * reply to InventoryStatusDetailView. Each method builds a string map of request parameters and
 * subscribes an anonymous Observer to the model call. The Observer registers its Disposable as
 * soon as the subscription starts. onNext then branches on statusCode: 0 is success, 1001 or 1002
 * calls goLogin, and any other code reports the reply's message as a failure.
 */
package com.renrora.daliangbao.activity.inputFood3.present

import com.renrora.daliangbao.activity.inputFood3.model.AddFoodModel3
import com.renrora.daliangbao.activity.inputFood3.view.InventoryStatusDetailView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.DepotWeight3Bean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InventoryStatusDetailPresent : BasePresenter<InventoryStatusDetailView>() {

    /**
     * Both requests go through this one model instance, and the presenter keeps no other state of
     * its own.
     */
    private val model = AddFoodModel3()

    /**
     * 清空仓容数据
     */
    fun cleanDepotWeight(depotID: String, depotWeight: String) {
        // The map holds exactly these two keys, depotID and depotWeight, and the values are passed
        // through unchanged.
        val map = mutableMapOf<String, String>()
        map["depotID"] = depotID
        map["depotWeight"] = depotWeight

        model.cleanDepotWeight(
                map,
                object : Observer<BaseResponse> {
                    override fun onSubscribe(d: Disposable) {
                        // Registering the Disposable here means the base presenter already holds
                        // the request before any reply can arrive.
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        if (isViewAttached) {
                            // If the exception has no message, the view receives the text "null",
                            // because Kotlin's toString on a null value returns that string.
                            view.cleanDepotWeightFail(e.message.toString())
                        }
                    }

                    override fun onNext(t: BaseResponse) {
                        if (isViewAttached) {
                            // Only statusCode decides the branch, so a reply with code 0 is
                            // success whatever its message holds.
                            if (t.statusCode == 0) {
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

    /**
     * 根据粮种获取数据
     */
    fun getGrainType(grainType: String) {
        val map = mutableMapOf<String, String>()
        map["grainType"] = grainType

        model.getGrainType(
                map,
                object : Observer<BaseResponse2> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        view.getGrainTypeFail(e.message.toString())
                    }

                    override fun onNext(t: BaseResponse2) {
                        if (isViewAttached) {
                            if (t.statusCode == 0) {
                                val type = t.message
                                val gson = Gson()
                                // The message payload is written back out as JSON text so that
                                // Gson can read it again as a typed DepotWeight3Bean.
                                val json = gson.toJson(type)
                                val newBean: DepotWeight3Bean =
                                        gson.fromJson(
                                                json,
                                                DepotWeight3Bean::class.java
                                        )
                                // The view receives a single bean, not a list, for the requested
                                // grain type.
                                view.getGrainTypeSuccess(newBean)
                            } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                                view.goLogin()
                            } else {
                                view.getGrainTypeFail(t.message.toString())
                            }
                        }
                    }

                    override fun onComplete() {

                    }

                }
        )
    }
}
