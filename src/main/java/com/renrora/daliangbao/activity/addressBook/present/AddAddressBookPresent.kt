/*
 * Turns address book form input into customer add, update and delete requests on AddressBookModel
 * and routes each outcome to AddAddressBookView. Each method packs its arguments and gives the
 * model an anonymous Observer. That observer registers its Disposable with the base presenter and
 * checks that a view is attached. It then maps statusCode 0 to the matching success callback, 1001
 * or 1002 to goLogin, and any other code to the matching failure callback with the server message.
 * Errors from the request reach that same failure callback.
 */
package com.renrora.daliangbao.activity.addressBook.present

import com.renrora.daliangbao.activity.addressBook.model.AddressBookModel
import com.renrora.daliangbao.activity.addressBook.view.AddAddressBookView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.LinkedHashMap

class AddAddressBookPresent : BasePresenter<AddAddressBookView>() {
    private val model: AddressBookModel = AddressBookModel()

    //添加客户
    fun addCustomer(
        customerType: String,
        customerName: String,
        customerPhone: String,
        customerProvince: String,
        customerCity: String,
        customerCounty: String,
        customerAddress: String,
        customerRemark: String
    ) {
        // LinkedHashMap keeps insertion order, so the parts follow the order below, and an empty
        // argument is still put in the map and sent as an empty field rather than left out.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["customerType"] = customerType
        map["customerName"] = customerName
        map["customerPhone"] = customerPhone
        map["customerProvince"] = customerProvince
        map["customerCity"] = customerCity
        map["customerCounty"] = customerCounty
        map["customerAddress"] = customerAddress
        map["customerRemark"] = customerRemark

        model.addCustomer(map, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                // Rx calls onSubscribe before any result arrives, so the Disposable reaches
                // addDisposable ahead of onNext or onError.
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                // With no view attached the response is dropped, and nothing is retried or stored.
                if (isViewAttached) {
                    // For example, statusCode 1001 skips both success and failure and sends the
                    // user to login, while 5 or any other non-zero code falls to the else branch.
                    when (t.statusCode) {
                        0 -> {
                            view.addCustomerSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            // The message is converted with toString, so a null message reaches
                            // the view as the text "null".
                            view.addCustomerFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // Request errors end here instead of in onNext, and a Throwable with no
                    // message likewise yields "null".
                    view.addCustomerFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }
        })
    }

    //修改客户
    fun modifyCustomer(
        customerID: String,
        customerType: String,
        customerName: String,
        customerPhone: String,
        customerProvince: String,
        customerCity: String,
        customerCounty: String,
        customerAddress: String,
        customerRemark: String
    ) {
        // Same fields as addCustomer, with customerID first to identify the record; here they
        // travel as URL query parameters instead of multipart parts.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["customerID"] = customerID
        map["customerType"] = customerType
        map["customerName"] = customerName
        map["customerPhone"] = customerPhone
        map["customerProvince"] = customerProvince
        map["customerCity"] = customerCity
        map["customerCounty"] = customerCounty
        map["customerAddress"] = customerAddress
        map["customerRemark"] = customerRemark

        // Response handling matches addCustomer but reports through the modify callbacks.
        model.modifyCustomer(map, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    when (t.statusCode) {
                        0 -> {
                            view.modifyCustomerSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.modifyCustomerFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.modifyCustomerFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }

    //删除客户
    fun deleteCustomer(customerID: String) {
        // Only the ID is sent, as a path segment, and the outcome goes to the delete callbacks
        // with the same status mapping.
        model.deleteCustomer(customerID, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    when (t.statusCode) {
                        0 -> {
                            view.deleteCustomerSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.deleteCustomerFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.deleteCustomerFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }
}
