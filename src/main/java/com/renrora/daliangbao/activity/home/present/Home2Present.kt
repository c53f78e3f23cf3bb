/*
 * Presenter for Home2View that fetches function menus and user data through FunctionFragmentModel,
 * turns each reply's message payload into beans, and routes the result to the view as a success, a
 * login redirect or a failure. It also parses a bundled province.json on a background thread into
 * three index-aligned lists (provinces, their cities, and each city's areas), keeps them in its
 * fields and assigns them to MyApplication. Finally it runs an update check through
 * UpdateAppManager and shows UpDateDialog, which downloads the package, installs it and ends the
 * process.
 */
package com.renrora.daliangbao.activity.home.present

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.widget.Toast
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.UpdateAppHttpUtil
import com.renrora.daliangbao.activity.home.bean.JsonBean
import com.renrora.daliangbao.activity.home.dialog.UpDateDialog
import com.renrora.daliangbao.activity.home.fragment.functionFragment.model.FunctionFragmentModel
import com.renrora.daliangbao.activity.home.view.Home2View
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.FunctionMenuBean
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.renrora.daliangbao.core.utils.GetJsonDataUtil
import com.renrora.daliangbao.core.utils.PackageInfoUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppManager
import com.vector.update_app.UpdateCallback
import com.vector.update_app.listener.ExceptionHandler
import com.vector.update_app.listener.IUpdateDialogFragmentListener
import com.vector.update_app.service.DownloadService
import com.vector.update_app.utils.AppUpdateUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Home2Present : BasePresenter<Home2View>() {

    private val model: FunctionFragmentModel = FunctionFragmentModel()

    /**
     * 获取功能组件
     */
    fun getFunctionMenus() {
        model.getFunctionMenus(object : Observer<BaseResponse2> {

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                // Every callback checks isViewAttached first, so replies that arrive after the
                // view has detached are dropped.
                if (isViewAttached) {
                    if (t.statusCode == 0) {
                        val oo = t.message
                        // The message payload is serialized back to JSON and parsed again with a
                        // TypeToken for List<FunctionMenuBean>. A generic list type needs the full
                        // type token to keep its element class under erasure.
                        val gsonBuilder: Gson = GsonBuilder().enableComplexMapKeySerialization().create()
                        val s: String = gsonBuilder.toJson(oo)
                        val token = object : TypeToken<List<FunctionMenuBean>>() {}.type
                        val dataBeans: List<FunctionMenuBean> = Gson().fromJson(s, token)
                        view.getFunctionMenuSuccess(dataBeans)
                        return
                    }

                    // Status 0 is handled above. 1001 or 1002 asks the view to log in, and any
                    // other code reports a fixed failure text.
                    if (t.statusCode == 1001 || t.statusCode == 1002) {
                        view.goLogin()
                        return
                    } else {
                        view.getFunctionMenuFail("请求失败")
                        return
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // If the throwable has no message, toString on the null yields the text null.
                    view.getFunctionMenuFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }


    /**
     * 获取用户信息
     */
    fun getUserMainData() {
        model.getUserMainData(object : Observer<BaseResponse2> {

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {

                        val oo = t.message
                        val gson = Gson()
                        // This is the same round trip as for the menus, but UserDataBean is not
                        // generic, so a class literal is enough.
                        val userdata = gson.fromJson(gson.toJson(oo), UserDataBean::class.java)
                        view.getUserMainDataSuccess(userdata)
                        return
                    }
                    if (t.statusCode == 1001 || t.statusCode == 1002) {
                        view.goLogin()
                        return
                    } else {
                        // Unlike the menu request, a non-zero status here reports an empty
                        // message.
                        view.getUserMainDataFail("")
                        return
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getUserMainDataFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * Starts a new thread and returns at once, so the parsed lists reach MyApplication only after
     * run finishes.
     */
    fun initCityData(context: Context) {//解析数据

        val thread = Thread(object : Runnable {
            override fun run() {

                val json = GetJsonDataUtil().getJson(context, "province.json")//获取json文件数据
                val jsonBean = parseData(json)//用Gson 转成实体
                /**
                 * 添加省份数据
                 */
                options1Items = parseData(json)

                // For each province this builds its city names and, per city, its area names, so
                // index i means the same province in all three lists and index c the same city.
                // Example: a province with cities X (areas a, b) and Y (no areas) adds [X, Y] to
                // options2Items and [[a, b], [empty string]] to options3Items.
                for (i in jsonBean.indices) {//遍历省份
                    val CityList = ArrayList<String>()//该省的城市列表（第二级）
                    val Province_AreaList = ArrayList<List<String>>()//该省的所有地区列表（第三级）

                    // The !! assertions throw if a province has no cityList or a city has no name,
                    // which ends the thread before saveCityData runs.
                    for (c in 0 until jsonBean[i].cityList!!.size) {//遍历该省份的所有城市
                        val CityName = jsonBean[i].cityList!![c].name!!
                        CityList.add(CityName)//添加城市
                        val City_AreaList = ArrayList<String>()//该城市的所有地区列表

                        //无地区数据时添加空字符串
                        if (jsonBean[i].cityList!![c].area == null || jsonBean[i].cityList!![c].area!!.isEmpty()) {
                            // The placeholder keeps every city's area list non-empty, so
                            // options3Items[i][c] always has at least one entry.
                            City_AreaList.add("")
                        } else {
                            City_AreaList.addAll(jsonBean[i].cityList!![c].area!!)
                        }
                        Province_AreaList.add(City_AreaList)//添加该省所有地区数据
                    }

                    /**
                     * 添加城市数据
                     */
                    options2Items.add(CityList)

                    /**
                     * 添加地区数据
                     */
                    options3Items.add(Province_AreaList)

                }

                // Reached only after the whole loop completes, so MyApplication receives the lists
                // once they are filled.
                saveCityData()

            }
        })

        // 子线程中解析省市区数据
        thread.start()
    }


    private fun saveCityData() {
        // getInstance() may return null, in which case these assignments are skipped silently.
        MyApplication.getInstance()?.options1Items = options1Items
        MyApplication.getInstance()?.options2Items = options2Items
        MyApplication.getInstance()?.options3Items = options3Items
    }

    /**
     * 解析数据
     */
    private fun parseData(result: String): ArrayList<JsonBean> {//Gson 解析
        val detail = ArrayList<JsonBean>()
        // Malformed text makes JSONArray throw JSONException. run does not catch it, so the thread
        // stops and nothing is saved.
        val data = JSONArray(result)
        val gson = Gson()
        for (i in 0 until data.length()) {
            val entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
            detail.add(entity)
        }

        return detail
    }



    /**
     * 获取最新的apk信息
     */
    private var options1Items: MutableList<JsonBean> = ArrayList()
    /**
     * Filled by initCityData: options2Items[i] holds the city names of province i in
     * options1Items, and options3Items[i][c] holds the area names of city c in that province.
     */
    private var options2Items: MutableList<List<String>> = ArrayList()
    private var options3Items: MutableList<List<List<String>>> = ArrayList()
    /**
     * Queries the update endpoint with a GET request carrying the installed version code.
     * parseJson builds an UpdateAppBean from the reply, and when a new version is reported,
     * UpDateDialog is shown.
     */
    fun updataApkWithMyDialog(activity: Activity) {
        val sdcard = Environment.getExternalStorageDirectory()
        val saveDir = sdcard.absolutePath

        val params = LinkedHashMap<String, String>()
        params["versionNumber"] = PackageInfoUtil.packageCode(activity.applicationContext).toString()
        params["versionType"] = "2"

        val updateAppManager: UpdateAppManager = UpdateAppManager.Builder()
                .setActivity(activity)
                .setHttpManager(UpdateAppHttpUtil())
                .setUpdateUrl("http://203.0.113.10:8040/dl-userservice/systems/getVersion")
                .handleException(object : ExceptionHandler {
                    // Exceptions are only printed, and the user sees nothing.
                    override fun onException(e: Exception?) {
                        e?.printStackTrace()
                    }
                })
                .setPost(false)
                .setParams(params)
                .setUpdateDialogFragmentListener(object : IUpdateDialogFragmentListener {
                    override fun onUpdateNotifyDialogCancel(updateApp: UpdateAppBean?) {
                    }
                })
                .build()


        updateAppManager.checkNewApp(object : UpdateCallback() {
            override fun parseJson(json: String?): UpdateAppBean {
                val updateAppBean = UpdateAppBean()

                try {
                    // Fields are read from the nested message object, and optString gives an empty
                    // string for missing keys. If the reply lacks message or is not JSON, the
                    // JSONException is caught and the bean is returned unfilled.
                    val jsonObject: JSONObject = JSONObject(json).getJSONObject("message")


                    updateAppBean.setUpdate(jsonObject.optString("update"))
                            .setNewVersion(jsonObject.optString("versionName"))
                            .setApkFileUrl(jsonObject.optString("versionUrl"))
                            .setUpdateLog(jsonObject.optString("update_log"))
                            .setUpdateLog(jsonObject.optString("versionText"))
                            .constraint = true
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return updateAppBean
            }

            override fun hasNewApp(updateApp: UpdateAppBean?, updateAppManager: UpdateAppManager?) {
                showDiyDialog(updateApp, updateAppManager, activity)
            }

            override fun noNewApp(error: String?) {
                super.noNewApp(error)
            }

            override fun onBefore() {
            }

            override fun onAfter() {
            }
        })
    }

    /**
     * 自定义对话框
     */
    private fun showDiyDialog(updateApp: UpdateAppBean?, updateAppManager: UpdateAppManager?, activity: Activity) {
        // A null bean gives empty content, and a null updateLog falls back to an empty string
        // below. A null version shows as the text null, because toString is called on the nullable
        // value.
        val content = if (updateApp == null) "" else updateApp.updateLog
        val dialog = UpDateDialog(activity)
        dialog.show()
        dialog.setVersionNameText(updateApp?.newVersion.toString())
        val aa = content ?: ""
        dialog.setContactText(aa)
        dialog.setOnUpdataClickedListener(object : UpDateDialog.OnUpdataClickedListener {
            override fun OnUpdataClicked() {
                // The download starts only when the user taps update. If updateAppManager is null,
                // the tap does nothing.
                updateAppManager?.download(object : DownloadService.DownloadCallback {
                    override fun onProgress(progress: Float, totalSize: Long) {
                        dialog.setProgress(progress.toFloat())
                    }

                    override fun setMax(totalSize: Long) {
                    }

                    override fun onStart() {
                    }

                    override fun onFinish(file: File?): Boolean {
                        dialog.dismiss()
                        AppUpdateUtils.installApp(activity, file)

                        // 安装后结束当前进程
                        android.os.Process.killProcess(android.os.Process.myPid())

                        return true
                    }

                    override fun onError(msg: String?) {
                        // On error the message is shown in a toast and the dialog is closed.
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                    }

                    override fun onInstallAppAndAppOnForeground(file: File?): Boolean {
                        return false
                    }
                })
            }
        })
    }

}
