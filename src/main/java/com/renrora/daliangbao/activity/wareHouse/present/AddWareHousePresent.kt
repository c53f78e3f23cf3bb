/*
 * Creates a new depot from nine form values and reports the result to AddWareHouseView. addDepot
 * builds a string map keyed by the parameter names and hands it to WareHouseModel.addDepot with an
 * anonymous observer. The observer turns the response into addDepotSuccess, goLogin or
 * addDepotFail.
 */
package com.renrora.daliangbao.activity.wareHouse.present

import com.renrora.daliangbao.activity.wareHouse.model.WareHouseModel
import com.renrora.daliangbao.activity.wareHouse.view.AddWareHouseView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AddWareHousePresent : BasePresenter<AddWareHouseView>() {

    private val model = WareHouseModel()

    /**
     * No depotID is sent here. All nine values are required and go into the map even when empty.
     */
    fun addDepot(depotName: String, depotNumberName: String,depotGrainType: String,depotVariety: String, depotTon: String, depotTonwarn: String, depotVolume: String, depotYear: String, depotStructure: String){
        val map = mutableMapOf<String, String>()
        map["depotName"] = depotName
        map["depotNumberName"] = depotNumberName
        map["depotGrainType"] = depotGrainType
        map["depotVariety"] = depotVariety
        map["depotTon"] = depotTon
        map["depotTonwarn"] = depotTonwarn
        map["depotVolume"] = depotVolume
        map["depotYear"] = depotYear
        map["depotStructure"] = depotStructure
        model.addDepot(map,object  : Observer<BaseResponse>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                // Hands the subscription to the presenter's addDisposable when the request starts.
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                // The view is skipped entirely if it was detached while the request was in flight.
                if (isViewAttached) {
                    // Only status 0 counts as success. 1001 and 1002 send the user to login, and
                    // every other status shows t.message as the failure text.
                    when (t.statusCode) {
                        0 -> {
                            view.addDepotSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.addDepotFail(t.message)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // An error signalled by the model's stream ends in addDepotFail with the
                    // exception message, which reads "null" if the exception has none.
                    view.addDepotFail(e.message.toString())
                }
            }
        })
    }
}
