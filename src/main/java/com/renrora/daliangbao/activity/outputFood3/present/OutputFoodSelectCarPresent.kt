/*
 * Fetches the residual weight list and hands it to an attached OutputFoodSelectCarView. The
 * request takes no parameters, and the reply follows the same statusCode routing as
 * OutputFoodNewPresent: 0 parses the message into ResidualWeightBean items, 1001 or 1002 sends the
 * view to login, and other codes or errors become failure text.
 */
package com.renrora.daliangbao.activity.outputFood3.present

import com.renrora.daliangbao.activity.inputFood3.model.AddFoodModel3
import com.renrora.daliangbao.activity.outputFood3.view.OutputFoodSelectCarView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.ResidualWeightBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class OutputFoodSelectCarPresent : BasePresenter<OutputFoodSelectCarView>() {

    private val model:AddFoodModel3 = AddFoodModel3()

    fun getResidualWeight() {
        model.getResidualWeight(object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(responseNew: BaseResponse2) {
                if (isViewAttached) {
                    if (responseNew.statusCode == 0) {
                        // Round-tripping the message through JSON turns it into a typed List; if
                        // the message holds no JSON array, fromJson throws instead of calling the
                        // view.
                        val jsonStr2 = GsonBuilder().enableComplexMapKeySerialization().create()
                        val jsonStr3 = jsonStr2.toJson(responseNew.message)
                        val foodDataBean:List<ResidualWeightBean> =Gson().fromJson(jsonStr3, object : TypeToken<List<ResidualWeightBean>>() {}.type)
                        view.getResidualWeightSuccess(foodDataBean)
                    } else if (responseNew.statusCode== 1001||responseNew.statusCode== 1002) {
                        // these codes require logging in again
                        view.goLogin()
                    }else {
                        view.getResidualWeightFail(responseNew.message.toString())
                    }
                }
            }


            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // A null exception message reaches the view as the string "null".
                    view.getResidualWeightFail(e.message.toString())
                }
            }
        })
    }
}
