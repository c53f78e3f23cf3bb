/*
 * Uploads a feedback image and submits feedback text through FeedBackModel, reporting each outcome
 * to AddFeedView. Each request's Disposable goes to addDisposable. Every view callback is guarded
 * by isViewAttached, so replies that arrive after the view detaches are dropped. commitPicture
 * hands the caller's code back with both success and failure, so the view can match a reply to the
 * image it sent.
 */
package com.renrora.daliangbao.activity.settings.present

import com.renrora.daliangbao.activity.settings.model.FeedBackModel
import com.renrora.daliangbao.activity.settings.view.AddFeedView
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

class AddFeedPresent : BasePresenter<AddFeedView>() {
    private val model= FeedBackModel()


    fun commitPicture(file:File,code:Int){

        // The file is sent under form field "imgfile" with its own name and a multipart/form-data
        // content type.
        val requestPicture= RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part=MultipartBody.Part.createFormData("imgfile",file.name,requestPicture)
        model.commitPicture(part,object :Observer<BaseResponse2>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if(isViewAttached){
                    // Status 0 is success. The message is re-encoded to JSON and decoded as
                    // UploadPicture so that its key can be read.
                    if(t.statusCode==0){
                        val message=t.message
                        val gson=Gson()
                        val uploadPicture=gson.fromJson(gson.toJson(message),UploadPicture::class.java)
                        view.commitPictureSuccess(uploadPicture.key,code)
                    }else{
                        // Codes 1001 and 1002 send the user to login instead of reporting a failed
                        // upload.
                        if(t.statusCode==1001||t.statusCode==1002){
                            view.goLogin()
                        }else{
                            view.commitPictureFail(t.message.toString(),code)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                run {
                    if (isViewAttached) {
                        // If e.message is null, toString() yields the text "null".
                        view.commitPictureFail(e.message.toString(), code)
                    }
                }
            }
        })

    }


    /**
     * When urls is null the "files" key is left out entirely. Otherwise the caller's string is
     * sent as one value.
     */
    fun addFeed(opinionText:String,urls:String?){
        val map= mutableMapOf<String,String>()
        map.put("opinionText",opinionText)
        if(urls!=null){
            map.put("files",urls)
        }
        model.addFeed(map,object :Observer<BaseResponse>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onComplete() {

            }

            override fun onNext(t: BaseResponse) {
                if(isViewAttached){
                    if(t.statusCode==0){
                        view.addFeedSuccess()
                    }else{
                        // Unlike commitPicture, addFeed has no login branch, so any non-zero
                        // status, including 1001, is reported as a failure.
                        view.addFeedFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                run {
                    if (isViewAttached) {
                        view.addFeedFail(e.message.toString())
                    }
                }
            }
        })
    }
}
