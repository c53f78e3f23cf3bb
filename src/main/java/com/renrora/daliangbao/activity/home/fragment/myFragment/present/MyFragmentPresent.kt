/*
 * Fetches the personal-centre data through MyFragmentModel and turns each response into a call on
 * the attached MyFragmentView. The subscription's Disposable goes to the inherited addDisposable.
 * Every view call is skipped when isViewAttached is false, so a result that arrives after the view
 * is gone is dropped.
 */
package com.renrora.daliangbao.activity.home.fragment.myFragment.present

import com.renrora.daliangbao.activity.home.fragment.myFragment.model.MyFragmentModel
import com.renrora.daliangbao.activity.home.fragment.myFragment.view.MyFragmentView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/*
* 逻辑层
*/

class MyFragmentPresent : BasePresenter<MyFragmentView>() {

    private val model: MyFragmentModel = MyFragmentModel()


   /**
   * 获取个人中心数据
   */
    fun getUserMainData(){

        model.getUserMainData(object:Observer<BaseResponse2>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    // Status 0 is success, 1001 or 1002 calls goLogin, and any other status
                    // reports failure.
                    if (t.statusCode==0){

                        val gson = Gson()
                        // Converts message into UserDataBean by serialising it back to JSON with
                        // Gson and then parsing that text.
                        val json = gson.toJson(t.message)
                        val bean = gson.fromJson(json, UserDataBean::class.java)
                        view.getUserMainDataSuccess(bean)
                    }else if (t.statusCode==1001 || t.statusCode==1002){
                        view.goLogin()
                    }else{
                        view.getUserMainDataFail("")
                    }
                }

            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // A null exception message becomes the text "null" here.
                    view.getUserMainDataFail(e.message.toString())
                }

            }

        })
    }

}
