/*
 * Application subclass holding process-wide session state: a static instance set in onCreate, the
 * login token and user profile restored from SharedPreferences, and picker option lists.
 * getInstance returns null until onCreate has run, and isLogin is true exactly when the token is
 * non-empty. onCreate also sets up ZXing display options and UMConfigure.
 */
package com.renrora.daliangbao

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.renrora.daliangbao.activity.home.bean.JsonBean
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.google.gson.Gson
import com.umeng.commonsdk.UMConfigure
import com.uuzuche.lib_zxing.activity.ZXingLibrary

class MyApplication : MultiDexApplication() {

    companion object {
        /**
         * The JvmName renames stop the generated accessors from clashing on the JVM with the
         * explicit getInstance and setInstance.
         */
        @get:JvmName("instanceProp") @set:JvmName("instanceSet")
        var instance: MyApplication? = null

        private fun setInstance(application: MyApplication) {
            instance = application
        }

        fun getInstance(): MyApplication? {

            return instance
        }
    }
    @set:JvmName("userTokenSet")
    var userToken = ""
    fun setUserToken(token: String) { userToken = token }
    @set:JvmName("userDataSet")
    var userData = UserDataBean()
    fun setUserData(data: UserDataBean) { userData = data }
    val isLogin
        /**
         * Renamed because the default getter name would clash with the isLogin() function.
         */
        @JvmName("isLoginProp") get() = userToken.isNotEmpty()
    fun isLogin() = isLogin

    var options1Items: List<JsonBean>? = null
    var options2Items: List<List<String>>? = null
    var options3Items: List<List<List<String>>>? = null

    //用户的头像
    var userPhotoMainUrl = ""
    var userPhotoUrlDetail = ""
    override fun onCreate() {
        super.onCreate()
        setInstance(this@MyApplication)

        // The !! throws NullPointerException if getStringValue returns null.
        userToken = SharedPreferencesTools.getInstance(applicationContext).getStringValue("user_token", "")!!
        // Falls back to a fresh UserDataBean if getObject returns null.
        userData = SharedPreferencesTools.getInstance(applicationContext).getObject("user_data", Gson().toJson(UserDataBean()), UserDataBean::class.java) ?: UserDataBean()

        ZXingLibrary.initDisplayOpinion(this)
        initUM()
    }

    private fun initUM() {
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","umeng",UMConfigure.DEVICE_TYPE_PHONE,"")
    }
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed here so classes in secondary dex files can load before onCreate runs.
        MultiDex.install(this)
    }

}
