/*
 * Presenter for the saved-address list: it requests one page of addresses from UserAddressModel
 * and hands the decoded UserAddressBean to UserAddressView. On statusCode 0 the reply is
 * re-encoded with Gson and decoded into the bean. 1001 or 1002 calls goLogin, and other codes or
 * errors go to getUserAddressFail, all only while the view is attached.
 */
package com.renrora.daliangbao.activity.userInfo.present

import com.renrora.daliangbao.activity.userInfo.model.UserAddressModel
import com.renrora.daliangbao.activity.userInfo.view.UserAddressView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.UserAddressBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UserAddressPresent : BasePresenter<UserAddressView>() {
    private var model = UserAddressModel()

    /**
     * The paging values go into an Int map. For example, calling getUserAddress(2) sends
     * currentPage 2 and pageSize 4, leaving page numbering to the server.
     */
    fun getUserAddress(currentPage: Int, pageSize: Int = 4) {
        val map = mutableMapOf<String, Int>()
        map["currentPage"] = currentPage
        map["pageSize"] = pageSize
        model.getUserAddress(map, object : Observer<BaseResponse2> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached()) {
                    when (t.statusCode) {
                        0 -> {
                            val json = t.message
                            // Re-serialize the untyped payload so Gson can map it onto the bean
                            val gson = Gson()
                            val userAddressBean = gson.fromJson(
                                gson.toJson(json),
                                UserAddressBean::class.java
                            )
                            view.getUserAddressSuccess(userAddressBean)
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            // toString turns a null message into the text "null".
                            view.getUserAddressFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    view.getUserAddressFail(e.message.toString())
                }
            }

        })
    }
}
