/*
 * Loads one depot's details, and creates or modifies a depot record, reporting each result to
 * EditWareHouseView. getWareHouseDetail fetches by depotID and converts the reply into a
 * WareHouseBean. addWareHouse and mutifyWareHouse build a request map from required and optional
 * values and send it through WareHouseModel. All three calls share the model field and one status
 * rule: 0 is success, 1001 and 1002 go to login, and any other status reaches a fail callback with
 * the message as text.
 */
package com.renrora.daliangbao.activity.wareHouse.present

import com.renrora.daliangbao.activity.wareHouse.model.WareHouseModel
import com.renrora.daliangbao.activity.wareHouse.view.EditWareHouseView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.WareHouseBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EditWareHousePresent: BasePresenter<EditWareHouseView>() {
    /**
     * This field is public and reassignable. Each request goes through whichever instance it holds
     * when called.
     */
    var model = WareHouseModel()
    /**
     * Only depotID is sent. The reply's message serves as the detail payload on success and as
     * text via toString() on failure.
     */
    fun getWareHouseDetail(depotID: String){
        val map = mutableMapOf<String, String>()
        map["depotID"] = depotID
        model.getWareHouseDetail(map, object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    when (t.statusCode) {
                        0 -> {//获取详情成功
                            // Serialises message back to JSON and parses that as WareHouseBean, so
                            // whatever generic structure message holds is mapped onto the bean's
                            // fields by name. Keys the bean lacks are ignored by Gson.
                            val wareHouseBean = Gson().fromJson(Gson().toJson(t.message),WareHouseBean::class.java)
                            view.getWareHouseDetailSuccess(wareHouseBean)
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            // message is not a String here, so toString() turns whatever it holds
                            // into the text shown.
                            view.getWareHouseDetailFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getWareHouseDetailFail(e.message.toString())
                }
            }
        }
        )
    }

    /**
     * The four leading values are always sent. Each nullable value is added only when non-null, so
     * a missing value leaves no key at all, while an empty string is still sent. addType is fixed
     * at "1" here and in mutifyWareHouse. For example, depotLong = null with depotVolume = "300"
     * sends depotVolume but no depotLong key.
     */
    fun addWareHouse(depotNumber: String, depotName: String,totalDepotGrainType: String,depotTon: String?,depotTonwarn:String?,depotLong: String?, depotWeight: String?,depotHigh: String?,depotVolume: String?, depotYear: String?, depotStructure: String?){
        val map = mutableMapOf<String, String>()
        map["addType"] = "1"
        map["depotNumber"] = depotNumber
        map["depotName"] = depotName
        map["totalDepotGrainType"] = totalDepotGrainType
        if (depotTon != null) {
            map["depotTon"] = depotTon
        }
        if (depotTonwarn != null) {
            map["depotTonwarn"] = depotTonwarn
        }
        if (depotLong != null) {
            map["depotLong"] = depotLong
        }
        if (depotWeight != null) {
            map["depotWeight"] = depotWeight
        }
        if (depotHigh != null) {
            map["depotHigh"] = depotHigh
        }
        if (depotVolume != null) {
            map["depotVolume"] = depotVolume
        }
        if (depotYear != null) {
            map["depotYear"] = depotYear
        }
        if (depotStructure != null) {
            map["depotStructure"] = depotStructure
        }
        model.addWareHouse(map,object : Observer<BaseResponse>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                // If the view detached before the reply, nothing is reported.
                if (isViewAttached) {
                    when (t.statusCode) {
                        0 -> {
                            view.addWareHouseSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            // Any status other than 0, 1001 or 1002 reports the message text to
                            // addWareHouseFail.
                            view.addWareHouseFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.addWareHouseFail(e.message.toString())
                }
            }
        }
        )
    }

    /**
     * Takes the same arguments as addWareHouse plus a leading depotID, which is the only extra key
     * in the map. The nullable values follow the same omit-when-null rule.
     */
    fun mutifyWareHouse(depotID: String, depotNumber: String, depotName: String,totalDepotGrainType: String,depotTon: String?,depotTonwarn:String?,depotLong: String?, depotWeight: String?,depotHigh: String?,depotVolume: String?, depotYear: String?, depotStructure: String?){
        val map = mutableMapOf<String, String>()
        map["depotID"] = depotID
        map["addType"] = "1"
        map["depotNumber"] = depotNumber
        map["depotName"] = depotName
        map["totalDepotGrainType"] = totalDepotGrainType

        if (depotTon != null) {
            map["depotTon"] = depotTon
        }
        if (depotTonwarn != null) {
            map["depotTonwarn"] = depotTonwarn
        }
        if (depotLong != null) {
            map["depotLong"] = depotLong
        }
        if (depotWeight != null) {
            map["depotWeight"] = depotWeight
        }
        if (depotHigh != null) {
            map["depotHigh"] = depotHigh
        }
        if (depotVolume != null) {
            map["depotVolume"] = depotVolume
        }
        if (depotYear != null) {
            map["depotYear"] = depotYear
        }
        if (depotStructure != null) {
            map["depotStructure"] = depotStructure
        }
        // The reply follows the shared status rule and ends in mutifyWareHouseSuccess, goLogin or
        // mutifyWareHouseFail.
        model.mutifyWareHouse(map,object : Observer<BaseResponse>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    when (t.statusCode) {
                        0 -> {
                            view.mutifyWareHouseSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.mutifyWareHouseFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.mutifyWareHouseFail(e.message.toString())
                }
            }
        }
        )
    }
}
