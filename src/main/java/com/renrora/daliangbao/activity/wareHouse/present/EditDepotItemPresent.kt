/*
 * Edits or deletes a single depot item and reports each outcome to EditDepotItemView.
 * editDepotItem sends the full set of item fields together with depotID, while deleteDepotItem
 * sends only depotID. Each call goes through WareHouseModel with its own observer. The two calls
 * share only the model and the presenter's disposable registration, so each one answers through
 * its own pair of success and fail callbacks.
 */
package com.renrora.daliangbao.activity.wareHouse.present

import com.renrora.daliangbao.activity.wareHouse.model.WareHouseModel
import com.renrora.daliangbao.activity.wareHouse.view.EditDepotItemView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EditDepotItemPresent : BasePresenter<EditDepotItemView>() {

    private val model = WareHouseModel()

    /**
     * All ten values are sent, and none is optional, so an empty string is passed along rather
     * than omitted.
     */
    fun editDepotItem(depotID: String,depotName: String, depotNumberName: String, depotGrainType: String, depotVariety: String, depotTon: String, depotTonwarn: String, depotVolume: String, depotYear: String, depotStructure: String) {

        val map = mutableMapOf<String, String>()
        map["depotID"] = depotID
        map["depotName"] = depotName
        map["depotNumberName"] = depotNumberName
        map["depotGrainType"] = depotGrainType
        map["depotVariety"] = depotVariety
        map["depotVolume"] = depotVolume
        map["depotTon"] = depotTon
        map["depotTonwarn"] = depotTonwarn
        map["depotYear"] = depotYear
        map["depotStructure"] = depotStructure
        model.editDepotItem(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                // Passes the subscription to the presenter's addDisposable.
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                // Response handling runs only while a view is attached.
                if (isViewAttached) {
                    // Status 0 reports the edit as done, and 1001 or 1002 sends the user to login.
                    // Anything else shows the server's message.
                    when (t.statusCode) {
                        0 -> {
                            view.editDepotItemSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.editDepotItemFail(t.message)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // Errors from the request surface through the same fail callback as a rejected
                    // status.
                    view.editDepotItemFail(e.message.toString())
                }
            }
        })
    }

    /**
     * The map holds a single key, depotID. The outcome comes back through deleteDepotItemSuccess,
     * goLogin or deleteDepotItemFail.
     */
    fun deleteDepotItem(depotID: String){
        val map = mutableMapOf<String, String>()
        map["depotID"] = depotID
        model.deleteDepotItem(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    // Uses the same status mapping as the edit call. For example, 0 calls
                    // deleteDepotItemSuccess, 1001 calls goLogin, and 500 would pass t.message to
                    // deleteDepotItemFail.
                    when (t.statusCode) {
                        0 -> {
                            view.deleteDepotItemSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.deleteDepotItemFail(t.message)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // e.message may be null, in which case toString() passes the literal text
                    // "null".
                    view.deleteDepotItemFail(e.message.toString())
                }
            }
        })
    }
}
