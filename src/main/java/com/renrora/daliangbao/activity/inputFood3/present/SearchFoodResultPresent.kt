/*
 * Queries the grain and oil order list with optional filters and paging, and deletes single
 * orders, reporting both through SearchFoodResultView. getFoodData turns its arguments into a
 * string map and drops the filters that mean "any". deleteFoodData sends only orderID. Both pass
 * an anonymous Observer to AddFoodModel3 that registers its Disposable at once. statusCode 0 is
 * success, 1001 or 1002 leads to goLogin, and other codes report the reply message. Nothing is
 * delivered unless a view is attached.
 */
package com.renrora.daliangbao.activity.inputFood3.present

import com.renrora.daliangbao.activity.inputFood3.bean.GroupBean
import com.renrora.daliangbao.activity.inputFood3.model.AddFoodModel3
import com.renrora.daliangbao.activity.inputFood3.view.SearchFoodResultView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SearchFoodResultPresent : BasePresenter<SearchFoodResultView>() {

    /**
     * This single model instance is shared by the list query and the delete request.
     */
    private val model = AddFoodModel3()

    /**
     * 获取粮油数据
     */
    fun getFoodData(
            orderType: String,
            customerName: String,
            grainType: String,
            createUserName: String,
            startDate: String,
            endDate: String,
            state: String,
            carID: String,
            currentPage: Int,
            pageSize: Int
    ) {
        // For example, grainType "0", state "0" and an empty carID produce seven keys: orderType,
        // customerName, createUserName, startDate, endDate, currentPage and pageSize.
        val map = mutableMapOf<String, String>()
        map["orderType"] = orderType
        map["customerName"] = customerName

        // A grainType of "0" means no grain filter, so the key is left out rather than sent with
        // the value "0".
        if (grainType != "0") {
            map["grainType"] = grainType
        }

        // createUserName, customerName and both dates are always sent, even when they are empty
        // strings.
        map["createUserName"] = createUserName
        map["startDate"] = startDate
        map["endDate"] = endDate

        // Only "1" and "2" are sent, and they go under the key orderState. Any other state value,
        // such as "0", sends no state filter.
        if (state == "1" || state == "2") {
            map["orderState"] = state
        }

        // An empty carID, as when no car was picked, leaves the car unfiltered.
        if (carID.isNotEmpty()) {
            map["carID"] = carID
        }

        // Paging values are sent as decimal text, so currentPage 2 with pageSize 20 becomes "2"
        // and "20".
        map["currentPage"] = currentPage.toString()
        map["pageSize"] = pageSize.toString()

        model.getFoodDataList(
                map,
                object : Observer<BaseResponse2> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        if (isViewAttached) {
                            view.getFoodDataFail(e.message.toString())
                        }
                    }

                    override fun onNext(t: BaseResponse2) {
                        if (isViewAttached) {
                            if (t.statusCode == 0) {
                                val type = t.message
                                // The complex map key option affects only the toJson step below,
                                // because parsing uses a separate plain Gson instance.
                                val gson = GsonBuilder()
                                    .enableComplexMapKeySerialization()
                                    .create()
                                val json = gson.toJson(type)
                                // TypeToken keeps the element type GroupBean, so Gson creates
                                // typed list elements rather than generic maps.
                                val listType =
                                    object : TypeToken<List<GroupBean>>() {}.type
                                val newBean:List<GroupBean> =
                                    Gson().fromJson(json, listType)
                                // The list is passed on as parsed, and an empty page arrives at
                                // the view as an empty list.
                                view.getFoodDataSuccess(newBean)
                            } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                                view.goLogin()
                            } else {
                                view.getFoodDataFail(t.message.toString())
                            }
                        }
                    }

                    override fun onComplete() {

                    }

                }
        )
    }

    /**
     * 删除订单
     */
    fun deleteFoodData(orderID: String) {
        val map = mutableMapOf<String, String>()
        // The order to delete is named only by orderID, and no other parameter is sent.
        map["orderID"] = orderID

        model.deleteFoodData(
                map,
                object : Observer<BaseResponse> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        if (isViewAttached) {
                            view.deleteFoodDataFail(e.message.toString())
                        }
                    }

                    override fun onNext(t: BaseResponse) {
                        if (isViewAttached) {
                            if (t.statusCode == 0) {
                                // A success reply carries no data, so the view only learns that
                                // the delete worked and must refresh its list itself.
                                view.deleteFoodDataSuccess()
                            } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                                view.goLogin()
                            } else {
                                view.deleteFoodDataFail(t.message)
                            }
                        }
                    }

                    override fun onComplete() {

                    }

                }
        )

    }
}
