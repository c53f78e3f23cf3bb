/*
 * Builds request parameters for a grain intake order screen, sends them through AddFoodModel3 and
 * reports each outcome to the attached AddInputFoodView. Every request passes an RxJava Observer
 * whose onSubscribe registers the Disposable with addDisposable and whose onNext checks
 * isViewAttached before touching the view. Status 0 means success, 1001 and 1002 call goLogin, and
 * most other statuses or stream errors go to the matching fail callback with a text message.
 * Untyped BaseResponse2 payloads are turned into typed beans by a Gson round trip. Two converters
 * translate weighing rows between the view's FoodIndexBean form, which carries a per-grain quality
 * object in t, and the flat server form, keyed by grain type 1 to 4.
 */
package com.renrora.daliangbao.activity.inputFood3.present

import com.renrora.daliangbao.activity.inputFood3.model.AddFoodModel3
import com.renrora.daliangbao.activity.inputFood3.view.AddInputFoodView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.CornQualityBean
import com.renrora.daliangbao.beans.FoodIndexBean
import com.renrora.daliangbao.beans.FoodIndexForServerBean
import com.renrora.daliangbao.beans.FoodIndexForServerEditBean
import com.renrora.daliangbao.beans.InputFoodBasic
import com.renrora.daliangbao.beans.PaymentRecordBean
import com.renrora.daliangbao.beans.RiceQualityBean
import com.renrora.daliangbao.beans.SelectDepotDTO
import com.renrora.daliangbao.beans.SoyBeanQualityBean
import com.renrora.daliangbao.beans.WheatQualityBean
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The network methods return nothing and report results only through view callbacks. The two
 * transform methods use neither the model nor the view; each builds and returns a new list.
 */
class AddInputFoodPresent : BasePresenter<AddInputFoodView>() {
    /**
     * One model instance per presenter; every request below goes through it, so all requests share
     * its setup.
     */
    private val model : AddFoodModel3 = AddFoodModel3()

