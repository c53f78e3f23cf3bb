package com.renrora.daliangbao.activity.inputFood3

import android.annotation.SuppressLint
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.adapter.FoodIndexNewAdapter
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectCashUnitDialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectDepotDTODialog
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectFoodDialog
import com.renrora.daliangbao.activity.inputFood3.present.AddInputFoodPresent
import com.renrora.daliangbao.activity.inputFood3.view.AddInputFoodView
import com.renrora.daliangbao.beans.AddressDetail
import com.renrora.daliangbao.beans.FoodIndexBean
import com.renrora.daliangbao.core.utils.MoneyValueFilter
import com.renrora.daliangbao.views.MySpinner
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions

class AddInputFoodAct : BaseActivity<AddInputFoodView, AddInputFoodPresent>(), AddInputFoodView {
    @BindView(R.id.shadow_view)
    lateinit var shadowView: View
    @BindView(R.id.food_type_edt)
    lateinit var foodTypeEdt: EditText
    @BindView(R.id.select_ware_house_img)
    lateinit var selectCarImg: ImageView

    @BindView(R.id.select_food_img)
    lateinit var selectFoodImg: ImageView
    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText
    @BindView(R.id.select_customer_img)
    lateinit var selectCustomerImg: ImageView
    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText
    @BindView(R.id.delete_img)
    lateinit var deleteImg: ImageView
    @BindView(R.id.consult_money_edt)
    lateinit var consultMoneyEdt: EditText
    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText
    @BindView(R.id.unpaid_money_edt)
    lateinit var unpaidMonetEdt: EditText
    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView
    @BindView(R.id.add_tv)
    lateinit var addTv: TextView
    @BindView(R.id.rice_layout)
    lateinit var riceLayout: ViewGroup
    @BindView(R.id.wheat_layout)
    lateinit var wheatLayout: ViewGroup
    @BindView(R.id.soybean_layout)
    lateinit var soybeanLayout: ViewGroup
    @BindView(R.id.corn_layout)
    lateinit var cornLayout: ViewGroup

    @BindView(R.id.price_edt)
    lateinit var priceEdt: EditText
    @BindView(R.id.weight1_edt)
    lateinit var weight1Edt: EditText
    @BindView(R.id.weight2_edt)
    lateinit var weight2Edt: EditText
    @BindView(R.id.weight3_edt)
    lateinit var weight3Edt: EditText
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    private var foodTypeDialog: SelectFoodDialog? = null
    private var depotDTODialog: SelectDepotDTODialog? = null
    private var cashUnitDialog: SelectCashUnitDialog? = null

    private var orderDeAddress = ""
    private var orderLongla = ""
    var dataList=mutableListOf<FoodIndexBean<Any>>()
    var adapter:FoodIndexNewAdapter?=null

    private var isRiceSpinnerFirst = true
    private var isWheatSpinnerFirst = true
    private var isSoybeanSpinnerFirst = true
    private var isCornSpinnerFirst = true

    private var riceSpinnerSelectedView: View? = null
    private var wheatSpinnerSelectedView: View? = null
    private var soybeanSpinnerSelectedView: View? = null
    private var cornSpinnerSelectedView: View? = null

    /**
     * The dialogs are dismissed so none stays showing after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        foodTypeDialog?.dismiss()
        depotDTODialog?.dismiss()
        cashUnitDialog?.dismiss()
    }

    /**
     * This switches the form to read-only. Inputs are disabled, the shadow overlay is shown, and
     * the add and save actions are removed.
     */
    private fun unAbleClickAllViews() {
        foodTypeEdt.isEnabled = false
        selectCarImg.isEnabled = false
        selectFoodImg.isEnabled = false
        selectCustomerImg.isEnabled = false
        nameEdt.isEnabled = false
        phoneEdt.isEnabled = false
        deleteImg.isEnabled = false
        consultMoneyEdt.isEnabled = false
        paidMoneyEdt.isEnabled = false
        unpaidMonetEdt.isEnabled = false
        shadowView.visibility = View.VISIBLE
        addTv.visibility = View.GONE
        saveTv.visibility = View.GONE
    }

    private fun initView() {

       var  manager= LinearLayoutManager(this)
        manager.orientation=LinearLayoutManager.VERTICAL
        recyclerView.layoutManager=manager
        // The adapter is built once, on the same dataList instance, so calling initView again
        // re-attaches it without losing rows.
        if (adapter==null){
            adapter=FoodIndexNewAdapter(this,dataList)
        }
        recyclerView.adapter=adapter
        adapter?.setOnItemClickedListener(ItemClickedListener(this))
    }

    @SuppressLint("CheckResult")
    private fun getPermision() {
        val rxPermission = RxPermissions(this)
        rxPermission.request(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"

        ).subscribe { grant ->
            if (grant)
                // RxPermissions emits true only when every requested permission is granted.
                // Location is started only in that case; any denial closes the screen.
                getLocationDatas()
            else {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show()
                finishActivity()
            }
        }
    }

