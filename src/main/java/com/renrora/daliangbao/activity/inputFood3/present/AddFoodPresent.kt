/*
 * Presenter for the grain order entry screen that sends four requests through AddFoodModel3: save
 * or edit an order, load order details, fetch server time and identifier, and clear an order's
 * cache. Each request gets an anonymous RxJava Observer that hands its Disposable to
 * BasePresenter, ignores the result if the view has detached, and routes by status code: 0 to the
 * view's success callback, 1001 or 1002 to goLogin, and anything else or a thrown error to the
 * fail callback. Two mapping methods convert weighing rows to the server request bean and detail
 * data back to rows.
 */
package com.renrora.daliangbao.activity.inputFood3.present

import com.renrora.daliangbao.activity.inputFood3.model.AddFoodModel3
import com.renrora.daliangbao.activity.inputFood3.view.AddFoodView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.CornQualityBean
import com.renrora.daliangbao.beans.FoodIndexBean
import com.renrora.daliangbao.beans.FoodIndexForServerBean
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.InputFoodBasic
import com.renrora.daliangbao.beans.NoStockFoodIndexForServerOrderWeight
import com.renrora.daliangbao.beans.RiceQualityBean
import com.renrora.daliangbao.beans.SoyBeanQualityBean
import com.renrora.daliangbao.beans.WheatQualityBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *
 * 添加订单p
 * @properties model 实例
 */

class AddFoodPresent : BasePresenter<AddFoodView>() {

    /**
     * The one model instance this presenter holds; all four request methods send their maps and
     * observers through it, so the presenter builds no network calls itself.
     */
    private val model = AddFoodModel3()

