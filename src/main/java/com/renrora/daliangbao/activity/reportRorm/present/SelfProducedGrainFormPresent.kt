/*
 * Requests the self-produced grain summary, which takes no parameters, and delivers it to
 * SelfProducedGrainFormView. The Observer given to ReportFormModel registers its subscription
 * through addDisposable. In onNext it checks isViewAttached and branches on statusCode. Code 0 is
 * re-parsed through a Gson JSON round trip into SelfProducedGrainFormData, 1001 or 1002 calls
 * goLogin, and other codes pass the message text to getSelfProduceGrainFail. Stream errors take
 * the same Fail path.
 */
package com.renrora.daliangbao.activity.reportRorm.present

import com.renrora.daliangbao.activity.reportRorm.model.ReportFormModel
import com.renrora.daliangbao.activity.reportRorm.view.SelfProducedGrainFormView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.SelfProducedGrainFormData
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SelfProducedGrainFormPresent : BasePresenter<SelfProducedGrainFormView>() {
    private val model = ReportFormModel()

    //获取 自产品种 详情
    fun getSelfProduceGrain() {
        model.getSelfProduceGrain(object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        val message = t.message
                        // The round trip turns message into the typed bean; only fields whose
                        // names match SelfProducedGrainFormData are filled.
                        val data =
                            Gson().run {
                                fromJson(
                                    toJson(message),
                                    SelfProducedGrainFormData::class.java
                                )
                            }
                        view.getSelfProduceGrainSuccess(data)
                    } else if (t.statusCode == 1001
                        || t.statusCode == 1002) {
                        view.goLogin()
                    } else {
                        // A null message is passed on as the text "null".
                        view.getSelfProduceGrainFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getSelfProduceGrainFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }
}
