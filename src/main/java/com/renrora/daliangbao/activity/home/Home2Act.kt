/*
 * Home screen activity that shows a two-column grid of four fixed function entries and asks for
 * storage, location and phone-state permissions. Once those are granted, it runs a single
 * high-accuracy location request whose result fills the location label. For a logged-in user, init
 * asks the presenter for user data, and the success callback either opens the profile-completion
 * screen or saves the user. On every resume it asks the presenter about an update dialog and shows
 * the members icon only for phone-number accounts. Back must be pressed twice within two seconds
 * to close every activity.
 */
package com.renrora.daliangbao.activity.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.addressBook.AddressBookAct
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.adapter.HomeNewFunctionAdapter
import com.renrora.daliangbao.activity.home.present.Home2Present
import com.renrora.daliangbao.activity.home.view.Home2View
import com.renrora.daliangbao.activity.inputFood3.SearchFoodNewAct
import com.renrora.daliangbao.activity.login.ImproveUserDataAct
import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.activity.shareAccount.ShareAccountNewAct
import com.renrora.daliangbao.activity.userCenter.UserCenterAct
import com.renrora.daliangbao.beans.AddressDetail
import com.renrora.daliangbao.beans.FunctionMenuBean
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.core.managers.ActivitiesManager
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.JudgePhoneUtil
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.tbruyelle.rxpermissions2.RxPermissions

import java.util.ArrayList

class Home2Act : BaseActivity<Home2View, Home2Present>(), Home2View {


    //功能键布局
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    //搜索布局
    @BindView(R.id.search_layout)
    lateinit var searchLayout: LinearLayout

    //当前位置
    @BindView(R.id.location_tv)
    lateinit var locationTv: TextView

    //用户中心
    @BindView(R.id.my_img)
    lateinit var myImg: ImageView

    //资讯
    @BindView(R.id.news_img)
    lateinit var newsImg: ImageView

    //通讯录
    @BindView(R.id.contacts_img)
    lateinit var contactsImg: ImageView

    //成员账号
    @BindView(R.id.group_member_img)
    lateinit var membersImg: ImageView


    //功能键列表数据
    private var functionList: MutableList<FunctionMenuBean> = ArrayList()


    /**
     * Built only while still null, so the adapter instance is kept and reused.
     */
    private var functionAdapter: HomeNewFunctionAdapter? = null


    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private var firstTime: Long = 0
    /**
     * Read once in init to decide whether to load user data; the click handlers query
     * MyApplication again instead of using this copy.
     */
    private var isLogin:Boolean=false

