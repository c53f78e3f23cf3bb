/*
 * Fetches the user's car list through AddFoodModel3 and reports it to a SelectCarView. getAllCar
 * subscribes an RxJava Observer whose onNext branches on the response status code. Status 0 turns
 * the untyped message into a List<UserCars> and passes it on. Status 1001 or 1002 sends the view
 * to login, and any other code reports the message text as a failure. Transport errors go to the
 * same failure callback.
 */
package com.renrora.daliangbao.activity.inputFood3.present

import com.renrora.daliangbao.activity.inputFood3.model.AddFoodModel3
import com.renrora.daliangbao.activity.inputFood3.view.SelectCarView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.UserCars
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type

class SelectCarPresent : BasePresenter<SelectCarView>() {
    private val model: AddFoodModel3 = AddFoodModel3()
    fun getAllCar() {
        model.getAllCars(object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                // Hands the subscription to BasePresenter before any result arrives.
                addDisposable(d)
            }

            override fun onNext(baseResponse2: BaseResponse2) {
                // Results are dropped when no view is attached, so a closed screen gets no
                // callback.
                if (isViewAttached) {
                    if (baseResponse2.statusCode == 0) {
                        var listObject: Any? = baseResponse2.message
                        val gson: Gson = GsonBuilder().enableComplexMapKeySerialization().create()
                        // message is typed Any?, so it is written back to JSON and reparsed below
                        // with a TypeToken to get UserCars elements.
                        val json: String = gson.toJson(listObject)
                        val elementType: Type = object :
                            TypeToken<List<UserCars?>?>() {}.type
                        var parser: Gson = Gson()
                        // The cast is unchecked because generics are erased; elementType is what
                        // makes the elements UserCars.
                        var addressBookBeans = parser.fromJson<Any>(json, elementType) as List<UserCars>
                        view.getUserCarsSuccess(addressBookBeans)
                    } else if (baseResponse2.statusCode == 1001 || baseResponse2.statusCode == 1002) {
                        view.goLogin()
                    } else {
                        view.getUserCarsFail(baseResponse2.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getUserCarsFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }
}
