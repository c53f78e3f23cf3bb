/*
 * Loads a filtered, paged list of stock orders and deletes single orders for an InputFoodNewView.
 * Each public method turns its arguments into a String map, passes it to AddFoodModel3, and
 * handles the response in an anonymous Observer. Each subscription is registered with
 * addDisposable. Every callback is ignored once the view is detached. Responses follow one rule:
 * statusCode 0 is success, 1001 or 1002 sends the user to login, and any other code or a thrown
 * error is reported to the view's failure method.
 */
package com.renrora.daliangbao.activity.inputFood3.present

import com.renrora.daliangbao.activity.inputFood3.model.AddFoodModel3
import com.renrora.daliangbao.activity.inputFood3.view.InputFoodNewView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import com.renrora.daliangbao.activity.inputFood3.bean.GroupBean

class InputFoodNewPresent : BasePresenter<InputFoodNewView>() {
    /**
     * One model is owned by each presenter, so every request from it shares that model's service
     * instance.
     */
    private val model :AddFoodModel3= AddFoodModel3()




    /**
     * All nine keys are always sent, even when a value is an empty string. The page numbers become
     * text, so currentPage 2 with pageSize 20 is sent as "2" and "20".
     */
    fun getFoodData( orderType:String ,customerName:String ,grainType:String ,createUserName:String ,startDate:String ,endDate:String ,orderState:String ,currentPage:Int ,pageSize:Int ) {
        val map = mutableMapOf<String, String>()
        map["orderType"] = orderType
        map["customerName"] =customerName
        map["grainType"] =grainType
        map["createUserName"] =createUserName
        map["startDate"] =startDate
        map["endDate"] =endDate
        map["orderState"] =orderState
        map["currentPage"] =currentPage.toString()
        map["pageSize"] =pageSize.toString()
        model.getFoodDataList(map, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    // On success, message carries the payload and not text. The codes 1001 and
                    // 1002 are handled separately below as login failures.
                    if (t.statusCode == 0) {
                        val data = t.message
                        val gson = GsonBuilder()
                                .enableComplexMapKeySerialization()
                                .create()

                        // The payload arrives already parsed into generic structures, so it is
                        // written back to JSON and read again as List<GroupBean>. The TypeToken
                        // keeps the element type, which would otherwise be lost to erasure.
                        val s=gson.toJson(data)
                        val type = object : TypeToken<List<GroupBean>>() {}.type
                        val bean:MutableList<GroupBean> = Gson().fromJson(s, type);
                     view.getFoodDataSuccess(bean)

                    } else if (t.statusCode == 1001||t.statusCode == 1002) {
                        view.goLogin()
                    }else {
                        // Here message holds the server's error content and is shown as its string
                        // form.
                        view.getFoodDataFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // If the Throwable has no message, the view receives the text "null".
                    view.getFoodDataFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * The order ID travels as a query parameter of the DELETE request, not as a path segment.
     */
    fun deleteFoodData( orderID:String ) {
        val map = mutableMapOf<String, String>()
        map["orderID"] = orderID
        model.deleteFoodData(map, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        view.deleteFoodDataSuccess()

                    } else if (t.statusCode == 1001||t.statusCode == 1002) {
                        view.goLogin()
                    }else {
                        view.deleteFoodDataFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.deleteFoodDataFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }
}
