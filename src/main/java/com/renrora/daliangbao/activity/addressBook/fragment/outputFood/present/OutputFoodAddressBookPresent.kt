/*
 * Turns a page request into a network call through AddressBookModel and routes the reply to
 * OutputFoodAddressBookView. getCustomersList puts the type, page and page size into a string map.
 * The subscription's disposable is handed to addDisposable, and onNext dispatches on statusCode to
 * success, re-login or failure.
 */
package com.renrora.daliangbao.activity.addressBook.fragment.outputFood.present

import com.renrora.daliangbao.activity.addressBook.fragment.outputFood.view.OutputFoodAddressBookView
import com.renrora.daliangbao.activity.addressBook.model.AddressBookModel
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.AddressBookBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.lang.reflect.Type

class OutputFoodAddressBookPresent : BasePresenter<OutputFoodAddressBookView>() {
    val model: AddressBookModel = AddressBookModel()

    //地址簿列表
    fun getCustomersList(type: String, currentPage: String, pageSize: String) {
        var requestBean = mutableMapOf<String, String>().apply {
            this["type"] = type
            this["currentPage"] = currentPage
            this["pageSize"] = pageSize
        }
        model.getCustomersList(requestBean, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                // Replies that arrive after the view has detached are dropped.
                if (isViewAttached()) {
                    // 0: success, 1001/1002: login expired, others: failure
                    when (t.statusCode) {
                        0 -> {
                            // The message payload is turned back into JSON text and parsed again
                            // with a TypeToken, so that Gson produces AddressBookBean elements
                            // rather than generic maps.
                            var gson = GsonBuilder().enableComplexMapKeySerialization().create()
                            var jsonString: String = gson.toJson(t.message)
                            val listType: Type =
                                object : TypeToken<List<AddressBookBean>>() {}.type
                            var listData =
                                Gson().fromJson<MutableList<AddressBookBean>>(jsonString, listType)
                            getView().getAddressBookDataSuccess(listData)
                        }
                        1001, 1002 -> {
                            getView().goLogin()
                        }
                        else -> {
                            // The string form of the message payload becomes the error text the
                            // view shows in a toast.
                            getView().getAddressBookDataFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                // A network or parsing exception is reported through its message. If that message
                // is null, toString turns it into the text "null".
                getView().getAddressBookDataFail(e.message.toString())
            }

            override fun onComplete() {

            }
        })
    }

}