    /**
     * Holds the live location client so a new request and onDestroy can stop and release it.
     */
    private var locationClient: AMapLocationClient? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_home_new
    }

    override fun init() {

        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        // The menu list is filled before the adapter is created, so the grid starts with four
        // items.
        setFunctionListData()

        val gridLayoutManager = GridLayoutManager(this, 2)

        recyclerView.layoutManager = gridLayoutManager
        if (functionAdapter == null) {
            functionAdapter = HomeNewFunctionAdapter(this, functionList)
        }
        recyclerView.adapter = functionAdapter


        // Location work starts only from the permission callback, after every requested permission
        // is granted.
        getPermision()


        //初始化定位城市数据
        initCityData()

        isLogin = MyApplication.getInstance()!!.isLogin

        if(isLogin){
            // User data is requested only when the application reports a login; its result arrives
            // in getUserMainDataSuccess or getUserMainDataFail.
            presenter!!.getUserMainData()
        }
    }


    /**
     * Inserts at indices 0 to 3, so it expects an empty list; a second call would put another four
     * entries at the front.
     */
    private fun setFunctionListData() {
        functionList.add(0, FunctionMenuBean(101, "入粮", null, R.mipmap.ic_input_food, null, null))
        functionList.add(1, FunctionMenuBean(102, "出粮", null, R.mipmap.ic_output_food, null, null))
        functionList.add(2, FunctionMenuBean(103, "报表", null, R.mipmap.ic_report_form, null, null))
        functionList.add(3, FunctionMenuBean(104, "资讯", null, R.mipmap.ic_home_news, null, null))

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so the presenter decides each time whether to
        // show an update dialog.
        presenter!!.updataApkWithMyDialog(this)

        // Requires MyApplication to hold userData with an account, because the double-bang throws
        // on null; the members entry is visible only for accounts that pass the phone check.
        if(!JudgePhoneUtil.isPhone2(MyApplication.getInstance()!!.userData!!.userAccount)){
            //账号不是电话号码
            membersImg.visibility=View.GONE
        }else{
            membersImg.visibility=View.VISIBLE
        }
    }


    override fun onDestroy() {
        // The location client is stopped and released before super.onDestroy, and the field is
        // cleared so the client is not used again.
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        locationClient = null
        super.onDestroy()
    }

    override fun createView(): Home2View {
        return this
    }

    override fun createPresenter(): Home2Present {
        return  Home2Present()
    }

    @SuppressLint("CheckResult")
    private fun getPermision() {
        // RxPermissions emits true only when every listed permission is granted, so a single
        // denial shows the toast and closes this screen.
        RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe { aBoolean ->
                    if (aBoolean!!) {
                        getLocationDatas()
                    } else {
                        Toast.makeText(this@Home2Act, "授权失败", Toast.LENGTH_SHORT).show()
                        finishActivity()
                    }
                }
    }

    //声明 AMapLocationClient 类对象
    //声明定位回调监听器
    private fun getLocationDatas() {

        // The listener only updates the label; an AMap error code of 0 means a fix was obtained,
        // and any other code is only logged.
        val mLocationListener = AMapLocationListener { amapLocation ->
            if (null != amapLocation) {
                if (amapLocation!!.errorCode == 0) {
                    //定位成功回调信息，设置相关消息
                    val date= amapLocation!!.city+amapLocation.district+amapLocation.aoiName
                    // When the combined city, district and AOI text is blank, the label keeps its
                    // previous text.
                    if(date.isNotBlank()){
                        locationTv.text= date
                    }

                    val addressDetail = AddressDetail()
                    addressDetail.longitude = amapLocation!!.longitude.toString()//经度
                    addressDetail.latitude = amapLocation.latitude.toString() //纬度
                    addressDetail.province = amapLocation.province.toString() //省
                    addressDetail.city = amapLocation.city.toString() //市
                    addressDetail.district = amapLocation.district.toString() //区
                    addressDetail.citycode = amapLocation.cityCode.toString() //城市编码
                    addressDetail.adcode = amapLocation.adCode.toString()//获取省市区编号
                    addressDetail.street = amapLocation.street.toString()//街
                    addressDetail.number = amapLocation.aoiName.toString()//AOI信息
                    addressDetail.address = amapLocation.address.toString()//获取全地址


                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation!!.errorCode + ", errInfo:"
                            + amapLocation.errorInfo)
                }
            }
        }
        // Any earlier client is destroyed before the new one is stored, so only one client stays
        // active.
        val mLocationClient = AMapLocationClient(this) //初始化定位
        locationClient?.onDestroy()
        locationClient = mLocationClient
        //声明AMapLocationClientOption对象
        val mLocationOption = AMapLocationClientOption()
        mLocationOption.isNeedAddress = true//设置是否返回地址信息
        mLocationClient.setLocationListener(mLocationListener)//设置定位监听
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//设置定位模式为高精度模式
        // One-shot mode with caching off means the listener gets a single fresh result and the
        // client then stops locating.
        mLocationOption.isOnceLocation = true //获取一次定位结果
        mLocationOption.isLocationCacheEnable = false//设置是否开启缓存
        mLocationClient.setLocationOption(mLocationOption)//给定位客户端对象设置定位参数
        mLocationClient.startLocation()
    }


    override fun getUserMainDataSuccess(userDataBean: UserDataBean) {
        // User data is saved only in the final branch, so users sent to profile completion are not
        // stored. For example, userOne "1", userTwo "2" and userDepot "1" fall through to the save
        // branch.
        if (userDataBean.userOne == "2") {

            startActivity(Intent(this, ImproveUserDataAct::class.java))

        } else if (userDataBean.userTwo == "2" && userDataBean.userDepot == "2") {

            // The second branch passes the bean so the completion screen can use the existing
            // data; the first branch opens it with no extra.
            val intent = Intent(this, ImproveUserDataAct::class.java)
            intent.putExtra("UserDataBean", userDataBean)
            startActivity(intent)

        } else {
            // The id is stored as a string, the full bean is stored as an object, and the same
            // bean replaces the in-memory user in MyApplication.
            SharedPreferencesTools.getInstance(applicationContext).putStringValue("user_id", userDataBean.userID.toString())
            SharedPreferencesTools.getInstance(applicationContext).putObject("user_data", userDataBean, UserDataBean::class.java)
            MyApplication.getInstance()?.userData = userDataBean
        }
    }


    override fun getFunctionMenuSuccess(list: List<FunctionMenuBean>) {

    }

    @OnClick(R.id.search_layout, R.id.contacts_img, R.id.news_img, R.id.my_img,R.id.group_member_img)
    fun onViewClicked(view: View) {
        // Uses the base activity's repeated-click check for this view id, so a quick second tap
        // opens no second screen.
        if (isFastDoubleClick(view.id)) {
            return
        }

        when (view.id) {

            R.id.search_layout -> {
                val intent = Intent(this, SearchFoodNewAct::class.java)
                // Opens search with no car search and an empty order type.
                intent.putExtra("needSearchCar", false)
                intent.putExtra("orderType", "")
                startActivity(intent)
            }
            R.id.contacts_img -> {
                // Contacts and member accounts both check the current login state at click time
                // and send logged-out users to login.
                if (!MyApplication.getInstance()!!.isLogin) {
                    startActivity(Intent(this, LoginNewAct::class.java))
                } else {
                    startActivity(Intent(this, AddressBookAct::class.java))
                }
            }
            R.id.news_img -> {
                val intent1 = Intent(this, HomeNewsAct::class.java)
                startActivity(intent1)
            }
            R.id.my_img -> {
                val intent2 = Intent(this, UserCenterAct::class.java)
                startActivity(intent2)
            }
            R.id.group_member_img -> {
                //成员账号
                if (!MyApplication.getInstance()!!.isLogin) {
                    startActivity(Intent(this, LoginNewAct::class.java))
                } else {
                    startActivity(Intent(this, ShareAccountNewAct::class.java))
                }
            }
        }
    }

    private fun initCityData() {
        // The presenter's city setup runs on a new thread rather than the main thread, and this
        // method does not wait for it.
        Thread(Runnable { presenter!!.initCityData(this@Home2Act.applicationContext) }).start()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            // Example: with firstTime 0, a press at 10000 ms gives a gap of 10000, which is over
            // 2000, so the toast shows and firstTime becomes 10000. A press at 11500 ms gives a
            // gap of 1500 and closes every activity.
            if (System.currentTimeMillis() - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show()
                firstTime = System.currentTimeMillis()
            } else {
                ActivitiesManager.getInstance().finishAllActivity()
            }
            // Returning true consumes the back press, so the default finish never runs on this
            // screen.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getFunctionMenuFail(string: String) {

    }


    override fun getUserMainDataFail(string: String) {

    }

}