    private fun getLocationDatas() {
        //声明定位回调监听器
        val mLocationListener: AMapLocationListener = object : AMapLocationListener {
            override fun onLocationChanged(amapLocation: AMapLocation?) {
                if (amapLocation != null) {
                    // An error code of 0 means the fix succeeded. Any other code is only logged,
                    // and orderDeAddress and orderLongla keep their previous values.
                    if (amapLocation.errorCode == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        val addres =
                            amapLocation.city.toString() + amapLocation.district.toString() + amapLocation.aoiName.toString()
                        // A blank address keeps whatever text and orderDeAddress already held.
                        if (!addres.isBlank()) {
                            addressTv.text = addres
                            orderDeAddress = addres
                        }
                        val addressDetail = AddressDetail()
                        addressDetail.longitude = amapLocation.longitude.toString()
                        addressDetail.latitude = amapLocation.latitude.toString()
                        addressDetail.province = amapLocation.province.toString()
                        addressDetail.city = amapLocation.city.toString()
                        addressDetail.district = amapLocation.district.toString()
                        addressDetail.citycode = amapLocation.cityCode.toString()
                        addressDetail.adcode = amapLocation.adCode.toString()
                        addressDetail.street = amapLocation.street.toString()
                        addressDetail.number = amapLocation.aoiName.toString()
                        addressDetail.address = amapLocation.address.toString()
                        // orderLongla holds the whole AddressDetail as Gson JSON, not just the
                        // coordinates. The number field takes the AOI name.
                        orderLongla = Gson().toJson(addressDetail)

                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                        Log.e(
                            "AmapError",
                            "location Error, ErrCode:" + amapLocation.errorCode + ", errInfo:" + amapLocation.errorInfo
                        )
                    }
                }
            }
        }
        //初始化定位
        val mLocationClient = AMapLocationClient(this)
        //初始化定位参数
        val mLocationOption = AMapLocationClientOption()
        //设置返回地址信息
        mLocationOption.isNeedAddress = true

        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener)
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置只定位一次
        mLocationOption.isOnceLocation = true
        //关闭缓存机制，高精度定位会产生缓存。
        mLocationOption.isLocationCacheEnable = false
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient.startLocation()
    }

    private fun initEditTextFilter() {
        // Weight fields get a filter set to 4 digits and money fields one set to 2. Each array is
        // shared by the fields it is assigned to.
        val valueInputFilter4 = MoneyValueFilter().setDigits(4)
        val valueInputFilter2 = MoneyValueFilter().setDigits(2)
        val filters1 = arrayOf<InputFilter>(valueInputFilter4)
        val filters2 = arrayOf<InputFilter>(valueInputFilter2)

        weight1Edt.filters = filters1
        weight2Edt.filters = filters1
        weight3Edt.filters = filters1

        priceEdt.filters = filters2
        consultMoneyEdt.filters = filters2
        paidMoneyEdt.filters = filters2

    }

    private fun initSpinnerListener() {
        val riceSpinner = riceLayout.findViewById<MySpinner>(R.id.paddy_colorlustre_edt)
        initMySpinnerSelectListener(riceSpinner, 1)

        val wheatSpinner = wheatLayout.findViewById<MySpinner>(R.id.colorlustre_edt)
        initMySpinnerSelectListener(wheatSpinner, 2)

        // Wheat, soybean and corn reuse the colorlustre_edt id, so each lookup must be scoped to
        // its own layout. Rice uses paddy_colorlustre_edt instead.
        val soybeanSpinner = soybeanLayout.findViewById<MySpinner>(R.id.colorlustre_edt)
        initMySpinnerSelectListener(soybeanSpinner, 3)

        val cornSpinner = cornLayout.findViewById<MySpinner>(R.id.colorlustre_edt)
        initMySpinnerSelectListener(cornSpinner, 4)

    }

    /**
     * The same listener serves all four spinners. The type selects which first-selection flag and
     * stored view are read and updated.
     */
    private fun initMySpinnerSelectListener(spinner: MySpinner, type: Int) {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The selected view stays hidden until the spinner's first selection has been made
                var isFirst: Boolean
                // Type 1 is rice, 2 wheat, 3 soybean and 4 corn, matching the calls in
                // initSpinnerListener.
                when (type) {
                    1 -> {
                        isFirst = isRiceSpinnerFirst
                    }
                    2 -> {
                        isFirst = isWheatSpinnerFirst
                    }
                    3 -> {
                        isFirst = isSoybeanSpinnerFirst
                    }
                    4 -> {
                        isFirst = isCornSpinnerFirst
                    }
                    else -> {
                        // A type outside 1..4 never has a flag to clear, so its selected view is
                        // always hidden.
                        isFirst = true
                    }
                }
                // The first call comes from the spinner's initial selection rather than from the
                // user, so its view is hidden. Every later selection is shown at 14sp.
                if (isFirst) view?.visibility = View.INVISIBLE else view?.visibility = View.VISIBLE
                (view as TextView?)?.textSize = 14f

                // A null view leaves the flag set, so the next selection with a view is still
                // treated as the first and stays hidden.
                if (view == null) return
                when (type) {
                    1 -> {
                        isRiceSpinnerFirst = false
                        riceSpinnerSelectedView = view
                    }
                    2 -> {
                        isWheatSpinnerFirst = false
                        wheatSpinnerSelectedView = view
                    }
                    3 -> {
                        isSoybeanSpinnerFirst = false
                        soybeanSpinnerSelectedView = view
                    }
                    4 -> {
                        isCornSpinnerFirst = false
                        cornSpinnerSelectedView = view
                    }
                }

            }
        }

    }
}
