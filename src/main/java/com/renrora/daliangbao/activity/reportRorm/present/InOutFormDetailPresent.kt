/*
 * Loads weight details for InOutFormDetailView, filtered either by depot or by grain type, each
 * over a type and date range. Both methods build a four-entry query map and call the matching
 * ReportFormModel endpoint. Each decodes a successful payload into CashFormBean but reports to its
 * own success and failure callbacks on the view. The two requests are independent, so either can
 * be called without the other and their results never share a callback.
 */
package com.renrora.daliangbao.activity.reportRorm.present

import com.renrora.daliangbao.activity.reportRorm.model.ReportFormModel
import com.renrora.daliangbao.activity.reportRorm.view.InOutFormDetailView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.CashFormBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InOutFormDetailPresent : BasePresenter<InOutFormDetailView>() {

    /**
     * One model per presenter; it holds only the Retrofit service proxy.
     */
    private val model = ReportFormModel()

    /**
     * Sends depotID along with type, startDate and endDate unchanged; the dates are passed as
     * strings with no format check here.
     */
    fun getWeightDetailByDepotID(depotID: String, type: String, startDate: String, endDate: String) {
        val map = mutableMapOf<String, String>().apply {
            put("depotID", depotID)
            put("type", type)
            put("startDate", startDate)
            put("endDate", endDate)
        }
        model.getWeightDetailByDepotID(
            map,
            object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    when (t.statusCode) {
                        // statusCode 0 is the only success case; the message payload is
                        // re-serialized and parsed into CashFormBean before being handed to the
                        // view.
                        0 -> {
                            val gson = Gson()
                            val data =
                                gson.fromJson(gson.toJson(t.message), CashFormBean::class.java)
                            view.getWeightDetailByDepotIDSuccess(data)
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.getWeightDetailByDepotIDFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getWeightDetailByDepotIDFail(e.message.toString())
                }
            }


        })
    }

    /**
     * Same flow as getWeightDetailByDepotID, but the first query key is grainType and results go
     * to the GrainType callbacks.
     */
    fun getWeightDetailByGrainType(grainType: String, type: String, startDate: String, endDate: String) {
        val map = mutableMapOf<String, String>().apply {
            put("grainType", grainType)
            put("type", type)
            put("startDate", startDate)
            put("endDate", endDate)
        }
        model.getWeightDetailByGrainType(
            map,
            object : Observer<BaseResponse2> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: BaseResponse2) {
                    if (isViewAttached) {
                        when (t.statusCode) {
                            0 -> {
                                val gson = Gson()
                                val data =
                                    gson.fromJson(gson.toJson(t.message), CashFormBean::class.java)
                                view.getWeightDetailByGrainTypeSuccess(data)
                            }
                            // 1001 and 1002 both lead to goLogin; any other code, for example 5,
                            // goes to getWeightDetailByGrainTypeFail with message converted to
                            // text.
                            1001, 1002 -> {
                                view.goLogin()
                            }
                            else -> {
                                view.getWeightDetailByGrainTypeFail(t.message.toString())
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (isViewAttached) {
                        view.getWeightDetailByGrainTypeFail(e.message.toString())
                    }
                }


            })
    }

}
