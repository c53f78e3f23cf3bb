/*
 * Loads the customer list for choosing members and filters it locally by user name.
 * getCustomerList fetches through ShareMemberModel, converts the payload into a List of
 * CustomerBean and hands it to the view. getResultData then filters whatever list the caller
 * passes in, with no network call.
 */
package com.renrora.daliangbao.activity.shareAccount.present

import com.renrora.daliangbao.activity.shareAccount.model.ShareMemberModel
import com.renrora.daliangbao.activity.shareAccount.view.SelectMemberFromCustomerView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.CustomerBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SelectMemberFromCustomerPresent : BasePresenter<SelectMemberFromCustomerView>() {
    val model = ShareMemberModel()


    fun getCustomerList() {
        model.getCustomerList(object : Observer<BaseResponse2> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached()) {
                    if (t.statusCode == 0) {
                        val message = t.message
                        // The payload is re-serialized to JSON so Gson can parse it into the typed
                        // list; the TypeToken keeps the element type, which a plain List class
                        // literal would lose.
                        val gson2 = GsonBuilder().enableComplexMapKeySerialization().create()
                        val strJson = gson2.toJson(message)
                        val type = object : TypeToken<List<CustomerBean>>() {}.type
                        val list = Gson().fromJson<List<CustomerBean>>(strJson, type)
                        view.getCustomerListSuccess(list)
                    } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                        view.goLogin()
                    } else {
                        // Both non-login failures and stream errors show the same fixed
                        // request-failed text and drop the server's message.
                        view.getCustomerListFail("请求失败")
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    view.getCustomerListFail("请求失败")
                }
            }
        })
    }


    // Keeps the customers whose user name contains the given sequence
    fun getResultData(
        sequence: CharSequence,
        customerBeanList: List<CustomerBean>
    ): List<CustomerBean> {
        val newList = ArrayList<CustomerBean>()
        val count=customerBeanList.size
        for (i in 0 until count){
            // Customers with a null user name are skipped. The match is case-sensitive, so for
            // sequence "li" the name "Li Ming" is dropped while "Oliver" is kept. An empty
            // sequence keeps every customer with a non-null name.
            if (customerBeanList[i].userName != null) {
                if (customerBeanList[i].userName!!.contains(sequence)) {
                    newList.add(customerBeanList[i])
                }
            }
        }
        return newList
    }
}
