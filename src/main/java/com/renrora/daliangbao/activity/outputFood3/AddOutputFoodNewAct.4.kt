package com.renrora.daliangbao.activity.outputFood3

import android.Manifest
import android.annotation.SuppressLint
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.outputFood3.present.AddOutputFoodNewPresent
import com.renrora.daliangbao.activity.outputFood3.view.AddOutputFoodNewView
import com.renrora.daliangbao.beans.AddressDetail
import com.renrora.daliangbao.core.utils.MoneyValueFilter
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

class AddOutputFoodNewAct : BaseActivity<AddOutputFoodNewView, AddOutputFoodNewPresent>(), AddOutputFoodNewView {

    private var orderDeAddress = ""//配送地
    /**
     * Stays empty until a location fix succeeds.
     */
    private var orderLongla = ""//经纬度、拼接好的地址

    @BindView(R.id.depot_name_tv) lateinit var depotNameTipsTv: TextView

    @BindView(R.id.select_ware_house_img) lateinit var selectWareHouseImg: ImageView//切换仓库/饲料的image

    @BindView(R.id.weight_layout) lateinit var weightLayout: LinearLayout
    @BindView(R.id.ware_house_layout) lateinit var wareHouseLayout: LinearLayout
    @BindView(R.id.food_stytle_layout) lateinit var foodStytleLayout: LinearLayout

    @BindView(R.id.weight1_edt) lateinit var weight1Edt: EditText
    @BindView(R.id.weight2_edt) lateinit var weight2Edt: EditText
    @BindView(R.id.weight3_edt) lateinit var weight3Edt: EditText

    @BindView(R.id.price_edt) lateinit var priceEdt: EditText
    @BindView(R.id.paid_money_edt) lateinit var paidMoneyEdt: EditText
    @BindView(R.id.consult_money_edt) lateinit var consultMoneyEdt: EditText


    @SuppressLint("CheckResult")
    private fun getPermision() {
        // RxPermissions emits a single result, true only when all five permissions are granted.
        // Refusing any one of them closes this screen.
        RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(Consumer { granted ->
                    if (granted) {

                        // Location is started only after the permissions are granted, so a refusal
                        // never reaches the location client.
                        getLocationDatas()
                    } else {
                        Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show()
                        finishActivity()
                    }
                })
    }

    /**
     * Requests a single high-accuracy fix with address data and caching turned off, so a stale
     * cached position is not returned. The result arrives later in the listener, which fills
     * orderDeAddress and orderLongla.
     */
    private fun getLocationDatas() {
        //声明AMapLocationClient类对象
        var mLocationClient: AMapLocationClient? = null
        //声明定位回调监听器
        var mLocationListener = AMapLocationListener { amapLocation ->
            if (amapLocation != null) {
                // A non-zero errorCode is only logged, so both address fields keep their previous
                // values, which are empty strings if no fix has succeeded yet.
                if (amapLocation.errorCode == 0) {
                    var localAddr = amapLocation.city + amapLocation.district + amapLocation.aoiName
                    // The label and orderDeAddress change only when city, district and AOI name
                    // together give non-blank text.
                    if (localAddr.isNotBlank()) {
                        addressTv.text = localAddr
                        orderDeAddress = localAddr
                    }
                    var addressDetail = AddressDetail()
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
                    // orderLongla stores the whole AddressDetail as a JSON string, coordinates
                    // included.
                    orderLongla = Gson().toJson(addressDetail)
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.errorCode + ", errInfo:"
                            + amapLocation.errorInfo)
                }
            }
        }


        //初始化定位
        mLocationClient = AMapLocationClient(this)
        //初始化定位参数
        var mLocationOption = AMapLocationClientOption()
        //设置返回地址信息
        mLocationOption.isNeedAddress = true
        //设置定位监听
        mLocationClient!!.setLocationListener(mLocationListener)
        //设置定位模式为高精度模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置只定位一次
        mLocationOption.isOnceLocation = true
        //关闭缓存机制
        mLocationOption.isLocationCacheEnable = false
        //给定位客户端对象设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient!!.startLocation()
    }


    private fun initEditTextFilter() {
        val weightFilters = arrayOfNulls<InputFilter>(1)
        // The weight fields use setDigits(4), and the money fields below use setDigits(2).
        weightFilters[0] = MoneyValueFilter().setDigits(4)

        val moneyFilters = arrayOfNulls<InputFilter>(1)
        moneyFilters[0] = MoneyValueFilter().setDigits(2)

        // The three weight fields share one filter array instance, and the three money fields
        // share another.
        weight1Edt.filters = weightFilters
        weight2Edt.filters = weightFilters
        weight3Edt.filters = weightFilters
        priceEdt.filters = moneyFilters
        consultMoneyEdt.filters = moneyFilters
        paidMoneyEdt.filters = moneyFilters
    }

    /**
     * The title and icon depend only on isFoodOrWareHouseView. When isFood1RBChecked is false,
     * both branches give the same layout: only foodStytleLayout is shown. When it is true, the
     * title, weight and warehouse rows are shown, and foodStytleLayout is shown only in the
     * warehouse view.
     */
    private fun changePageShowState(isFoodOrWareHouseView: Boolean, isFood1RBChecked: Boolean) {
        selectWareHouseImg.setBackgroundResource(0)
        if (isFoodOrWareHouseView) {
            depotNameTipsTv.text = "仓库"
            selectWareHouseImg.setBackgroundResource(R.mipmap.ic_ware_house_4)
            if (isFood1RBChecked) {
                depotNameTipsTv.visibility = View.VISIBLE
                foodStytleLayout.visibility = View.VISIBLE
                weightLayout.visibility = View.VISIBLE
                wareHouseLayout.visibility = View.VISIBLE
            } else {
                depotNameTipsTv.visibility = View.GONE
                foodStytleLayout.visibility = View.VISIBLE
                weightLayout.visibility = View.GONE
                wareHouseLayout.visibility = View.GONE
            }
        } else {
            depotNameTipsTv.text = "品种"
            selectWareHouseImg.setBackgroundResource(R.mipmap.ic_select_food)
            if (isFood1RBChecked) {
                depotNameTipsTv.visibility = View.VISIBLE
                foodStytleLayout.visibility = View.GONE
                weightLayout.visibility = View.VISIBLE
                wareHouseLayout.visibility = View.VISIBLE
            } else {
                depotNameTipsTv.visibility = View.GONE
                foodStytleLayout.visibility = View.VISIBLE
                weightLayout.visibility = View.GONE
                wareHouseLayout.visibility = View.GONE
            }
        }
    }

}
