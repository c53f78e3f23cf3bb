/*
 * Requests the current-accounts report for one customer and type over a date range and routes the
 * result to AccountsFormView. getCurrentAccounts builds the query map and ReportFormModel sends
 * it. The inline observer maps the response's statusCode to a success, login or failure callback,
 * and does nothing when the view is no longer attached.
 */
package com.renrora.daliangbao.activity.reportRorm.present

import com.renrora.daliangbao.activity.reportRorm.model.ReportFormModel
import com.renrora.daliangbao.activity.reportRorm.view.AccountsFormView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.CashFormBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AccountsFormPresent : BasePresenter<AccountsFormView>() {

    private val model: ReportFormModel = ReportFormModel()

    /**
     * All four values are sent as given, with no checks, so an empty string reaches the server as
     * an empty parameter.
     */
    fun getCurrentAccounts(type: String, customerID: String, startDate: String, endDate: String) {
        val map = mutableMapOf<String, String>().apply {
            put("type", type)
            put("customerID", customerID)
            put("startDate", startDate)
            put("endDate", endDate)
        }
        model.getCurrentAccounts(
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
                                // Converts whatever object message holds into CashFormBean by a
                                // JSON round trip: serialize it back to JSON, then parse that as
                                // the bean.
                                val gson = Gson()
                                val data =
                                    gson.fromJson(
                                        (gson.toJson(t.message)),
                                        CashFormBean::class.java
                                    )
                                view.getCurrentAccountsSuccess(data)
                            }
                            // Codes 1001 and 1002 send the user to login instead of reporting a
                            // failure.
                            1001, 1002 -> {
                                view.goLogin()
                            }
                            else -> {
                                view.getCurrentAccountsFail(t.message.toString())
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (isViewAttached) {
                        // Throwable.message may be null, in which case toString() passes the text
                        // "null" to the view.
                        view.getCurrentAccountsFail(e.message.toString())
                    }
                }

            }
        )

    }

}
