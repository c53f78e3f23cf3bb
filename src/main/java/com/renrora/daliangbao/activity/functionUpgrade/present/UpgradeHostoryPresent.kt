/*
 * Fetches the account's level-change history and hands it to an UpgradeHostoryView. The response
 * is already parsed as UpgradeHistoryBean, so no conversion step is needed. Status 0 passes its
 * message on, 1001 or 1002 triggers login, and other statuses report a fixed failure text.
 */
package com.renrora.daliangbao.activity.functionUpgrade.present

import com.renrora.daliangbao.activity.functionUpgrade.model.FunctionUpgradeModel
import com.renrora.daliangbao.activity.functionUpgrade.view.UpgradeHostoryView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.UpgradeHistoryBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UpgradeHostoryPresent : BasePresenter<UpgradeHostoryView>() {
    private val  model : FunctionUpgradeModel = FunctionUpgradeModel()

    fun getHistoryData(){
        model.getHistoryData(object : Observer<UpgradeHistoryBean>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: UpgradeHistoryBean) {
                if(isViewAttached){
                    if(t.statusCode == 0){
                        // The typed message of UpgradeHistoryBean goes to the view as parsed.
                        view.getHistoryDataSuccess(t.message)
                    }else if(t.statusCode == 1001 || t.statusCode == 1002){
                        view.goLogin()
                    }else{
                        // A fixed failure text replaces whatever the server returned, so the
                        // server's message is not shown here.
                        view.getHistoryDataFail("请求失败")
                    }
                }
            }

            override fun onError(e: Throwable) {
                if(isViewAttached){
                    view.getHistoryDataFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }
}
