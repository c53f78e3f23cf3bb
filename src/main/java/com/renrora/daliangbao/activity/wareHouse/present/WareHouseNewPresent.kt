/*
 * Backs the new-warehouse screen with two requests through WareHouseModel: fetching the warehouse
 * list and editing one warehouse's name and state. Both use anonymous RxJava Observers that
 * register their Disposable with the base presenter and drop replies once the view is detached.
 * They branch on statusCode: 0 succeeds, 1001 or 1002 calls goLogin, and any other code or a
 * stream error reports failure.
 */
package com.renrora.daliangbao.activity.wareHouse.present

import com.renrora.daliangbao.activity.wareHouse.model.WareHouseModel
import com.renrora.daliangbao.activity.wareHouse.view.WareHouseNewView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.WareHouseListBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class WareHouseNewPresent : BasePresenter<WareHouseNewView>() {

   /**
    * Private, so requests reach the model only through this presenter's methods.
    */
   private var model = WareHouseModel()

   /**
    * Takes no parameters; the model call is made without a request map.
    */
   fun getWareHouseListData() {
       model.getWareHouseListData(
           object : Observer<BaseResponse2> {
               override fun onSubscribe(d: Disposable) {
                   addDisposable(d)
               }

               override fun onNext(t: BaseResponse2) {
                   if (isViewAttached) {
                       if (t.statusCode == 0) {
                           val gson = GsonBuilder().enableComplexMapKeySerialization().create()
                           val json = gson.toJson(t.message)
                           // A TypeToken subclass captures List<WareHouseListBean> at runtime,
                           // because Gson cannot read the element type from a plain List class;
                           // without it, elements would decode as generic maps.
                           val listType=object :TypeToken<List<WareHouseListBean>>(){}.type
                           val list = gson.fromJson<List<WareHouseListBean>>(json, listType)
                           view.getWareHouseListDataSuccess(list)
                       } else if ((t.statusCode == 1001) || (t.statusCode == 1002)) {
                           view.goLogin()
                       } else {
                           view.getWareHouseListDataFail(t.message.toString())
                       }
                   }
               }

               override fun onError(e: Throwable) {
                   if (isViewAttached) {
                       view.getWareHouseListDataFail(e.message.toString())
                   }
               }

               override fun onComplete() {

               }
           }
       )
   }

    /**
     * All three values are sent as strings in the order depotID, depotName, state, and state is
     * passed through unchanged.
     */
    fun editWareHouse(depotID: String, depotName: String, state: String) {
        val map = LinkedHashMap<String, String>()
        map["depotID"] = depotID
        map["depotName"] = depotName
        map["state"] = state

        model.editWareHouse(
            map,
            object : Observer<BaseResponse> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: BaseResponse) {
                    if (isViewAttached) {
                        if (t.statusCode == 0) {
                            view.editWareHouseSuccess()
                        } else if ((t.statusCode == 1001) || (t.statusCode == 1002)) {
                            view.goLogin()
                        } else {
                            // Unlike the other failure paths, t.message is passed as is, without
                            // toString().
                            view.editWareHouseFail(t.message)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (isViewAttached) {
                        // A throwable without a message reaches the view as the text "null".
                        view.editWareHouseFail(e.message.toString())
                    }
                }

                override fun onComplete() {

                }
            }
        )
    }
}
