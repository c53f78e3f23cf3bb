/*
 * Backs the warehouse setup screen: it sends one warehouse record and can load the user's profile,
 * both through its own LoginModel. Each response goes to ImproveWareHouseView only while the view
 * is attached. A statusCode of 0 chooses the success callback; any other code or stream error
 * chooses the fail callback with a message. getUserData here repeats the profile parsing of
 * ImproveUserDataPresent.
 */
package com.renrora.daliangbao.activity.login.present

import com.renrora.daliangbao.activity.login.model.LoginModel
import com.renrora.daliangbao.activity.login.view.ImproveWareHouseView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ImproveWareHousePresent : BasePresenter<ImproveWareHouseView>() {

    private val model = LoginModel()

    /**
     * Takes all nine fields as strings and puts each under its own key, so the server receives
     * them as separate multipart parts. No value is checked or converted here. The map order does
     * not follow the parameter order, which has no effect on the request.
     */
    fun addDepot(depotName: String, depotNumberName: String, depotGrainType: String, depotVariety: String,
                 depotTon: String, depotTonwarn: String, depotVolume: String, depotYear: String,
                 depotStructure: String) {

        val map = mutableMapOf<String, String>()

        map.put("depotName", depotName)//仓库名字
        map.put("depotNumberName",depotNumberName)//仓号名字
        map.put("depotGrainType", depotGrainType)//粮食类型
        map.put("depotVariety", depotVariety)//粮食品种
        map.put("depotTon", depotTon)//仓容
        map.put("depotVolume", depotVolume)//仓存量
        map.put("depotTonwarn", depotTonwarn)//仓容预警
        map.put("depotYear", depotYear)//粮食年份
        map.put("depotStructure", depotStructure)//质量结构


        model.addDepot(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        view.addDepotSuccess()
                    } else {
                        // The server's message text is passed to the view unchanged.
                        view.addDepotFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // An error without a message reaches the view as the text "null".
                    view.addDepotFail(e.message.toString())
                }
            }

        })


    }

    fun getUserData() {
        model.getUserData(object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {

                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        val json = t.message
                        val gson = Gson()
                        // A round trip through JSON converts message into a UserDataBean, which is
                        // then cast before it reaches the view.
                        val bean = gson.fromJson(gson.toJson(json), UserDataBean::class.java)

                        view.getUserDataSuccess(bean as UserDataBean)
                    } else {
                        view.getUserDataFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getUserDataFail(e.message.toString())
                }
            }

        })
    }

}