    /**
     * Every argument is a String and is copied into the map unchanged, with no validation or
     * conversion here, so empty strings are sent as they are. The map keys match the argument
     * names except orderDeAddress, which is sent under "orderAddress". The same path handles both
     * adding and changing an order.
     */
    fun addAndModifyFoodData(
        orderID: String, orderNum: String, customerName: String,
        customerUserID: String,  customerPhone: String, depotID: String,
        grainType: String,  grainVariety: String, unit: String,  priceUnit: String,
        orderDeAddress: String, orderLongla: String,  orderWeight: String,
        orderAmount: String, customerAmount: String,  paymentAmount: String,
        unpaidAmount: String,){
        // LinkedHashMap keeps insertion order, so the model receives the parameters in the order
        // they are written below.
        val param: MutableMap<String, String> = LinkedHashMap()
        param["orderID"] = orderID
        param["orderNum"] = orderNum
        param["customerName"] = customerName
        param["customerUserID"] = customerUserID
        param["customerPhone"] = customerPhone
        param["depotID"] = depotID
        param["grainType"] = grainType
        param["grainVariety"] = grainVariety
        param["unit"] = unit
        param["priceUnit"] = priceUnit
        // The key differs from the argument name. Any code reading the request expects
        // "orderAddress", not "orderDeAddress".
        param["orderAddress"] = orderDeAddress
        param["orderLongla"] = orderLongla
        param["orderWeight"] = orderWeight
        param["orderAmount"] = orderAmount
        param["customerAmount"] = customerAmount
        param["paymentAmount"] = paymentAmount
        param["unpaidAmount"] = unpaidAmount

        model.addAndModifyFoodData(param, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                // Handing the subscription to addDisposable lets BasePresenter hold it alongside
                // the presenter's other requests. The other requests below do the same.
                addDisposable(d)
            }

            override fun onNext(baseResponseBean: BaseResponse) {
                // If the view has detached before the response arrives, the response is dropped
                // and no view method is called.
                if (isViewAttached) {
                    when (baseResponseBean.statusCode) {
                        0 -> {
                            view.addAndModifyFoodDataSuccess()
                        }
                        // Both status codes route to the login screen instead of a failure
                        // message, and the same pair is handled this way in every request in this
                        // class.
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            // BaseResponse.message is passed as is. The BaseResponse2 handlers
                            // below call toString on their message instead.
                            view.addAndModifyFoodDataFail(baseResponseBean.message)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // In Kotlin, toString on a null message yields the four-letter text "null". An
                    // exception without a message therefore reaches the view as "null", not as an
                    // empty string.
                    view.addAndModifyFoodDataFail(e.message.toString())
                }
            }

            // Nothing happens on completion; the view hears about results only from onNext or
            // onError.
            override fun onComplete() {
            }

        })

    }

    // 通过orderID获取粮食入库单详情
    fun getFoodDetail(orderID: String){
        val param: MutableMap<String, String> = LinkedHashMap()
        param["orderID"] = orderID

        // A successful reply is parsed into FoodIndexForServerEditBean. This is the same type
        // transformDataFormat2 takes, so the view can turn the detail into editable rows.
        model.getFoodDetail(param, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(baseResponseBean2: BaseResponse2) {
                if (isViewAttached) {
                    when (baseResponseBean2.statusCode) {
                        0 -> {
                            // BaseResponse2.message holds whatever Gson decoded from the reply,
                            // typically maps and lists. Serialising it back to JSON and parsing
                            // that JSON into a class yields a typed bean with the same content.
                            val o: Any = baseResponseBean2.message as Any
                            // A fresh Gson instance is created per response; nothing is cached
                            // between calls.
                            val jsonETF = Gson()
                            val inputFoodEDbean = jsonETF.fromJson(
                                jsonETF.toJson(o),
                                FoodIndexForServerEditBean::class.java
                            )
                            view.getFoodDetailSuccess(inputFoodEDbean)
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            // Here message is not a String, so toString turns the payload into
                            // text. A map payload arrives as its toString form, for example {a=1}.
                            view.getFoodDetailFail(baseResponseBean2.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getFoodDetailFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * Sends only the grain type and expects a JSON array of depots back.
     */
    fun getDepotsWithGrainType(grainType:String){
        val param: MutableMap<String, String> = LinkedHashMap()
        param["grainType"] = grainType

        model.getDepotsWithGrainType(param, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(baseResponseBean2: BaseResponse2) {
                if (isViewAttached) {
                    when (baseResponseBean2.statusCode) {
                        0 -> {
                            val o: Any = baseResponseBean2.message as Any
                            val jsonETF = Gson()
                            // A TypeToken is needed because List<SelectDepotDTO> cannot be
                            // expressed as a plain Class at runtime. Without it, Gson would return
                            // maps instead of SelectDepotDTO items.
                            val selectDepot: List<SelectDepotDTO> =
                                jsonETF.fromJson(jsonETF.toJson(o), object :
                                    TypeToken<List<SelectDepotDTO>>() {}.type)
                            view.getDepotsWithGrainTypeSuccess(selectDepot)
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.getDepotsWithGrainTypeFail(baseResponseBean2.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getDepotsWithGrainTypeFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * Asks for the payment records of one order. The reply is parsed as a single PaymentRecordBean
     * object, not as a list.
     */
    fun paymentLog(orderID: String){
        val param: MutableMap<String, String> = LinkedHashMap()
        param["orderID"] = orderID

        model.paymentLog(param, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(baseResponseBean2: BaseResponse2) {
                if (isViewAttached) {
                    when (baseResponseBean2.statusCode) {
                        0 -> {
                            val o: Any = baseResponseBean2.message as Any
                            val jsonETF = Gson()
                            val inputFoodEDbean = jsonETF.fromJson(
                                jsonETF.toJson(o),
                                PaymentRecordBean::class.java
                            )
                            view.paymentLogSuccess(inputFoodEDbean)
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.paymentLogFail(baseResponseBean2.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.paymentLogFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * Takes no parameters. On status 0 the payload goes through the same Gson conversion as the
     * other BaseResponse2 requests, this time into InputFoodBasic.
     */
    fun getTimeAndIdentifier(){
        model.getTimeAndIdentifier(object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    when (t.statusCode) {
                        0 -> {
                            val o: Any = t.message as Any
                            val jsonETF = Gson()
                            val user = jsonETF.fromJson(jsonETF.toJson(o), InputFoodBasic::class.java)
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }

                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {

                }
            }

            override fun onComplete() {
            }

        })
    }

    // 清除服务器redis缓存
    fun cleanOrderRedis(orderID: String){
        // The only parameter is the orderID whose server-side cache is cleared.
        val param: MutableMap<String, String> = LinkedHashMap()
        param["orderID"] = orderID

        model.cleanOrderRedis(param, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    when (t.statusCode) {
                        0 -> {
                            // On success the view receives no data, only the signal to continue.
                            view.cleanOrderRedisSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.cleanOrderRedisFail(t.message)
                        }

                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.cleanOrderRedisFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * Flattens the view's rows into the server format, one FoodIndexForServerBean per row and in
     * the same order. All values are written as strings: type goes into every row's grainType, and
     * each row's position becomes its weighSort. For example, with type 3, the third row gets
     * grainType "3" and weighSort "2".
     */
    fun transformDataFormat(dataList: MutableList<FoodIndexBean<Any>>, type: Int): MutableList<FoodIndexForServerBean>{
        val param: MutableList<FoodIndexForServerBean> = ArrayList()

        for (i in dataList.indices){
            val bean = FoodIndexForServerBean()
            bean.orderWeightID = dataList[i].orderWeightID
            bean.grainType = type.toString()
            // The sort index is zero-based and taken from list position. Any weighSort already on
            // the input row is ignored, so reordering dataList reorders the sort values sent.
            bean.weighSort = i.toString()
            bean.weighGross = dataList[i].weighGross.toString()
            bean.weighTare = dataList[i].weighTare.toString()
            bean.weighSubtract = dataList[i].weighSubtract.toString()
            bean.weighNet = dataList[i].weighNet.toString()
            bean.price = dataList[i].price.toString()
            // The view calls this field totalMoney and the server calls it totalAmount.
            // transformDataFormat2 maps it back the other way.
            bean.totalAmount = dataList[i].totalMoney.toString()
            bean.qualityID = dataList[i].qualityID.toString()
            // 1 paddy, 2 wheat, 3 soybean, 4 corn; missing colour/lustre defaults to "1"
            when (type){
                1->{
                    // When t is null, the safe calls below leave every quality field null except
                    // the colour and lustre default. When t holds another class, the cast throws
                    // ClassCastException, so t must match type. For example, type 1 with t null
                    // gives null paddy values and paddyColorlustre "1".
                    val qualityBean = if (dataList[i].t == null) null else dataList[i].t as RiceQualityBean
                    bean.paddyRough = qualityBean?.paddyRough
                    bean.paddyFinerice = qualityBean?.paddyFinerice
                    bean.paddyImpurity = qualityBean?.paddyImpurity
                    bean.paddyWater = qualityBean?.paddyWater
                    bean.paddyYellowrice = qualityBean?.paddyYellowrice
                    bean.paddyRoughout = qualityBean?.paddyRoughout
                    bean.paddyBlend = qualityBean?.paddyBlend
                    bean.paddyColorlustre = qualityBean?.paddyColorlustre ?: "1"
                }
                2->{
                    // This branch follows the same null handling as the paddy one, so t must be a
                    // WheatQualityBean whenever type is 2.
                    val qualityBean = if (dataList[i].t == null) null else dataList[i].t as WheatQualityBean
                    bean.wheatDensity = qualityBean?.wheatDensity
                    bean.wheatImperfect = qualityBean?.wheatImperfect
                    bean.wheatTotal = qualityBean?.wheatTotal
                    bean.wheatMineral = qualityBean?.wheatMineral
                    bean.wheatWater = qualityBean?.wheatWater
                    bean.wheatColorlustre = qualityBean?.wheatColorlustre ?: "1"
                }
                3->{
                    // Type 3 requires t to be a SoyBeanQualityBean or null; any other class fails
                    // the cast.
                    val qualityBean = if (dataList[i].t == null) null else dataList[i].t as SoyBeanQualityBean
                    bean.soybeanComplete = qualityBean?.soybeanComplete
                    bean.soybeanDamage = qualityBean?.soybeanDamage
                    bean.soybeanHeatdamage = qualityBean?.soybeanHeatdamage
                    bean.soybeanImpurity = qualityBean?.soybeanImpurity
                    bean.soybeanWater = qualityBean?.soybeanWater
                    bean.soybeanColorlustre = qualityBean?.soybeanColorlustre ?: "1"
                }
                4->{
                    // Type 4 requires t to be a CornQualityBean or null. Its fields use the maize
                    // prefix.
                    val qualityBean = if (dataList[i].t == null) null else dataList[i].t as CornQualityBean
                    bean.maizeDensity = qualityBean?.maizeDensity
                    bean.maizeImperfect = qualityBean?.maizeImperfect
                    bean.maizeMildew = qualityBean?.maizeMildew
                    bean.maizeImpurity = qualityBean?.maizeImpurity
                    bean.maizeWater = qualityBean?.maizeWater
                    bean.maizeColorlustre = qualityBean?.maizeColorlustre ?: "1"
                }
            }

            // Every input row yields exactly one output row, so the result always has the same
            // size as dataList.
            param.add(bean)
        }

        return param
    }

    /**
     * Reverses transformDataFormat for rows loaded from the server. It also carries over who
     * entered each gross, tare, subtract and price value, by user ID and by user name, so the edit
     * screen can show them. A null or empty noStockOrderWeightList returns an empty list. Unlike
     * transformDataFormat, the grain type is read per row and weighSort is copied, not recomputed.
     */
    fun transformDataFormat2(data: FoodIndexForServerEditBean): MutableList<FoodIndexBean<Any>>{
        val param: MutableList<FoodIndexBean<Any>> = ArrayList()

        // isNullOrEmpty covers both null and zero rows. Inside this block the list has been
        // checked, which the non-null assertions below depend on.
        if (!data.noStockOrderWeightList.isNullOrEmpty()){
            for (i in 0 until data.noStockOrderWeightList!!.size){
                val bean = FoodIndexBean<Any>()
                bean.grainType = data.noStockOrderWeightList!![i].grainType
                bean.weighSort = data.noStockOrderWeightList!![i].weighSort
                bean.weighGross = data.noStockOrderWeightList!![i].weighGross
                bean.weighTare = data.noStockOrderWeightList!![i].weighTare
                bean.weighSubtract = data.noStockOrderWeightList!![i].weighSubtract
                bean.weighNet = data.noStockOrderWeightList!![i].weighNet
                bean.price = data.noStockOrderWeightList!![i].price
                bean.totalMoney = data.noStockOrderWeightList!![i].totalAmount
                bean.qualityID = data.noStockOrderWeightList!![i].qualityID
                bean.orderWeightID = data.noStockOrderWeightList!![i].orderWeightID
                bean.inputUserID = data.noStockOrderWeightList!![i].inputUserID
                bean.weighGrossUserID = data.noStockOrderWeightList!![i].weighGrossUserID
                bean.weighTareUserID = data.noStockOrderWeightList!![i].weighTareUserID
                bean.weighSubtractUserID = data.noStockOrderWeightList!![i].weighSubtractUserID
                bean.priceUserID = data.noStockOrderWeightList!![i].priceUserID
                bean.weighGrossUserName = data.noStockOrderWeightList!![i].weighGrossUserName
                bean.weighTareUserName = data.noStockOrderWeightList!![i].weighTareUserName
                bean.weighSubtractUserName = data.noStockOrderWeightList!![i].weighSubtractUserName
                bean.priceUserName = data.noStockOrderWeightList!![i].priceUserName

                // The branch is chosen from each row's own grainType string, so rows of different
                // grain types in one list each get the matching quality bean. A row with grainType
                // "3" gets a SoyBeanQualityBean.
                when(data.noStockOrderWeightList!![i].grainType){
                    "1" -> {
                        // Besides each measured value, the bean receives the user ID and user name
                        // recorded for that measurement. These are the fields transformDataFormat
                        // does not send back.
                        val qualityBean = RiceQualityBean()
                        qualityBean.paddyRough = data.noStockOrderWeightList!![i].paddyRough
                        qualityBean.paddyFinerice = data.noStockOrderWeightList!![i].paddyFinerice
                        qualityBean.paddyImpurity = data.noStockOrderWeightList!![i].paddyImpurity
                        qualityBean.paddyWater = data.noStockOrderWeightList!![i].paddyWater
                        qualityBean.paddyYellowrice = data.noStockOrderWeightList!![i].paddyYellowrice
                        qualityBean.paddyRoughout = data.noStockOrderWeightList!![i].paddyRoughout
                        qualityBean.paddyBlend = data.noStockOrderWeightList!![i].paddyBlend
                        qualityBean.paddyColorlustre = data.noStockOrderWeightList!![i].paddyColorlustre

                        qualityBean.paddyRoughUserID = data.noStockOrderWeightList!![i].paddyRoughUserID
                        qualityBean.paddyImpurityUserID = data.noStockOrderWeightList!![i].paddyImpurityUserID
                        qualityBean.paddyWaterUserID = data.noStockOrderWeightList!![i].paddyWaterUserID
                        qualityBean.paddyYellowriceUserID = data.noStockOrderWeightList!![i].paddyYellowriceUserID
                        qualityBean.paddyFinericeUserID = data.noStockOrderWeightList!![i].paddyFinericeUserID
                        qualityBean.paddyRoughoutUserID = data.noStockOrderWeightList!![i].paddyRoughoutUserID
                        qualityBean.paddyBlendUserID = data.noStockOrderWeightList!![i].paddyBlendUserID
                        qualityBean.paddyColorlustreUserID = data.noStockOrderWeightList!![i].paddyColorlustreUserID

                        qualityBean.paddyRoughUserName = data.noStockOrderWeightList!![i].paddyRoughUserName
                        qualityBean.paddyFinericeUserName = data.noStockOrderWeightList!![i].paddyFinericeUserName
                        qualityBean.paddyImpurityUserName = data.noStockOrderWeightList!![i].paddyImpurityUserName
                        qualityBean.paddyWaterUserName = data.noStockOrderWeightList!![i].paddyWaterUserName
                        qualityBean.paddyYellowriceUserName = data.noStockOrderWeightList!![i].paddyYellowriceUserName
                        qualityBean.paddyRoughoutUserName = data.noStockOrderWeightList!![i].paddyRoughoutUserName
                        qualityBean.paddyBlendUserName = data.noStockOrderWeightList!![i].paddyBlendUserName
                        qualityBean.paddyColorlustreUserName = data.noStockOrderWeightList!![i].paddyColorlustreUserName

                        // t is typed Any, so any quality bean fits. transformDataFormat later
                        // casts it back using the numeric type, which must match this string.
                        bean.t = qualityBean
                    }

                    "2" -> {
                        // The wheat bean receives the same three groups: measured values, then the
                        // user IDs and the user names behind each value.
                        val qualityBean = WheatQualityBean()
                        qualityBean.wheatDensity = data.noStockOrderWeightList!![i].wheatDensity
                        qualityBean.wheatImperfect = data.noStockOrderWeightList!![i].wheatImperfect
                        qualityBean.wheatTotal = data.noStockOrderWeightList!![i].wheatTotal
                        qualityBean.wheatMineral = data.noStockOrderWeightList!![i].wheatMineral
                        qualityBean.wheatWater = data.noStockOrderWeightList!![i].wheatWater
                        qualityBean.wheatColorlustre = data.noStockOrderWeightList!![i].wheatColorlustre

                        qualityBean.wheatDensityUserID  = data.noStockOrderWeightList!![i].wheatDensityUserID
                        qualityBean.wheatImperfectUserID  = data.noStockOrderWeightList!![i].wheatImperfectUserID
                        qualityBean.wheatTotalUserID  = data.noStockOrderWeightList!![i].wheatTotalUserID
                        qualityBean.wheatMineralUserID  = data.noStockOrderWeightList!![i].wheatMineralUserID
                        qualityBean.wheatWaterUserID  = data.noStockOrderWeightList!![i].wheatWaterUserID
                        qualityBean.wheatColorlustreUserID  = data.noStockOrderWeightList!![i].wheatColorlustreUserID

                        qualityBean.wheatDensityUserName   = data.noStockOrderWeightList!![i].wheatDensityUserName
                        qualityBean.wheatImperfectUserName   = data.noStockOrderWeightList!![i].wheatImperfectUserName
                        qualityBean.wheatTotalUserName   = data.noStockOrderWeightList!![i].wheatTotalUserName
                        qualityBean.wheatMineralUserName   = data.noStockOrderWeightList!![i].wheatMineralUserName
                        qualityBean.wheatWaterUserName   = data.noStockOrderWeightList!![i].wheatWaterUserName
                        qualityBean.wheatColorlustreUserName   = data.noStockOrderWeightList!![i].wheatColorlustreUserName

                        bean.t = qualityBean
                    }

                    "3" -> {
                        // The soybean values and their recorder IDs and names are copied field for
                        // field, without conversion.
                        val qualityBean = SoyBeanQualityBean()
                        qualityBean.soybeanComplete = data.noStockOrderWeightList!![i].soybeanComplete
                        qualityBean.soybeanDamage = data.noStockOrderWeightList!![i].soybeanDamage
                        qualityBean.soybeanHeatdamage = data.noStockOrderWeightList!![i].soybeanHeatdamage
                        qualityBean.soybeanImpurity = data.noStockOrderWeightList!![i].soybeanImpurity
                        qualityBean.soybeanWater = data.noStockOrderWeightList!![i].soybeanWater
                        qualityBean.soybeanColorlustre = data.noStockOrderWeightList!![i].soybeanColorlustre

                        qualityBean.soybeanCompleteUserID  = data.noStockOrderWeightList!![i].soybeanCompleteUserID
                        qualityBean.soybeanDamageUserID = data.noStockOrderWeightList!![i].soybeanDamageUserID
                        qualityBean.soybeanHeatdamageUserID  = data.noStockOrderWeightList!![i].soybeanHeatdamageUserID
                        qualityBean.soybeanImpurityUserID  = data.noStockOrderWeightList!![i].soybeanImpurityUserID
                        qualityBean.soybeanWaterUserID  = data.noStockOrderWeightList!![i].soybeanWaterUserID
                        qualityBean.soybeanColorlustreUserID  = data.noStockOrderWeightList!![i].soybeanColorlustreUserID

                        qualityBean.soybeanCompleteUserName   = data.noStockOrderWeightList!![i].soybeanCompleteUserName
                        qualityBean.soybeanDamageUserName  = data.noStockOrderWeightList!![i].soybeanDamageUserName
                        qualityBean.soybeanHeatdamageUserName = data.noStockOrderWeightList!![i].soybeanHeatdamageUserName
                        qualityBean.soybeanImpurityUserName   = data.noStockOrderWeightList!![i].soybeanImpurityUserName
                        qualityBean.soybeanWaterUserName   = data.noStockOrderWeightList!![i].soybeanWaterUserName
                        qualityBean.soybeanColorlustreUserName   = data.noStockOrderWeightList!![i].soybeanColorlustreUserName
                        bean.t = qualityBean
                    }

                    "4" -> {
                        // The corn bean fills the maize-prefixed fields, matching the names
                        // transformDataFormat reads back for type 4.
                        val qualityBean = CornQualityBean()

                        qualityBean.maizeDensity  = data.noStockOrderWeightList!![i].maizeDensity
                        qualityBean.maizeImperfect  = data.noStockOrderWeightList!![i].maizeImperfect
                        qualityBean.maizeMildew  = data.noStockOrderWeightList!![i].maizeMildew
                        qualityBean.maizeImpurity  = data.noStockOrderWeightList!![i].maizeImpurity
                        qualityBean.maizeWater  = data.noStockOrderWeightList!![i].maizeWater
                        qualityBean.maizeColorlustre  = data.noStockOrderWeightList!![i].maizeColorlustre

                        qualityBean.maizeDensityUserID  = data.noStockOrderWeightList!![i].maizeDensityUserID
                        qualityBean.maizeImperfectUserID = data.noStockOrderWeightList!![i].maizeImperfectUserID
                        qualityBean.maizeMildewUserID  = data.noStockOrderWeightList!![i].maizeMildewUserID
                        qualityBean.maizeImpurityUserID  = data.noStockOrderWeightList!![i].maizeImpurityUserID
                        qualityBean.maizeWaterUserID  = data.noStockOrderWeightList!![i].maizeWaterUserID
                        qualityBean.maizeColorlustreUserID  = data.noStockOrderWeightList!![i].maizeColorlustreUserID

                        qualityBean.maizeDensityUserName   = data.noStockOrderWeightList!![i].maizeDensityUserName
                        qualityBean.maizeImperfectUserName  = data.noStockOrderWeightList!![i].maizeImperfectUserName
                        qualityBean.maizeImpurityUserName = data.noStockOrderWeightList!![i].maizeImpurityUserName
                        qualityBean.maizeMildewUserName   = data.noStockOrderWeightList!![i].maizeMildewUserName
                        qualityBean.maizeWaterUserName   = data.noStockOrderWeightList!![i].maizeWaterUserName
                        qualityBean.maizeColorlustreUserName   = data.noStockOrderWeightList!![i].maizeColorlustreUserName
                        bean.t = qualityBean
                    }
                }

                // Rows whose grainType matches none of "1" to "4" are still added, with t left at
                // its default.
                param.add(bean)
            }


        }



        // The returned list is new and the input bean is only read. The converted rows can be
        // edited without changing the server copy.
        return param
    }


}
