/*
 * Loads the top-level warehouse list for the warehouse screen through one WareHouseModel request.
 * When statusCode is 0, the reply is re-serialized and decoded into a list of WareHouseBean for
 * the view. Codes 1001 and 1002 lead to goLogin, other codes and stream errors report their
 * message as failure, and replies that arrive after the view detaches are ignored.
 */
package com.renrora.daliangbao.activity.wareHouse.present

import com.renrora.daliangbao.activity.wareHouse.model.WareHouseModel
import com.renrora.daliangbao.activity.wareHouse.view.WareHouseView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.WareHouseBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class WareHousePresent:BasePresenter<WareHouseView>() {

    var model:WareHouseModel=WareHouseModel()

    fun getWareHouseData(){
        model.getWareHouseData(object :Observer<BaseResponse2>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached){
                    if (t.statusCode==0){
                        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
                        // The untyped message is turned back into JSON so Gson can decode it into
                        // typed beans.
                        val json = gson.toJson(t.message)
                        // The anonymous TypeToken subclass keeps the element type, so Gson builds
                        // WareHouseBean objects instead of generic maps.
                        val listType=object :TypeToken<List<WareHouseBean>>(){}.type
                        val list = gson.fromJson<List<WareHouseBean>>(json, listType)
                        view.getWareHouseDataSuccess(list)
                    }else if ((t.statusCode==1001)||(t.statusCode==1002)){
                        view.goLogin()
                    }else{
                        view.getWareHouseDataFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached){
                    view.getWareHouseDataFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }
}
