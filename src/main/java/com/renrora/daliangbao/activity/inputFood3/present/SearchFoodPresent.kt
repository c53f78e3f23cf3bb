/*
 * Turns a Date into year-month-day text for SearchFoodView and makes no network calls.
 */
package com.renrora.daliangbao.activity.inputFood3.present

import android.annotation.SuppressLint
import com.renrora.daliangbao.activity.inputFood3.view.SearchFoodView
import com.renrora.daliangbao.basemvp.BasePresenter
import java.text.SimpleDateFormat
import java.util.Date

class SearchFoodPresent : BasePresenter<SearchFoodView>() {

    /**
     * 时间转换
     */
    @SuppressLint("SimpleDateFormat")
    fun dateToString(date: Date): String{
        // A new formatter is built on each call and uses the default time zone.
        return SimpleDateFormat("yyyy-MM-dd")
                .format(date)
    }

}
