/*
 * Loads one page of the user's cars through MyCarsModel and passes its records to MyCarsView. The
 * response follows the same branching as the other car presenter. Status 0 parses message into
 * UserCarsBean, and 1001 or 1002 calls goLogin. Any other code or an error calls getUserCarsFail.
 */
package com.renrora.daliangbao.activity.cars.present

import com.renrora.daliangbao.activity.cars.model.MyCarsModel
import com.renrora.daliangbao.activity.cars.view.MyCarsView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.UserCarsBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class MyCarsPresent : BasePresenter<MyCarsView>() {
    private val model = MyCarsModel()

    /**
     * pageSize defaults to 4, so getUserCars(2) sends currentPage=2 and pageSize=4 as query
     * parameters.
     */
    fun getUserCars(currentPage: Int, pageSize: Int = 4) {
        val map: MutableMap<String, Int> = mutableMapOf()
        map["currentPage"] = currentPage
        map["pageSize"] = pageSize
        model.getUserCars(
            map,
            object : Observer<BaseResponse2> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: BaseResponse2) {
                    // No view call is made once the view has detached.
                    if (isViewAttached()) {
                        if (t.statusCode == 0) {
                            val message = t.message
                            val gson = Gson()
                            // Round-trips message through JSON to turn the generically parsed
                            // object into UserCarsBean; only its records list reaches the view.
                            val userCarsBean =
                                gson.fromJson(
                                    gson.toJson(message),
                                    UserCarsBean::class.java
                                )
                            view.getUserCarsSuccess(userCarsBean.records)
                        } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                            view.goLogin()
                        } else {
                            view.getUserCarsFail(t.message.toString())
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (isViewAttached()) {
                        view.getUserCarsFail(e.message.toString())
                    }
                }
            }
        )
    }
}
