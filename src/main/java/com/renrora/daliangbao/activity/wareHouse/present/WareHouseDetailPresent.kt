/*
 * Drives the warehouse detail screen. Each public method builds a string map of request fields and
 * passes it to a WareHouseModel call, then receives the reply through an anonymous RxJava
 * Observer. Every Observer registers its Disposable with the base presenter and ignores replies
 * once the view is no longer attached. Replies split three ways on statusCode: 0 is success, 1001
 * or 1002 sends the user to login, and any other code, like a stream error, goes to a failure
 * callback as text. deleteWareHouse takes extra arguments only to choose which view callbacks hear
 * the outcome.
 */
package com.renrora.daliangbao.activity.wareHouse.present

import com.renrora.daliangbao.activity.wareHouse.model.WareHouseModel
import com.renrora.daliangbao.activity.wareHouse.view.WareHouseDetailView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.WareHouseItemBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.GsonBuilder
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class WareHouseDetailPresent:BasePresenter<WareHouseDetailView>(){

    /**
     * A single model instance serves all three requests; it is public and mutable, so it can be
     * swapped before a request starts.
     */
    var model:WareHouseModel=WareHouseModel()

    fun getWareHouseItemData(depotID:String){
        // LinkedHashMap keeps insertion order, so parameters reach the model in the order they are
        // put.
        val map=LinkedHashMap<String,String>()
        map["depotID"]=depotID

        model.getWareHouseItemData(
            map,
            object :Observer<BaseResponse2>{
                override fun onSubscribe(d: Disposable) {
                    // The subscription is handed to the base presenter; nothing in this class
                    // keeps its own reference to it.
                    addDisposable(d)
                }

                override fun onNext(t: BaseResponse2) {
                    if (isViewAttached){
                        if (t.statusCode==0){
                            // The message payload arrives untyped, so it is written back to JSON
                            // and re-read as WareHouseItemBean; fields absent from the payload
                            // stay at their defaults.
                            val gson = GsonBuilder().enableComplexMapKeySerialization().create()
                            val json = gson.toJson(t.message)
                            val itemBean = gson.fromJson(json, WareHouseItemBean::class.java)
                            view.getWareHouseItemDataSuccess(itemBean)
                        }else if ((t.statusCode==1001)||(t.statusCode==1002)){
                            view.goLogin()
                        }else{
                            view.getWareHouseItemDataFail(t.message.toString())
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (isViewAttached){
                        // e.message is nullable; toString() turns a missing message into the text
                        // "null" rather than throwing.
                        view.getWareHouseItemDataFail(e.message.toString())
                    }
                }

                // All outcomes are handled in onNext and onError, so completion needs no action.
                override fun onComplete() {

                }
            }
        )
    }

    /**
     * wareHouseType selects the callback pair: 1 reports on the whole warehouse, and any other
     * value reports on a list entry, echoing position back so the view knows which row was
     * removed. Example: type 2 and position 3 on success gives deleteWareHouseItemSuccess(3).
     */
    fun deleteWareHouse(depotID: String,wareHouseType:Int,position: Int){
        val map=LinkedHashMap<String,String>()
        map["depotID"]=depotID

        model.deleteWareHouse(
            map,
            object :Observer<BaseResponse>{
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: BaseResponse) {
                    if (isViewAttached){
                        if (t.statusCode==0){
                            if (wareHouseType==1){
                                view.deleteWareHouseSuccess()
                            }else{
                                view.deleteWareHouseItemSuccess(position)
                            }
                        }else if ((t.statusCode==1001)||(t.statusCode==1002)){
                            view.goLogin()
                        }else{
                            // Failure follows the same type split as success, so a row delete
                            // never triggers the whole-warehouse failure callback.
                            if (wareHouseType==1){
                                view.deleteWareHouseFail(t.message.toString())
                            }else{
                                view.deleteWareHouseItemFail(t.message.toString())
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (isViewAttached){
                        if (wareHouseType==1){
                            view.deleteWareHouseFail(e.message.toString())
                        }else{
                            view.deleteWareHouseItemFail(e.message.toString())
                        }
                    }
                }

                override fun onComplete() {

                }
            }
        )
    }

    /**
     * Adds a child entry under parentDepotID. depotName is always sent empty, and the view learns
     * only success or failure, with no returned data.
     */
    fun addWareHouse(depotNumber: String,depotGrainType: String,parentDepotID: String){
        val map=LinkedHashMap<String,String>()
        map["addType"]="2"//代表添加子仓库
        map["depotNumber"]=depotNumber
        map["depotGrainType"]=depotGrainType
        map["parentDepotID"]=parentDepotID
        map["depotName"]=""

        model.addWareHouse(
            map,
            object :Observer<BaseResponse>{
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: BaseResponse) {
                    if (isViewAttached){
                        if (t.statusCode==0){
                            view.addWareHouseItemSuccess()
                        }else if ((t.statusCode==1001)||(t.statusCode==1002)){
                            view.goLogin()
                        }else{
                            view.addWareHouseItemFail(t.message.toString())
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (isViewAttached){
                        view.addWareHouseItemFail(e.message.toString())
                    }
                }

                override fun onComplete() {

                }
            }
        )
    }
}
