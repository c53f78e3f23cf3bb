/*
 * Fetches a ranking list for a customer and grain type and hands it to TradeSortFormView as
 * TradeSortFormBean items. getWeightRanking normalizes grainType, puts type, customerID and
 * grainType into an ordered map, and passes it with an Observer to ReportFormModel. Status 0
 * parses message as a JSON list, 1001 or 1002 calls goLogin, and other codes or stream errors
 * reach getWeightRankingFail. When isViewAttached is false, nothing reaches the view.
 */
package com.renrora.daliangbao.activity.reportRorm.present

import com.renrora.daliangbao.activity.reportRorm.model.ReportFormModel
import com.renrora.daliangbao.activity.reportRorm.view.TradeSortFormView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.renrora.daliangbao.beans.TradeSortFormBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class TradeSortFormPresent : BasePresenter<TradeSortFormView>() {
    private val model = ReportFormModel()
    //获取 客户磅单排行 列表
    fun getWeightRanking(type: String, customerID: String, grainType: String) {
        var grainTypeSend = grainType
        // A grainType of "0" is sent as an empty string, so "0" becomes "" while "3" is sent
        // unchanged; the other parameters are never altered.
        if (grainTypeSend == "0") {
            grainTypeSend = ""
        }

        val map = LinkedHashMap<String, String>()
        map.put("type", type)
        map.put("customerID", customerID)
        map.put("grainType", grainTypeSend)

        model.getWeightRanking(map, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        val message = t.message
                        val listJson = Gson().toJson(message)
                        // An anonymous TypeToken subclass keeps the generic
                        // List<TradeSortFormBean> type at runtime, which a plain class literal
                        // would lose to erasure.
                        val typeToken = object : TypeToken<List<TradeSortFormBean>>() {}.type
                        val data =
                            Gson().fromJson<List<TradeSortFormBean>>(
                                listJson,
                                typeToken)
                        view.getWeightRankingSuccess(data)
                    } else if (t.statusCode == 1001
                        || t.statusCode == 1002) {
                        view.goLogin()
                    } else {
                        view.getWeightRankingFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getWeightRankingFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }
}
