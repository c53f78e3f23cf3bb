/*
 * Loads the total weight report grouped either by grain type or by depot and shows it on
 * InOutputFormView. Neither request takes parameters. Each subscribes through ReportFormModel and
 * decodes a statusCode 0 payload into CashFormBean, reported through getWeightDataListSuccess.
 * Codes 1001 and 1002 go to login and everything else to getWeightDataListFail.
 */
package com.renrora.daliangbao.activity.reportRorm.present

import com.renrora.daliangbao.activity.reportRorm.model.ReportFormModel
import com.renrora.daliangbao.activity.reportRorm.view.InOutputFormView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.CashFormBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InOutputFormPresent : BasePresenter<InOutputFormView>() {

    private val model = ReportFormModel()

    /**
     * Grouped by grain type; no query parameters are sent.
     */
    fun getWeightByGraintype() {
        model.getWeightByGraintype(object : Observer<BaseResponse2> {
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
                            // Both methods use this same callback pair, so the view gets no sign
                            // of which grouping produced the data. If both requests are in flight,
                            // whichever response arrives last is the one delivered last.
                            view.getWeightDataListSuccess(data)
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.getWeightDataListFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // Errors from the request stream land here rather than in onNext; a null
                    // exception message is shown as "null".
                    view.getWeightDataListFail(e.message.toString())
                }
            }

        })

    }

    /**
     * Grouped by depot; otherwise identical to getWeightByGraintype.
     */
    fun getWeightByDepot() {
        model.getWeightByDepot(object : Observer<BaseResponse2> {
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
                            view.getWeightDataListSuccess(data)
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.getWeightDataListFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getWeightDataListFail(e.message.toString())
                }
            }

        })
    }

}
