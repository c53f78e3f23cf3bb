/*
 * Loads one page of customer address-book entries through AddressBookModel and hands them to a
 * SelectCustomerNewView. getCustomersList packs its three string arguments into a parameter map
 * and subscribes an RxJava Observer. Status 0 turns the untyped message into a
 * List<AddressBookBean>, 1001 or 1002 sends the view to login, and any other code reports the
 * message text as a failure.
 */
package com.renrora.daliangbao.activity.inputFood3.present

import com.renrora.daliangbao.activity.addressBook.model.AddressBookModel
import com.renrora.daliangbao.activity.inputFood3.view.SelectCustomerNewView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.AddressBookBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type

class SelectCustomerNewPresent : BasePresenter<SelectCustomerNewView>() {
    val model = AddressBookModel()

    fun getCustomersList(
        type: String,
        currentPage: String,
        pageSize: String
    ) {
        // Insertion order is kept as type, currentPage, pageSize, and every value is a string, for
        // example currentPage "1" with pageSize "20".
        var params = LinkedHashMap<String, String>()
        params["type"] = type
        params["currentPage"] = currentPage
        params["pageSize"] = pageSize
        model.getCustomersList(params, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                // Registers the subscription with BasePresenter as soon as it starts.
                addDisposable(d)
            }

            override fun onNext(baseResponse2: BaseResponse2) {
                if (isViewAttached) {
                    if (baseResponse2.statusCode == 0) {
                        var listObject: Any? = baseResponse2.message
                        val gson: Gson = GsonBuilder().enableComplexMapKeySerialization().create()
                        // Round-trips message through JSON so that the TypeToken below can turn it
                        // into AddressBookBean objects.
                        val json: String = gson.toJson(listObject)
                        val elementType: Type = object :
                            TypeToken<List<AddressBookBean?>?>() {}.type
                        var parser: Gson = Gson()
                        var addressBookBeans = parser.fromJson<Any>(json, elementType) as List<AddressBookBean>
                        view.getAddressBookDataSuccess(addressBookBeans)
                    } else if (baseResponse2.statusCode == 1001 || baseResponse2.statusCode == 1002) {
                        view.goLogin()
                    } else {
                        // For example, status 500 reports message.toString(), and a null message
                        // gives the text "null".
                        view.getAddressBookDataFail(baseResponse2.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                // A transport error reports its message, and a null message becomes the text
                // "null".
                view.getAddressBookDataFail(e.message.toString())
            }

            override fun onComplete() {

            }
        })
    }
}
