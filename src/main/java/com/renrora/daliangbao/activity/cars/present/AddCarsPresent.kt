/*
 * Drives the add and edit car screen: it uploads a picture and adds, modifies or deletes a car
 * through MyCarsModel, reporting each outcome to AddCarsView. Every request follows one pattern:
 * the Disposable is registered with addDisposable, and nothing is done if the view has detached.
 * Status 0 is success, 1001 or 1002 calls goLogin, and any other code or an error calls the
 * matching fail method with a message. onComplete does nothing, since all handling happens in
 * onNext and onError.
 */
package com.renrora.daliangbao.activity.cars.present

import com.renrora.daliangbao.activity.cars.model.MyCarsModel
import com.renrora.daliangbao.activity.cars.view.AddCarsView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.UploadPicture
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class AddCarsPresent : BasePresenter<AddCarsView>() {
    /**
     * One model per presenter, and each call issues its own request through it.
     */
    private var model = MyCarsModel()

    /**
     * code is never sent to the server; it is passed back unchanged to commitPictureSuccess or
     * commitPictureFail so the caller can tell which request a result belongs to.
     */
    fun commitPicture(file: File, code: Int) {
        val requestBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The part goes under form field name imgfile with the file's own name, e.g. a file
        // photo.jpg is sent as field imgfile with filename photo.jpg.
        val fileBody =
            MultipartBody.Part.createFormData(
                "imgfile",
                file.name,
                requestBody
            )

        model.commitPicture(
            fileBody,
            object : Observer<BaseResponse2> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: BaseResponse2) {
                    // Skips the view entirely if it was detached before the response arrived.
                    if (isViewAttached()) {
                        if (t.statusCode == 0) {
                            val message = t.message
                            val gson = Gson()
                            // message is written back to JSON and read again as UploadPicture,
                            // turning whatever object Gson produced for it into the typed bean
                            // whose key is reported.
                            val uploadPicture =
                                gson.fromJson(
                                    gson.toJson(message),
                                    UploadPicture::class.java
                                )
                            view.commitPictureSuccess(uploadPicture.key, code)
                        } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                            view.goLogin()
                        } else {
                            view.commitPictureFail(t.message.toString(), code)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (isViewAttached()) {
                        // Throwable.message may be null; toString then gives the text null, so the
                        // view always receives a non-null String.
                        view.commitPictureFail(e.message.toString(), code)
                    }
                }
            }
        )
    }

    fun addCars(
        carLicesne: String,
        carType: Int,
        carDrivingLicense: String,
        carWeight: String,
        carSize: String,
        carDlImg: String,
        carDlImgBack: String,
        carImg: String,
        carImgBody: String
    ) {
        // The nullable value type matches the addCars signature in MyCarsModel, and every key
        // becomes a query parameter on the POST rather than a request body.
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["carLicesne"] = carLicesne
        map["carType"] = carType
        map["carDrivingLicense"] = carDrivingLicense
        map["carWeight"] = carWeight
        map["carSize"] = carSize
        map["carDlImg"] = carDlImg
        map["carDlImgBack"] = carDlImgBack
        map["carImg"] = carImg
        map["carImgBody"] = carImgBody
        model.addCars(
            map,
            object : Observer<BaseResponse> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: BaseResponse) {
                    if (isViewAttached()) {
                        if (t.statusCode == 0) {
                            // Success carries no data, so the view only gets the signal.
                            view.addCarsSuccess()
                        } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                            view.goLogin()
                        } else {
                            view.addCarsFail(t.message.toString())
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (isViewAttached()) {
                        // A transport or parsing failure arrives here instead of onNext and is
                        // reported the same way as a non-zero status.
                        view.addCarsFail(e.message.toString())
                    }
                }
            }
        )
    }

    fun modifyCars(
        carID: String,
        carLicesne: String,
        carType: Int,
        carDrivingLicense: String,
        carWeight: String,
        carSize: String,
        carDlImg: String,
        carDlImgBack: String,
        carImg: String,
        carImgBody: String
    ) {
        // Holds the same fields as addCars plus carID, which travels in the query map here, not in
        // the URL path as in deleteCars.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["carID"] = carID
        map["carLicesne"] = carLicesne
        map["carType"] = carType
        map["carDrivingLicense"] = carDrivingLicense
        map["carWeight"] = carWeight
        map["carSize"] = carSize
        map["carDlImg"] = carDlImg
        map["carDlImgBack"] = carDlImgBack
        map["carImg"] = carImg
        map["carImgBody"] = carImgBody
        model.modifyCars(
            map,
            object : Observer<BaseResponse> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: BaseResponse) {
                    if (isViewAttached()) {
                        if (t.statusCode == 0) {
                            view.modifyCarsSuccess()
                        } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                            view.goLogin()
                        } else {
                            view.modifyCarsFail(t.message.toString())
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (isViewAttached()) {
                        view.modifyCarsFail(e.message.toString())
                    }
                }
            }
        )
    }

    /**
     * carID fills the {carID} segment of the DELETE path, e.g. 17 becomes
     * dl-userservice/users/app/my/cars/17.
     */
    fun deleteCars(carID: String) {
        model.deleteCars(
            carID,
            object : Observer<BaseResponse> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: BaseResponse) {
                    if (isViewAttached()) {
                        if (t.statusCode == 0) {
                            view.deleteCarSuccess()
                        } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                            view.goLogin()
                        } else {
                            // Both a non-zero status here and onError report through
                            // deleteCarSuccessFail.
                            view.deleteCarSuccessFail(t.message.toString())
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (isViewAttached()) {
                        view.deleteCarSuccessFail(e.message.toString())
                    }
                }
            }
        )
    }
}
