/*
 * Adds one item to a depot and reports the result to AddDepotItemView. addDepotItem puts its ten
 * string arguments into a map keyed by the parameter names and passes it to WareHouseModel with an
 * inline observer. That observer turns the response status into one of three view callbacks.
 */
package com.renrora.daliangbao.activity.wareHouse.present

import com.renrora.daliangbao.activity.wareHouse.model.WareHouseModel
import com.renrora.daliangbao.activity.wareHouse.view.AddDepotItemView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AddDepotItemPresent : BasePresenter<AddDepotItemView>() {

    private val model = WareHouseModel()

    /**
     * All ten arguments are non-null, and each is put in the map as given, so an empty string is
     * still sent under its key.
     */
    fun addDepotItem(depotID: String,depotName: String, depotNumberName: String, depotGrainType: String, depotVariety: String, depotTon: String, depotTonwarn: String, depotVolume: String, depotYear: String, depotStructure: String){
        val map = mutableMapOf<String, String>()
        map["depotID"] = depotID
        map["depotName"] = depotName
        map["depotNumberName"] = depotNumberName
        map["depotGrainType"] = depotGrainType
        map["depotVariety"] = depotVariety
        map["depotTon"] = depotTon
        map["depotTonwarn"] = depotTonwarn
        map["depotVolume"] = depotVolume
        map["depotYear"] = depotYear
        map["depotStructure"] = depotStructure
        model.addDepotItem(map,object  : Observer<BaseResponse>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                // Passes the subscription to addDisposable as soon as it starts, before any
                // response arrives.
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                // The response can come back after the view has detached, so each view call is
                // guarded by isViewAttached and skipped otherwise.
                if (isViewAttached) {
                    // Status 0 means success, and 1001 and 1002 both route to goLogin. Any other
                    // code passes the server's message to addDepotItemFail. For example, status
                    // 1002 calls goLogin and never addDepotItemFail.
                    when (t.statusCode) {
                        0 -> {
                            view.addDepotItemSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.addDepotItemFail(t.message)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // Errors from the request reuse the failure callback. toString() turns a null
                    // message into the text "null".
                    view.addDepotItemFail(e.message.toString())
                }
            }
        })
    }
}
