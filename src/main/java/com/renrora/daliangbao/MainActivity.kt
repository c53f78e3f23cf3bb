/*
 * Runs a single screen that asks for storage, location and phone-state permissions and, once all
 * are granted, starts a one-shot AMap location request. Its views are bound by ButterKnife: a
 * button, an edit field, a text view and a spinner. The location client is kept in one field, so a
 * new request or onDestroy can release the previous one. Two private routines set up
 * UpdateAppManager against one update URL. One uses the library's default parsing and dialog. The
 * other parses the response itself and shows an UpDateDialog whose button starts the download.
 */
package com.renrora.daliangbao

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.renrora.daliangbao.activity.home.dialog.UpDateDialog
import com.renrora.daliangbao.core.utils.PackageInfoUtil
import com.renrora.daliangbao.core.utils.UtilsBigDecimal
import com.renrora.daliangbao.views.MySpinner
import com.tbruyelle.rxpermissions2.RxPermissions
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppManager
import com.vector.update_app.UpdateCallback
import com.vector.update_app.listener.ExceptionHandler
import com.vector.update_app.listener.IUpdateDialogFragmentListener

import java.math.BigDecimal

import org.json.JSONException
import org.json.JSONObject

/**
 * Activity owning the bound views and the current location client; everything here runs on the
 * main thread from lifecycle and click callbacks.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Bound views are lateinit and only filled by ButterKnife.bind in onCreate, so reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.paddy_colorlustre_edt)
    lateinit var spinner: MySpinner
    @BindView(R.id.edit_text)
    lateinit var editText: EditText
    @BindView(R.id.hello)
    lateinit var tv: TextView
    @BindView(R.id.updata_btn)
    lateinit var updataBtn: Button

    /**
     * Endpoint queried by both update routines; for the custom path its response must carry the
     * keys read in parseJson, or those fields come back as empty strings.
     */
    private val mUpdateUrl = "https://raw.githubusercontent.com/WVector/AppUpdateDemo/master/json/json.txt"

    /**
     * Holds at most one live location client so getLocationData and onDestroy can stop it; null
     * before the first request and after destruction.
     */
    private var locationClient: AMapLocationClient? = null

    /**
     * Stops and releases the location client before the activity is torn down, and clears the
     * field so no destroyed client is reused.
     */
    override fun onDestroy() {
        locationClient?.onDestroy()
        locationClient = null
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)
        // RxPermissions.request emits one Boolean that is true only when every listed permission
        // is granted; a single denial gives false and location is never started. The subscription
        // result is not kept, hence the CheckResult suppression.
        val rxPermissions = RxPermissions(this)
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe({permission ->
                    if (permission) {
                        Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show()
                        // Location is requested only on this granted branch, so a denied
                        // permission never reaches the AMap client.
                        getLocationData()
                    }else {
                        Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show()
                    }
                })

        initSpinner()
    }

    /**
     * Builds a fresh AMap client for one high-accuracy fix with address lookup and the location
     * cache disabled. The attached listener is empty, so the fix it delivers is not used anywhere
     * in this class.
     */
    fun getLocationData() {
        val mAMapLocationListener = AMapLocationListener { }
        val mLocationClient = AMapLocationClient(this)
        // Releases any client from an earlier call before replacing it, so repeated calls leave
        // only one running client referenced by the field.
        locationClient?.onDestroy()
        locationClient = mLocationClient
        val mLocationOption = AMapLocationClientOption()
        mLocationOption.setNeedAddress(true)
        mLocationClient.setLocationListener(mAMapLocationListener)
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        mLocationOption.setOnceLocation(true)
        mLocationOption.setOnceLocationLatest(true)
        mLocationOption.setLocationCacheEnable(false)
        // The option object is applied before startLocation; settings changed on it after this
        // call are not passed to the client by the code here.
        mLocationClient.setLocationOption(mLocationOption)
        mLocationClient.startLocation()
    }

    /**
     * Click handler bound by ButterKnife; the when branch only reacts to the update button id.
     */
    @OnClick(R.id.updata_btn)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.updata_btn -> {
                val dPer = BigDecimal("20")
                val dHAM = BigDecimal("30")
                // Result of UtilsBigDecimal.sub3 applied to 20 and 30 with argument 2 is written
                // into the edit field.
                val hValue = UtilsBigDecimal.sub3(dPer, dHAM, 2)
                // stripTrailingZeros alone could give scientific form, for example -10.00 becomes
                // -1E+1, so toPlainString turns it back into "-10" for display.
                editText.setText(hValue.stripTrailingZeros().toPlainString())
            }
        }
    }

    /**
     * Update check that uses UpdateCallback's default behaviour for parsing and the notify dialog.
     * It sends the app key, the current version name as versionID and a fixed versionType as
     * request parameters.
     */
    private fun updataApk() {
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val toPath = externalStorageDirectory.absolutePath
        val params = LinkedHashMap<String, String>()
        params["appKey"] = "YOUR_APP_KEY"
        val appVersion = PackageInfoUtil.versionName(this)//当前版本号
        params["versionID"] = appVersion
        params["versionType"] = "2"
        // setPost(false) asks the manager for a GET request; the cancel listener does nothing, so
        // dismissing the notify dialog has no extra effect.
        UpdateAppManager.Builder()
                .setActivity(this)
                .setHttpManager(UpdateAppHttpUtil())
                .setUpdateUrl(mUpdateUrl)
                .handleException(ExceptionHandler { e -> e.printStackTrace() })
                .setPost(false)
                .setParams(params)
                .setUpdateDialogFragmentListener(object : IUpdateDialogFragmentListener {
                    override fun onUpdateNotifyDialogCancel(updateApp: UpdateAppBean?) {
                    }
                })
                .build()
                .checkNewApp(object : UpdateCallback() {})
    }

    /**
     * Same update setup as updataApk but with appVersion and two fixed keys as parameters, and a
     * callback that does its own JSON parsing and shows UpDateDialog instead of the library
     * dialog.
     */
    private fun updataApkWithMyDialog() {
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val toPath = externalStorageDirectory.absolutePath
        val params = LinkedHashMap<String, String>()
        params["appKey"] = "YOUR_APP_KEY"
        val appVersion = PackageInfoUtil.versionName(this)//当前版本号
        params["appVersion"] = appVersion
        params["key1"] = "value2"
        params["key2"] = "value3"
        UpdateAppManager.Builder()
                .setActivity(this)
                .setHttpManager(UpdateAppHttpUtil())
                .setUpdateUrl(mUpdateUrl)
                .handleException(ExceptionHandler { e -> e.printStackTrace() })
                .setPost(false)
                .setParams(params)
                .setUpdateDialogFragmentListener(object : IUpdateDialogFragmentListener {
                    override fun onUpdateNotifyDialogCancel(updateApp: UpdateAppBean?) {
                    }
                })
                .build()
                .checkNewApp(object : UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    override fun parseJson(json: String?): UpdateAppBean {
                        // The bean is created before the try block so it is returned even when
                        // parsing fails; on a JSONException it comes back with only the fields set
                        // before the failure.
                        val updateAppBean = UpdateAppBean()
                        try {
                            // optString returns an empty string for any missing key, so an absent
                            // field yields "" rather than an exception.
                            val mJson = JSONObject(json)
                            val newVersion = mJson.optString("new_version")
                            // The second setUpdateLog call overwrites the value read from
                            // update_log, so the bean always carries the fixed literal as its log.
                            // setConstraint(true) is applied whatever the response contains.
                            updateAppBean
                                    .setUpdate(mJson.optString("update"))
                                    .setNewVersion(newVersion)
                                    .setApkFileUrl(mJson.optString("apk_file_url"))
                                    .setUpdateLog(mJson.optString("update_log"))
                                    .setUpdateLog("\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\u4eca\u5929\u6211\u4eec\u6765\u804a\u4e00\u804a\u7a0b\u5e8f\u5458\u67af\u71e5\u7684\u7f16\u7a0b\u751f\u6d3b\uff0c\u76f8\u5bf9\u4e8e\u5176\u4ed6\u884c\u4e1a\u6765\u8bf4\r\n")
                                    .setTargetSize(mJson.optString("target_size"))
                                    .setConstraint(true)
                                    .setNewMd5(mJson.optString("new_md5"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        return updateAppBean
                    }

                    override fun onBefore() {

                    }

                    override fun onAfter() {

                    }

                    // Instead of the library's own dialog, a found update is handed to
                    // showDiyDialog together with the manager needed to start the download.
                    override fun hasNewApp(updateApp: UpdateAppBean?, updateAppManager: UpdateAppManager?) {
                        showDiyDialog(updateApp, updateAppManager)
                    }

                    // Falls back to the base behaviour when the server reports no newer version.
                    override fun noNewApp(error: String?) {
                        super.noNewApp(error)
                    }
                })
    }

    /**
     * Shows UpDateDialog with the new version name and update log, and wires its update button to
     * start the download through the manager passed in.
     */
    private fun showDiyDialog(updateApp: UpdateAppBean?, updateAppManager: UpdateAppManager?) {
        updateApp?.getUpdateLog()
        val dialog = UpDateDialog(this)
        dialog.show()
        // When updateApp is null, toString on the null version gives the text "null" rather than
        // an empty label.
        dialog.setVersionNameText(updateApp?.newVersion.toString())
        // A null bean or null log falls back to an empty string, so the dialog never receives null
        // content.
        val content = updateApp?.getUpdateLog() ?: ""
        dialog.setContactText(content)
        /**设置升级按钮点击事件*/
        dialog.setOnUpdataClickedListener(object : UpDateDialog.OnUpdataClickedListener {
            // Starts the download through the manager from the callback and then closes the
            // dialog; a null manager means only the dismiss takes effect.
            override fun OnUpdataClicked() {
                updateAppManager?.download()
                dialog.dismiss()
            }
        })

    }

    /**
     * Sets a selection listener that reacts once: the onInit flag makes only the first
     * onItemSelected call record the view and show the selected position. Later selections pass
     * through without effect.
     */
    private fun initSpinner() {
        var onInit = true
        var isSelectedView: View? = null
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // nothing
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Both locals are captured by the listener object, so setting onInit false here
                // lasts across later callbacks.
                if (onInit) {
                    isSelectedView = view
                    onInit = false
                    // The position toast appears only when the delivered view exists and is
                    // visible; a null view, such as for an empty adapter, skips it.
                    if (null != view && view.visibility == View.VISIBLE) {
                        Toast.makeText(this@MainActivity, spinner.selectedItemPosition.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // Reads whatever view the listener has stored at this moment; if onItemSelected has not
        // fired yet, it is still null and no toast is shown.
        val selectedView = isSelectedView
        if (null != selectedView && selectedView.visibility == View.VISIBLE) {
            Toast.makeText(this, spinner.selectedItemPosition.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