    /**
     * 添加修改粮食数据接口
     * */
    fun addAndModifyFoodData(orderID: String, orderNum: String, customerName: String, customerUserID: String, customerPhone: String, carID: String, grainType: String, grainVariety: String, unit: String, orderDeAddress: String, orderLongla: String, orderWeight: String, orderAmount: String, customerAmount: String, paymentAmount: String, unpaidAmount: String, orderState: String) {
        // A LinkedHashMap keeps the insertion order of the seventeen keys. Each key is the
        // parameter name the model receives, and every value goes in as given: empty strings are
        // not filtered or checked here, so the caller must check fields before calling.
        val map = LinkedHashMap<String, String>()
        map["orderID"] = orderID
        map["orderNum"] = orderNum
        map["customerName"] = customerName
        map["customerUserID"] = customerUserID
        map["customerPhone"] = customerPhone
        map["carID"] = carID
        map["grainType"] = grainType
        map["grainVariety"] = grainVariety
        map["unit"] = unit
        map["orderDeAddress"] = orderDeAddress
        map["orderLongla"] = orderLongla
        map["orderWeight"] = orderWeight
        map["orderAmount"] = orderAmount
        map["customerAmount"] = customerAmount
        map["paymentAmount"] = paymentAmount
        map["unpaidAmount"] = unpaidAmount
        map["orderState"] = orderState
        // The observer below is the only place this request's result reaches the view; the model
        // decides threading and when the callbacks fire.
        model.addAndModifyFoodData(map, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {

                // Passing the Disposable to BasePresenter's addDisposable lets the base class
                // track this subscription alongside the presenter's other requests.
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                // If the view detached before the response arrived, the response is dropped
                // silently and no callback fires, so the screen gets neither success nor failure.
                if (isViewAttached) {
                    // Status code 0 means the save or edit succeeded. The view gets no payload,
                    // only the signal, so any returned data in the response is not used.
                    if (t.statusCode == 0) {

                        view.addAndModifyFoodDataSuccess()
                    } else if (t.statusCode == 1001 || t.statusCode == 1002) {

                        view.goLogin()
                    } else {
                        // Any other status code passes the server's message straight to the view
                        // as the failure text, for example code 500 with message "x" calls
                        // addAndModifyFoodDataFail("x").
                        view.addAndModifyFoodDataFail(t.message)
                    }
                }


            }

            override fun onError(e: Throwable) {

                if (isViewAttached) {

                    // Transport or parsing errors reach here instead of onNext. If the Throwable
                    // has no message, Kotlin's toString on null gives the text "null", so the view
                    // still receives a non-null string.
                    view.addAndModifyFoodDataFail(e.message.toString())
                }
            }

            // Nothing happens on completion; all handling is done in onNext or onError.
            override fun onComplete() {

            }
        })
    }






    /**
     * 获取订单详情
     * */
    fun getFoodDetail(orderID: String) {
        // The detail request sends only the order ID under the key "orderID".
        val map = LinkedHashMap<String, String>()
        map["orderID"] = orderID
        model.getFoodDetail(map, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {

                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {

                    if (t.statusCode == 0) {
                        // BaseResponse2's message holds the payload as Gson parsed it into generic
                        // objects. Serialising it back to JSON and parsing that into
                        // FoodIndexForServerEditBean turns the loose structure into the typed
                        // bean; JSON keys that match no bean field are dropped, and bean fields
                        // with no JSON key stay at their defaults.
                        val gson = Gson()
                        val data = t.message
                        val cordinate: FoodIndexForServerEditBean = gson.fromJson(gson.toJson(data), FoodIndexForServerEditBean::class.java)
                        // The typed bean goes to the view, which can pass it to
                        // transformDataFormat2 to rebuild the editable rows.
                        view.getFoodDetailSuccess(cordinate)
                    } else if (t.statusCode == 1001 || t.statusCode == 1002) {

                        view.goLogin()
                    } else {
                        // Here message may be a non-string payload, so toString is used to build
                        // the failure text; a null message becomes "null".
                        view.getFoodDetailFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {

                if (isViewAttached) {

                    // Network or conversion failures are shown through the same fail callback as a
                    // non-zero status code, so the view cannot tell the two apart.
                    view.getFoodDetailFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }


    /**
     * 获取服务器时间和订单ID
     * */
    fun getTimeAndIdentifier() {
        // This request takes no parameters; the model sends it as is and only the observer is
        // supplied.
        model.getTimeAndIdentifier(object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {

                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {

                    if (t.statusCode == 0) {
                        val gson = Gson()
                        val data = t.message
                        // Same Gson round trip as the detail request, here into InputFoodBasic,
                        // which the view receives on success.
                        val cordinate: InputFoodBasic = gson.fromJson(gson.toJson(data), InputFoodBasic::class.java)
                        view.getTimeAndIdentifierSuccess(cordinate)
                    } else if (t.statusCode == 1001 || t.statusCode == 1002) {

                        view.goLogin()
                    } else {
                        // A non-zero, non-login code reports the payload's toString as the failure
                        // text.
                        view.getTimeAndIdentifierFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {

                if (isViewAttached) {

                    view.getTimeAndIdentifierFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * 清除订单缓存接口
     * */
    fun cleanOrderRedis(orderID: String) {
        // The cache-clear request, like the detail request, sends only "orderID".
        val map = LinkedHashMap<String, String>()
        map["orderID"] = orderID
        model.cleanOrderRedis(map, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {

                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    if (t.statusCode == 0) {

                        // Success carries no data; the view is only told the clear finished.
                        view.cleanOrderRedisSuccess()
                    } else if (t.statusCode == 1001 || t.statusCode == 1002) {

                        view.goLogin()
                    } else {
                        // BaseResponse's message is passed directly, as in addAndModifyFoodData.
                        view.cleanOrderRedisFail(t.message)
                    }
                }


            }

            override fun onError(e: Throwable) {

                if (isViewAttached) {

                    // A thrown error reports its message, or "null" if it has none.
                    view.cleanOrderRedisFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }


    /**
     * 数据转成接口需要格式
     * */
    fun transformDataFormat(dataList: List<FoodIndexBean<Any>>, type: Int): List<FoodIndexForServerBean> {
        //组装的数据
        val foodIndexForServerList = ArrayList<FoodIndexForServerBean>()
        // Rows are converted in list order, and each row's index becomes its weighSort, so a
        // three-row list is sent with weighSort "0", "1" and "2" whatever sort value the rows held
        // before.
        for (x in dataList.indices) {
            val foodIndexForServerBean = FoodIndexForServerBean()
            foodIndexForServerBean.orderWeightID = dataList[x].orderWeightID
            // Every row gets the same grainType, taken from the type argument rather than from the
            // row itself.
            foodIndexForServerBean.grainType = type.toString()
            foodIndexForServerBean.weighSort = x.toString()
            // Numeric fields are sent as text via toString; the exact text depends on each field's
            // type in FoodIndexBean.
            foodIndexForServerBean.weighGross = dataList[x].weighGross.toString()
            foodIndexForServerBean.weighTare = dataList[x].weighTare.toString()
            foodIndexForServerBean.weighSubtract = dataList[x].weighSubtract.toString()
            foodIndexForServerBean.weighNet = dataList[x].weighNet.toString()
            foodIndexForServerBean.price = dataList[x].price.toString()
            foodIndexForServerBean.totalAmount = dataList[x].totalMoney.toString()
            // Only weights, price, amount, quality ID and quality values are copied; the user IDs
            // and names that transformDataFormat2 fills are not carried into the request bean.
            foodIndexForServerBean.qualityID = dataList[x].qualityID.toString()
            // Type selects which quality bean the row's t holds: 1 rice, 2 wheat, 3 soybean, 4
            // corn. Any other value leaves all quality fields of the request bean unset.
            when (type) {
                1 -> {
                    // The nullable cast lets a row with no quality data through, so every rice
                    // field becomes null. A t of a different class throws ClassCastException, so
                    // type must match the beans stored in the rows.
                    val riceQualityBean = dataList[x].t as RiceQualityBean?
                    foodIndexForServerBean.paddyRough = riceQualityBean?.paddyRough
                    foodIndexForServerBean.paddyFinerice = riceQualityBean?.paddyFinerice
                    foodIndexForServerBean.paddyImpurity = riceQualityBean?.paddyImpurity
                    foodIndexForServerBean.paddyWater = riceQualityBean?.paddyWater
                    foodIndexForServerBean.paddyYellowrice = riceQualityBean?.paddyYellowrice
                    foodIndexForServerBean.paddyRoughout = riceQualityBean?.paddyRoughout
                    foodIndexForServerBean.paddyBlend = riceQualityBean?.paddyBlend
                    // Colour and lustre is the one quality field with a fallback: when the bean or
                    // its value is null the request sends "1", while the other rice fields stay
                    // null.
                    foodIndexForServerBean.paddyColorlustre = riceQualityBean?.paddyColorlustre ?: "1"
                }
                2 -> {
                    // Same rule as rice: t must be null or a WheatQualityBean.
                    val wheatQualityBean = dataList[x].t as WheatQualityBean?
                    foodIndexForServerBean.wheatDensity = wheatQualityBean?.wheatDensity
                    foodIndexForServerBean.wheatImperfect = wheatQualityBean?.wheatImperfect
                    foodIndexForServerBean.wheatTotal = wheatQualityBean?.wheatTotal
                    foodIndexForServerBean.wheatMineral = wheatQualityBean?.wheatMineral
                    foodIndexForServerBean.wheatWater = wheatQualityBean?.wheatWater
                    // Wheat colour and lustre also falls back to "1".
                    foodIndexForServerBean.wheatColorlustre = wheatQualityBean?.wheatColorlustre ?: "1"
                }
                3 -> {
                    // t must be null or a SoyBeanQualityBean, or the cast throws.
                    val soyBeanQualityBean = dataList[x].t as SoyBeanQualityBean?
                    foodIndexForServerBean.soybeanComplete = soyBeanQualityBean?.soybeanComplete
                    foodIndexForServerBean.soybeanDamage = soyBeanQualityBean?.soybeanDamage
                    foodIndexForServerBean.soybeanHeatdamage = soyBeanQualityBean?.soybeanHeatdamage
                    foodIndexForServerBean.soybeanImpurity = soyBeanQualityBean?.soybeanImpurity
                    foodIndexForServerBean.soybeanWater = soyBeanQualityBean?.soybeanWater
                    // Soybean colour and lustre falls back to "1".
                    foodIndexForServerBean.soybeanColorlustre = soyBeanQualityBean?.soybeanColorlustre ?: "1"
                }
                4 -> {
                    // t must be null or a CornQualityBean, or the cast throws.
                    val cornQualityBean = dataList[x].t as CornQualityBean?
                    foodIndexForServerBean.maizeDensity = cornQualityBean?.maizeDensity
                    foodIndexForServerBean.maizeImperfect = cornQualityBean?.maizeImperfect
                    foodIndexForServerBean.maizeMildew = cornQualityBean?.maizeMildew
                    foodIndexForServerBean.maizeImpurity = cornQualityBean?.maizeImpurity
                    foodIndexForServerBean.maizeWater = cornQualityBean?.maizeWater
                    // Corn colour and lustre falls back to "1".
                    foodIndexForServerBean.maizeColorlustre = cornQualityBean?.maizeColorlustre ?: "1"
                }
            }
            // Each input row yields exactly one request bean, so the output list has the same size
            // and order as dataList.
            foodIndexForServerList.add(foodIndexForServerBean)

        }
        // An empty dataList returns an empty list.
        return foodIndexForServerList
    }

    /**
     * 返回详情数据转成基础数据格式
     * */
    fun transformDataFormat2(data: FoodIndexForServerEditBean): List<FoodIndexBean<Any>> {
        //组装的数据
        val foodIndexForServerList = ArrayList<FoodIndexBean<Any>>()
        // A null weighing list yields an empty result rather than an error.
        if (data.noStockOrderWeightList != null) {
            for (x in data.noStockOrderWeightList!!.indices) {
                val foodIndexBean = FoodIndexBean<Any>()
                // Unlike transformDataFormat, each row keeps its own grainType, and that string
                // picks the quality bean built below.
                foodIndexBean.grainType = data.noStockOrderWeightList!![x].grainType
                // weighSort is copied as stored, not renumbered, so rows keep the server's sort
                // values until transformDataFormat reindexes them.
                foodIndexBean.weighSort = data.noStockOrderWeightList!![x].weighSort
                foodIndexBean.weighGross = data.noStockOrderWeightList!![x].weighGross
                foodIndexBean.weighTare = data.noStockOrderWeightList!![x].weighTare
                foodIndexBean.weighSubtract = data.noStockOrderWeightList!![x].weighSubtract
                foodIndexBean.weighNet = data.noStockOrderWeightList!![x].weighNet
                foodIndexBean.price = data.noStockOrderWeightList!![x].price
                // The server field totalAmount maps to the row's totalMoney; transformDataFormat
                // maps it back the other way.
                foodIndexBean.totalMoney = data.noStockOrderWeightList!![x].totalAmount
                foodIndexBean.qualityID = data.noStockOrderWeightList!![x].qualityID
                foodIndexBean.orderWeightID = data.noStockOrderWeightList!![x].orderWeightID
                //用户ID
                foodIndexBean.inputUserID = data.noStockOrderWeightList!![x].inputUserID
                // Each weighing step keeps its own user ID alongside the shared inputUserID.
                foodIndexBean.weighGrossUserID = data.noStockOrderWeightList!![x].weighGrossUserID
                foodIndexBean.weighTareUserID = data.noStockOrderWeightList!![x].weighTareUserID
                foodIndexBean.weighSubtractUserID = data.noStockOrderWeightList!![x].weighSubtractUserID
                foodIndexBean.priceUserID = data.noStockOrderWeightList!![x].priceUserID
                //用户名称
                foodIndexBean.weighGrossUserName = data.noStockOrderWeightList!![x].weighGrossUserName
                foodIndexBean.weighTareUserName = data.noStockOrderWeightList!![x].weighTareUserName
                foodIndexBean.weighSubtractUserName = data.noStockOrderWeightList!![x].weighSubtractUserName
                foodIndexBean.priceUserName = data.noStockOrderWeightList!![x].priceUserName
                // Grain type is compared as a string, "1" to "4". Any other value, including null,
                // leaves t unset, and the row is still added without quality data.
                when (data.noStockOrderWeightList!![x].grainType) {
                    "1" -> {
                        // A new RiceQualityBean is built for each row, so rows never share a
                        // quality object.
                        val riceQualityBean = RiceQualityBean()
                        riceQualityBean.paddyRough = data.noStockOrderWeightList!![x].paddyRough
                        riceQualityBean.paddyFinerice = data.noStockOrderWeightList!![x].paddyFinerice
                        riceQualityBean.paddyImpurity = data.noStockOrderWeightList!![x].paddyImpurity
                        riceQualityBean.paddyWater = data.noStockOrderWeightList!![x].paddyWater
                        riceQualityBean.paddyYellowrice = data.noStockOrderWeightList!![x].paddyYellowrice
                        riceQualityBean.paddyRoughout = data.noStockOrderWeightList!![x].paddyRoughout
                        riceQualityBean.paddyBlend = data.noStockOrderWeightList!![x].paddyBlend
                        riceQualityBean.paddyColorlustre = data.noStockOrderWeightList!![x].paddyColorlustre
                        //用户ID
                        riceQualityBean.paddyRoughUserID = data.noStockOrderWeightList!![x].paddyRoughUserID
                        riceQualityBean.paddyImpurityUserID = data.noStockOrderWeightList!![x].paddyImpurityUserID
                        riceQualityBean.paddyWaterUserID = data.noStockOrderWeightList!![x].paddyWaterUserID
                        riceQualityBean.paddyYellowriceUserID = data.noStockOrderWeightList!![x].paddyYellowriceUserID
                        riceQualityBean.paddyFinericeUserID = data.noStockOrderWeightList!![x].paddyFinericeUserID
                        riceQualityBean.paddyRoughoutUserID = data.noStockOrderWeightList!![x].paddyRoughoutUserID
                        riceQualityBean.paddyBlendUserID = data.noStockOrderWeightList!![x].paddyBlendUserID
                        riceQualityBean.paddyColorlustreUserID = data.noStockOrderWeightList!![x].paddyColorlustreUserID
                        //用户Name
                        riceQualityBean.paddyRoughUserName = data.noStockOrderWeightList!![x].paddyRoughUserName
                        riceQualityBean.paddyFinericeUserName = data.noStockOrderWeightList!![x].paddyFinericeUserName
                        riceQualityBean.paddyImpurityUserName = data.noStockOrderWeightList!![x].paddyImpurityUserName
                        riceQualityBean.paddyWaterUserName = data.noStockOrderWeightList!![x].paddyWaterUserName
                        riceQualityBean.paddyYellowriceUserName = data.noStockOrderWeightList!![x].paddyYellowriceUserName
                        riceQualityBean.paddyRoughoutUserName = data.noStockOrderWeightList!![x].paddyRoughoutUserName
                        riceQualityBean.paddyBlendUserName = data.noStockOrderWeightList!![x].paddyBlendUserName
                        riceQualityBean.paddyColorlustreUserName = data.noStockOrderWeightList!![x].paddyColorlustreUserName
                        // The rice bean is stored in the generic t slot, which transformDataFormat
                        // later casts back with type 1.
                        foodIndexBean.t = riceQualityBean
                    }
                    "2" -> {
                        // The wheat branch mirrors rice: six values, then a user ID and name for
                        // each.
                        val wheatQualityBean = WheatQualityBean()
                        wheatQualityBean.wheatDensity = data.noStockOrderWeightList!![x].wheatDensity
                        wheatQualityBean.wheatImperfect = data.noStockOrderWeightList!![x].wheatImperfect
                        wheatQualityBean.wheatTotal = data.noStockOrderWeightList!![x].wheatTotal
                        wheatQualityBean.wheatMineral = data.noStockOrderWeightList!![x].wheatMineral
                        wheatQualityBean.wheatWater = data.noStockOrderWeightList!![x].wheatWater
                        wheatQualityBean.wheatColorlustre = data.noStockOrderWeightList!![x].wheatColorlustre
                        //用户ID
                        wheatQualityBean.wheatDensityUserID = data.noStockOrderWeightList!![x].wheatDensityUserID
                        wheatQualityBean.wheatImperfectUserID = data.noStockOrderWeightList!![x].wheatImperfectUserID
                        wheatQualityBean.wheatTotalUserID = data.noStockOrderWeightList!![x].wheatTotalUserID
                        wheatQualityBean.wheatMineralUserID = data.noStockOrderWeightList!![x].wheatMineralUserID
                        wheatQualityBean.wheatWaterUserID = data.noStockOrderWeightList!![x].wheatWaterUserID
                        wheatQualityBean.wheatColorlustreUserID = data.noStockOrderWeightList!![x].wheatColorlustreUserID
                        //用户Name
                        wheatQualityBean.wheatDensityUserName = data.noStockOrderWeightList!![x].wheatDensityUserName
                        wheatQualityBean.wheatImperfectUserName = data.noStockOrderWeightList!![x].wheatImperfectUserName
                        wheatQualityBean.wheatTotalUserName = data.noStockOrderWeightList!![x].wheatTotalUserName
                        wheatQualityBean.wheatMineralUserName = data.noStockOrderWeightList!![x].wheatMineralUserName
                        wheatQualityBean.wheatWaterUserName = data.noStockOrderWeightList!![x].wheatWaterUserName
                        wheatQualityBean.wheatColorlustreUserName = data.noStockOrderWeightList!![x].wheatColorlustreUserName
                        // Stored in t for transformDataFormat to cast back with type 2.
                        foodIndexBean.t = wheatQualityBean
                    }
                    "3" -> {
                        // The soybean branch copies six values and their user IDs and names in the
                        // same pattern.
                        val soyBeanQualityBean = SoyBeanQualityBean()
                        soyBeanQualityBean.soybeanComplete = data.noStockOrderWeightList!![x].soybeanComplete
                        soyBeanQualityBean.soybeanDamage = data.noStockOrderWeightList!![x].soybeanDamage
                        soyBeanQualityBean.soybeanHeatdamage = data.noStockOrderWeightList!![x].soybeanHeatdamage
                        soyBeanQualityBean.soybeanImpurity = data.noStockOrderWeightList!![x].soybeanImpurity
                        soyBeanQualityBean.soybeanWater = data.noStockOrderWeightList!![x].soybeanWater
                        soyBeanQualityBean.soybeanColorlustre = data.noStockOrderWeightList!![x].soybeanColorlustre
                        //用户ID
                        soyBeanQualityBean.soybeanCompleteUserID = data.noStockOrderWeightList!![x].soybeanCompleteUserID
                        soyBeanQualityBean.soybeanDamageUserID = data.noStockOrderWeightList!![x].soybeanDamageUserID
                        soyBeanQualityBean.soybeanHeatdamageUserID = data.noStockOrderWeightList!![x].soybeanHeatdamageUserID
                        soyBeanQualityBean.soybeanImpurityUserID = data.noStockOrderWeightList!![x].soybeanImpurityUserID
                        soyBeanQualityBean.soybeanWaterUserID = data.noStockOrderWeightList!![x].soybeanWaterUserID
                        soyBeanQualityBean.soybeanColorlustreUserID = data.noStockOrderWeightList!![x].soybeanColorlustreUserID
                        //用户Name
                        soyBeanQualityBean.soybeanCompleteUserName = data.noStockOrderWeightList!![x].soybeanCompleteUserName
                        soyBeanQualityBean.soybeanDamageUserName = data.noStockOrderWeightList!![x].soybeanDamageUserName
                        soyBeanQualityBean.soybeanHeatdamageUserName = data.noStockOrderWeightList!![x].soybeanHeatdamageUserName
                        soyBeanQualityBean.soybeanImpurityUserName = data.noStockOrderWeightList!![x].soybeanImpurityUserName
                        soyBeanQualityBean.soybeanWaterUserName = data.noStockOrderWeightList!![x].soybeanWaterUserName
                        soyBeanQualityBean.soybeanColorlustreUserName = data.noStockOrderWeightList!![x].soybeanColorlustreUserName
                        // Stored in t for transformDataFormat to cast back with type 3.
                        foodIndexBean.t = soyBeanQualityBean
                    }
                    "4" -> {
                        // The corn branch uses the maize-prefixed server fields for its six values
                        // and their user data.
                        val cornQualityBean = CornQualityBean()
                        cornQualityBean.maizeDensity = data.noStockOrderWeightList!![x].maizeDensity
                        cornQualityBean.maizeImperfect = data.noStockOrderWeightList!![x].maizeImperfect
                        cornQualityBean.maizeMildew = data.noStockOrderWeightList!![x].maizeMildew
                        cornQualityBean.maizeImpurity = data.noStockOrderWeightList!![x].maizeImpurity
                        cornQualityBean.maizeWater = data.noStockOrderWeightList!![x].maizeWater
                        cornQualityBean.maizeColorlustre = data.noStockOrderWeightList!![x].maizeColorlustre
                        //用户ID
                        cornQualityBean.maizeDensityUserID = data.noStockOrderWeightList!![x].maizeDensityUserID
                        cornQualityBean.maizeImperfectUserID = data.noStockOrderWeightList!![x].maizeImperfectUserID
                        cornQualityBean.maizeMildewUserID = data.noStockOrderWeightList!![x].maizeMildewUserID
                        cornQualityBean.maizeImpurityUserID = data.noStockOrderWeightList!![x].maizeImpurityUserID
                        cornQualityBean.maizeWaterUserID = data.noStockOrderWeightList!![x].maizeWaterUserID
                        cornQualityBean.maizeColorlustreUserID = data.noStockOrderWeightList!![x].maizeColorlustreUserID
                        //用户Name
                        cornQualityBean.maizeDensityUserName = data.noStockOrderWeightList!![x].maizeDensityUserName
                        cornQualityBean.maizeImperfectUserName = data.noStockOrderWeightList!![x].maizeImperfectUserName
                        cornQualityBean.maizeImpurityUserName = data.noStockOrderWeightList!![x].maizeImpurityUserName
                        cornQualityBean.maizeMildewUserName = data.noStockOrderWeightList!![x].maizeMildewUserName
                        cornQualityBean.maizeWaterUserName = data.noStockOrderWeightList!![x].maizeWaterUserName
                        cornQualityBean.maizeColorlustreUserName = data.noStockOrderWeightList!![x].maizeColorlustreUserName
                        // Stored in t for transformDataFormat to cast back with type 4.
                        foodIndexBean.t = cornQualityBean
                    }
                }

                // One row is added per server entry, whether or not a quality bean was attached.
                foodIndexForServerList.add(foodIndexBean)

            }
        }



        // The result keeps the server list's order; an absent or empty list gives an empty result.
        return foodIndexForServerList
    }



}
