/*
 * Builds one date picker from the pickerview library, limited to dates from 1 January 1940 to the
 * current day and initially set to today. It is created once in init and drawn inside the given
 * view group rather than in a separate dialog window; show and dismiss only forward to it.
 */
package com.renrora.daliangbao.activity.reportRorm.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.Toast

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.renrora.daliangbao.R

import java.text.SimpleDateFormat
import java.util.Calendar

class SelectDataDialog(context: Context, viewGroup: ViewGroup) {
    var context: Context = context
    var viewGroup: ViewGroup = viewGroup
    private var pvTime: TimePickerView? = null


    init {
        //通用选择日期
        pvTime = builder(viewGroup)
    }


    private fun builder(viewGroup: ViewGroup): TimePickerView {
        //时间选择器 ，自定义布局
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calls Calendar.set(year, month, day) with a zero-based month, so 0 is January; endDate
        // stays at the current time.
        startDate[1940, 0] = 1
        val selectDialog = TimePickerBuilder(context,
            OnTimeSelectListener { date, v ->
                if (date != null) {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                    simpleDateFormat.format(date)
                }
            })
            .setTimeSelectChangeListener { date -> Toast.makeText(context, date.toString(), Toast.LENGTH_SHORT).show() }
            .setDate(selectedDate)  // 如果不设置的话，默认是系统时间
            .setRangDate(startDate, endDate)  // 起始终止年月日设定
            .setDecorView(viewGroup)
            .isDialog(false)
            .setLayoutRes(
                R.layout.dialog_date_select
            ) { }//添加自定义布局文件
            .build()
        return selectDialog
    }

    fun show() {
        pvTime?.show()
    }

    fun dismiss() {
        pvTime?.dismiss()
    }
}
