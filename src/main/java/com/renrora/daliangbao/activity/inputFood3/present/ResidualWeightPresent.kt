/*
 * Loads the residual-grain records and clears the leftover grain of one car for one grain type,
 * reporting results to ResidualWeightView. Both requests go through AddFoodModel3 with an
 * anonymous Observer that registers its Disposable when the subscription starts. Callbacks are
 * skipped when no view is attached. statusCode 0 is success, 1001 or 1002 triggers goLogin, and
 * any other code passes the reply message to the matching fail method.
 */
package com.renrora.daliangbao.activity.inputFood3.present

import com.renrora.daliangbao.activity.inputFood3.model.AddFoodModel3
import com.renrora.daliangbao.activity.inputFood3.view.ResidualWeightView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.ResidualWeightBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ResidualWeightPresent : BasePresenter<ResidualWeightView>() {

    /**
     * This single model serves both getResidualWeight and cleanCarWeight.
     */
    private val model = AddFoodModel3()

    /**
     * 获取余粮状态
     */
    fun getResidualWeight() {
        // The list request takes no parameters from the caller.
        model.getResidualWeight(
                object : Observer<BaseResponse2> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        if (isViewAttached) {
                            view.getResidualWeightFail(e.message.toString())
                        }
                    }

                    override fun onNext(t: BaseResponse2) {
                        if (isViewAttached) {
                            if (t.statusCode == 0) {
                                val type = t.message
                                // The complex map key option affects only the toJson step below,
                                // because parsing uses a separate plain Gson instance.
                                val gson = GsonBuilder()
                                    .enableComplexMapKeySerialization()
                                    .create()
                                val json = gson.toJson(type)
                                // TypeToken keeps the element type ResidualWeightBean, so Gson
                                // creates beans rather than generic maps.
                                val listType =
                                    object : TypeToken<List<ResidualWeightBean>>() {}.type
                                // For a List target Gson creates an ArrayList, so the value can be
                                // typed as MutableList when it is passed to the view.
                                val newBean:MutableList<ResidualWeightBean> =
                                    Gson().fromJson(json, listType)
                                view.getResidualWeightSuccess(
                                   newBean
                                )
                            } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                                view.goLogin()
                            } else {
                                view.getResidualWeightFail(t.message.toString())
                            }
                        }
                    }

                    override fun onComplete() {

                    }

                }
        )
    }

    /**
     * 清空余粮
     */
    fun cleanCarWeight(carID: String, grainType: String) {
        // carID and grainType together identify what to clear, so one car can be cleared for one
        // grain type without touching its other types.
        val map = mutableMapOf<String, String>()
        map["carID"] = carID
        map["grainType"] = grainType

        model.cleanCarWeight(
                map,
                object : Observer<BaseResponse> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        if (isViewAttached) {
                            view.cleanCarWeightFail(
                                e.message.toString()
                            )
                        }
                    }

                    override fun onNext(t: BaseResponse) {
                        if (isViewAttached) {
                            if (t.statusCode == 0) {
                                // A success reply carries no data, so the view must reload if it
                                // needs the updated records.
                                view.cleanCarWeightSuccess()
                            } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                                view.goLogin()
                            } else {
                                view.cleanCarWeightFail(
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
