/*
 * Fetches the function menu list through FunctionFragmentModel and hands the result to the
 * attached FunctionFragmentView. Each request passes an RxJava Observer that registers its
 * subscription with addDisposable, and every callback checks isViewAttached before touching the
 * view. On statusCode 0, the message payload is serialized back to JSON and parsed into a
 * List<FunctionMenuBean>. Other codes and errors report a failure string, and only
 * getFunctionMenus sends codes 1001 and 1002 to goLogin.
 */
package com.renrora.daliangbao.activity.home.fragment.functionFragment.present

import com.renrora.daliangbao.activity.home.fragment.functionFragment.model.FunctionFragmentModel
import com.renrora.daliangbao.activity.home.fragment.functionFragment.view.FunctionFragmentView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.FunctionMenuBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FunctionFragmentPresent : BasePresenter<FunctionFragmentView>() {
    private val model = FunctionFragmentModel()

    fun getFunctionWithoutLogin(){
        model.getFunctionWithoutLogin(object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                // The subscription goes to the presenter here, in onSubscribe, before any onNext
                // can arrive.
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                // If the view has detached, the response is dropped, with neither a success nor a
                // failure callback.
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        // message 先转回 JSON，再解析为菜单列表
                        var gson = GsonBuilder().enableComplexMapKeySerialization().create()

                        // The message is turned back into JSON text so that Gson can rebuild it as
                        // typed FunctionMenuBean objects.
                        var json = gson.toJson(t.message)
                        // The anonymous TypeToken subclass keeps the List<FunctionMenuBean>
                        // element type at runtime despite generic erasure.
                        val type = object : TypeToken<List<FunctionMenuBean>>() {}.type
                        var bean = Gson().fromJson<List<FunctionMenuBean>>(json, type)
                        view.getFunctionMenuSuccess(bean)
                    } else {
                        // Any non-zero status, including 1001 and 1002, ends here with the fixed
                        // failure text.
                        view.getFunctionMenuFail("请求失败")
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // If e.message is null, toString() passes the literal text "null".
                    view.getFunctionMenuFail(e.message.toString())
                }
            }
        })
    }

    /**
     * @desc: 获取模块
     */
    fun getFunctionMenus() {
        model.getFunctionMenus(object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        // message 先转回 JSON，再解析为菜单列表
                        var gson = GsonBuilder().enableComplexMapKeySerialization().create()

                        var json = gson.toJson(t.message)
                        val type = object : TypeToken<List<FunctionMenuBean>>() {}.type
                        var bean = Gson().fromJson<List<FunctionMenuBean>>(json, type)
                        view.getFunctionMenuSuccess(bean)
                    } else if (t.statusCode == 1001 || t.statusCode == 1002) {
                        view.goLogin()
                    } else {
                        view.getFunctionMenuFail("请求失败")
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getFunctionMenuFail(e.message.toString())
                }
            }
        })
    }
}
