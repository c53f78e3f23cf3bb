/*
 * Presenter for the profile editor: it loads the user's profile, submits edited profile fields and
 * uploads a new avatar image, each through EditUserInfoModel, and reports the results to
 * EditUserInfoView. Each call registers its subscription with addDisposable. statusCode 0 maps to
 * the success callback, 1001 or 1002 to goLogin, and any other code or an error to the matching
 * failure callback. Once isViewAttached() is false, the view is skipped entirely. A separate
 * helper formats a Date as year-month-day text.
 */
package com.renrora.daliangbao.activity.userInfo.present

import android.annotation.SuppressLint

import com.renrora.daliangbao.activity.userInfo.model.EditUserInfoModel
import com.renrora.daliangbao.activity.userInfo.view.EditUserInfoView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EditUserInfoPresent : BasePresenter<EditUserInfoView>() {

    @SuppressLint("SimpleDateFormat")
    fun dateToString(date: Date): String {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // calls. The output is a four-digit year, two-digit month and two-digit day joined by
        // hyphens, taken in the default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }

    /**
     * This model is public and created with the presenter. One instance handles the profile load,
     * the field upload and the image upload.
     */
    val model: EditUserInfoModel = EditUserInfoModel()

    fun getUserData() {
        model.getUserData(object : Observer<BaseResponse2> {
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
                            val userBean = gson.fromJson(
                                gson.toJson(json),
                                UserDataBean::class.java
                            )
                            view.getUserDataSuccess(userBean)
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            // Unlike the other failure callbacks, getUserDataFail takes no
                            // message, so neither the server text nor the error text reaches the
                            // view.
                            view.getUserDataFail()
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    view.getUserDataFail()
                }
            }

        })
    }

    fun upLoadUserInfo(
        userName: String, userBirthday: String?, userEmail: String,
        userSex: String, userProvince: String,
        userCity: String, userCounty: String, userNation: String,
        userAddress: String
    ) {
        val map = mutableMapOf<String, String>()
        map["userName"] = userName
        // A null birthday leaves the key out of the map entirely, so the request carries no
        // userBirthday field. Every other field is always sent, even when it is empty.
        if (userBirthday != null) {
            map["userBirthday"] = userBirthday
        }
        map["userEmail"] = userEmail
        map["userSex"] = userSex
        map["userProvince"] = userProvince
        map["userCity"] = userCity
        map["userCounty"] = userCounty
        map["userNation"] = userNation
        map["userAddress"] = userAddress
        model.upLoadUserInfo(map, object : Observer<BaseResponse> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()) {
                    when (t.statusCode) {
                        0 -> {
                            view.upLoadInfoSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.upLoadInfoFail(t.message)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    // A throwable without a message reaches the view as the text "null".
                    view.upLoadInfoFail(e.message.toString())
                }
            }

        })
    }

    fun upLoadUserHeadView(file: File) {
        // The whole file becomes a request body typed multipart/form-data. OkHttp reads it from
        // disk when the request is written, so the file must still exist at that point.
        val requestFile =
            RequestBody.create(MediaType.parse("multipart/form-data"), file)

        // The part is sent under the form name "file", with the file's own name as the filename.
        // For example, a file named avatar.jpg is sent with filename avatar.jpg.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        model.upLoadUserHeadView(body, object : Observer<BaseResponse> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached()) {
                    when (t.statusCode) {
                        0 -> {
                            view.upLoadImageSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.upLoadImageFail(t.message)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    view.upLoadImageFail(e.message.toString())
                }
            }

        })
    }

}
