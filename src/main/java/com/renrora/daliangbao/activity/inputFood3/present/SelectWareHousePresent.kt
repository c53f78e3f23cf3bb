/*
 * Loads every depot through AddFoodModel3 and reports them to a SelectWareHouseView. getAllDepot
 * subscribes an RxJava Observer. Status 0 converts the untyped message into a
 * List<AllDepotDataBean>, and 1001 or 1002 calls goLogin. Any other code passes the message text
 * to getAllDepotFail, and transport errors go there too while a view is attached.
 */
package com.renrora.daliangbao.activity.inputFood3.present

import com.renrora.daliangbao.activity.inputFood3.model.AddFoodModel3
import com.renrora.daliangbao.activity.inputFood3.view.SelectWareHouseView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.AllDepotDataBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type

class SelectWareHousePresent : BasePresenter<SelectWareHouseView>() {
    val model = AddFoodModel3()

    fun getAllDepot(){
        model.getAllDepot(object : Observer<BaseResponse2>{
            override fun onSubscribe(d: Disposable) {
                // Registers the subscription with BasePresenter as soon as it starts.
                addDisposable(d)
            }

            override fun onNext(baseResponse2: BaseResponse2) {
                // Without an attached view the response is ignored.
                if (isViewAttached) {
                    if (baseResponse2.statusCode == 0) {
                        var listObject: Any? = baseResponse2.message
                        val gson: Gson = GsonBuilder().enableComplexMapKeySerialization().create()
                        // enableComplexMapKeySerialization only changes how maps with non-string
                        // keys are written, and the same Gson instance then reparses the JSON.
                        val json: String = gson.toJson(listObject)
                        val elementType: Type = object :
                            TypeToken<List<AllDepotDataBean?>?>() {}.type
                        // The TypeToken keeps the element type that erasure drops, so the list
                        // holds AllDepotDataBean objects.
                        val addressBookBeans = gson.fromJson<Any>(json, elementType) as List<AllDepotDataBean>
                        view.getAllDepotSuccess(addressBookBeans)
                    } else if (baseResponse2.statusCode == 1001 || baseResponse2.statusCode == 1002) {
                        view.goLogin()
                    } else {
                        view.getAllDepotFail(baseResponse2.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getAllDepotFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }
}
