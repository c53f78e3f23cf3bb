/*
 * Presenter behind the address editor: it turns form fields into a string map, or passes a bare
 * ID, so that UserAddressModel can create, update or delete a saved address, and it relays each
 * server reply to EditAddressView. Every request follows the same pattern. The subscription goes
 * to addDisposable in onSubscribe, onNext branches on statusCode, and onError reports the
 * throwable's message. When isViewAttached() is false the reply is dropped, so a view that has
 * gone away gets no callback. A helper also hides the soft keyboard for a given Activity.
 */
package com.renrora.daliangbao.activity.userInfo.present

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

import com.renrora.daliangbao.activity.userInfo.model.UserAddressModel
import com.renrora.daliangbao.activity.userInfo.view.EditAddressView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.core.network.response.BaseResponse

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EditAddressPresent : BasePresenter<EditAddressView>() {

    /**
     * One model instance serves all three requests for the whole life of the presenter.
     */
    private val model = UserAddressModel()


    fun addUserAddress(
        addressName: String, addressPhone: String, addressProvince: String,
        addressCity: String, addressCounty: String, addressDetails: String
    ) {
        // The keys are the field names handed to the model. Every value is passed as given, so
        // empty strings are sent rather than left out.
        val map = mutableMapOf<String, String>()
        map["addressName"] = addressName
        map["addressPhone"] = addressPhone
        map["addressProvince"] = addressProvince
        map["addressCity"] = addressCity
        map["addressCounty"] = addressCounty
        map["addressDetails"] = addressDetails
        model.addUserAddress(map, object : Observer<BaseResponse> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()) {
                    // statusCode 0 is success, and 1001 and 1002 both send the user to login. Any
                    // other code shows the server's message through the failure callback.
                    when (t.statusCode) {
                        0 -> {
                            view.addUserAddressSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.addUserAddressFail(t.message)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    // If the throwable has no message, Kotlin's toString on null yields the text
                    // "null", and that is what the view receives.
                    view.addUserAddressFail(e.message.toString())
                }
            }

        })
    }

    fun modifyUserAddress(
        addressID: String,
        addressName: String,
        addressPhone: String,
        addressProvince: String,
        addressCity: String,
        addressCounty: String,
        addressDetails: String
    ) {
        // This is the same field set as addUserAddress plus addressID, which picks the record to
        // update.
        val map = mutableMapOf<String, String>()
        map["addressID"] = addressID
        map["addressName"] = addressName
        map["addressPhone"] = addressPhone
        map["addressProvince"] = addressProvince
        map["addressCity"] = addressCity
        map["addressCounty"] = addressCounty
        map["addressDetails"] = addressDetails
        model.modifyUserAddress(map, object : Observer<BaseResponse> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()) {
                    when (t.statusCode) {
                        0 -> {
                            view.modifyUserAddressSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.modifyUserAddressFail(t.message)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    view.modifyUserAddressFail(e.message.toString())
                }
            }
        })
    }

    fun deleteAddress(addressID: String) {
        // Unlike add and modify, the ID goes to the model directly instead of inside a map.
        model.deleteAddress(addressID, object : Observer<BaseResponse> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()) {
                    when (t.statusCode) {
                        0 -> {
                            view.deleteAddressSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.deleteAddresssFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    view.deleteAddresssFail(e.message.toString())
                }
            }

        })
    }

    /**
     * 收起键盘
     *
     * @param activity 当前Activity
     */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Nothing happens unless the input method is active and some view in the activity holds
        // focus. HIDE_NOT_ALWAYS leaves up a keyboard that was shown with SHOW_FORCED.
        if (imm.isActive) {
            if (activity.currentFocus?.windowToken != null) {
                imm.hideSoftInputFromWindow(
                    activity.currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

}
