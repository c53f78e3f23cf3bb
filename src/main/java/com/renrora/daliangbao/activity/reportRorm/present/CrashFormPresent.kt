/*
 * Fetches the cash report for a customer over a date range and passes the outcome to
 * CrashFormView. It follows the same request, status-code and view-attached pattern as the other
 * report presenters, using getCashFormDataSuccess and getCashFormDataFail as its callbacks.
 */
package com.renrora.daliangbao.activity.reportRorm.present

import com.renrora.daliangbao.activity.reportRorm.model.ReportFormModel
import com.renrora.daliangbao.activity.reportRorm.view.CrashFormView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.CashFormBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CrashFormPresent : BasePresenter<CrashFormView>() {

    private val model: ReportFormModel = ReportFormModel()

    fun getCashListData(
        type: String,
        customerID: String,
        startDate: String,
        endDate: String
    ) {
        val map = mutableMapOf<String, String>().apply {
            put("type", type)
            put("customerID", customerID)
            put("startDate", startDate)
            put("endDate", endDate)
        }
        // onSubscribe hands the subscription to addDisposable from BasePresenter; onComplete is
        // left empty since all handling happens in onNext and onError.
        model.getCashListData(map, object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                // A response arriving after the view detached is dropped silently, with no
                // callback at all.
                if (isViewAttached) {
                    when (t.statusCode) {
                        0 -> {
                            val gson = Gson()
                            val data =
                                gson.fromJson(gson.toJson(t.message), CashFormBean::class.java)
                            view.getCashFormDataSuccess(data)
                        }
                        // For example, statusCode 1002 calls goLogin only; getCashFormDataFail is
                        // not called.
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.getCashFormDataFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getCashFormDataFail(e.message.toString())
                }
            }

        })
    }

}
