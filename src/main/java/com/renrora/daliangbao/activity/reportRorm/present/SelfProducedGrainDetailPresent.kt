/*
 * Loads two breakdowns of self-produced grain data for one grain type and date range, and delivers
 * each to the attached view. Both methods follow the same path. They build a parameter map, pass
 * it with an Observer to ReportFormModel, register the subscription through addDisposable, then
 * branch on statusCode. Code 0 becomes a SelfProducedGrainFormData, 1001 or 1002 calls goLogin,
 * and any other code or stream error goes to that method's Fail callback. When isViewAttached is
 * false, every view call is skipped.
 */
package com.renrora.daliangbao.activity.reportRorm.present

import com.renrora.daliangbao.activity.reportRorm.model.ReportFormModel
import com.renrora.daliangbao.activity.reportRorm.view.SelfProducedGrainDetailView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.SelfProducedGrainFormData
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SelfProducedGrainDetailPresent : BasePresenter<SelfProducedGrainDetailView>() {
    private val model = ReportFormModel()

    //获取 自产品种详情
    fun getSelfProduceGrainDetail(grainType: String, startDate: String, endDate: String) {
        // LinkedHashMap keeps insertion order, so the parameters reach the model as grainType,
        // startDate, endDate, with the strings unchanged.
        val map = LinkedHashMap<String, String>()
        map.put("grainType", grainType)
        map.put("startDate", startDate)
        map.put("endDate", endDate)

        model.getSelfProduceGrainDetail(map, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        val message = t.message
                        val data =
                            Gson().run {
                                fromJson(
                                    toJson(message),
                                    SelfProducedGrainFormData::class.java
                                )
                            }
                        view.getSelfProduceGrainDetailSuccess(data)
                    } else if (t.statusCode == 1001
                        || t.statusCode == 1002) {
                        // Statuses 1001 and 1002 go to login instead of the Fail callback.
                        view.goLogin()
                    } else {
                        // A null message becomes the text "null" through toString().
                        view.getSelfProduceGrainDetailFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // Stream errors share the Fail callback with non-zero status codes; a
                    // Throwable without a message yields "null".
                    view.getSelfProduceGrainDetailFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })

    }

    //获取 自产品种(按品种看售价详情)
    fun getProducedByGrainTypePrice(grainType: String, startDate: String, endDate: String) {
        // Same map, status branching and Gson round trip as getSelfProduceGrainDetail, but the
        // request goes to getProducedByGrainTypePrice and the result goes to the price callbacks.
        val map = LinkedHashMap<String, String>()
        map.put("grainType", grainType)
        map.put("startDate", startDate)
        map.put("endDate", endDate)

        model.getProducedByGrainTypePrice(map, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        val message = t.message
                        val data =
                            Gson().run {
                                fromJson(
                                    toJson(message),
                                    SelfProducedGrainFormData::class.java
                                )
                            }
                        view.getProducedByGrainTypePriceSuccess(data)
                    } else if (t.statusCode == 1001
                        || t.statusCode == 1002) {
                        view.goLogin()
                    } else {
                        view.getProducedByGrainTypePriceFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getProducedByGrainTypePriceFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }
}
