/*
 * Sends one paged contact-list request through AddressBookModel and passes the result to one view
 * callback. The Disposable goes to addDisposable. A statusCode of 0 turns message into
 * AddressBookBean objects for getAddressBookDataSuccess; 1001 or 1002 call goLogin; any other code
 * or an error calls getAddressBookDataFail.
 */
package com.renrora.daliangbao.activity.addressBook.fragment.inputFood.present

import com.renrora.daliangbao.activity.addressBook.fragment.inputFood.view.InputFoodAddressBookView
import com.renrora.daliangbao.activity.addressBook.model.AddressBookModel
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.renrora.daliangbao.beans.AddressBookBean
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InputFoodAddressBookPresent: BasePresenter<InputFoodAddressBookView>() {

    val model=AddressBookModel()

    //获取联系人列表
    fun getCustomersList(type:String,currentPage:String,pageSize:String){
        // All three values are strings under the keys type, currentPage and pageSize.
        var params = mutableMapOf<String, String>()
        params["type"]=type
        params["currentPage"]=currentPage
        params["pageSize"]=pageSize

        model.getCustomersList(params,object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                // A response that arrives after the view is detached is dropped here.
                if (isViewAttached) {
                    if (t.statusCode==0){
                        // message holds the list payload. Gson writes it out as JSON and parses it
                        // back as List<AddressBookBean> through the TypeToken, which turns it into
                        // typed beans.
                        val str = t.message
                        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
                        val json = gson.toJson(str)
                        val type = object : TypeToken<List<AddressBookBean?>?>() {}.type
                        val data = Gson().fromJson<List<AddressBookBean>>(json, type)
                        getView().getAddressBookDataSuccess(data)
                    } else if (t.statusCode==1001||t.statusCode==1002){
                        getView().goLogin()
                    } else {
                        getView().getAddressBookDataFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                // Network and stream errors reach the fail callback with the exception message;
                // the fragment then closes its indicators and steps the page back.
                getView().getAddressBookDataFail("${e.message}")
            }

            override fun onComplete() {
            }
        })
    }

}
