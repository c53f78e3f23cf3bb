/*
 * Shows a single-column option picker of FoodTypeBean items inside a custom dialog layout, built
 * once when the object is constructed. Tapping the finish view calls returnData, which runs the
 * picker's select callback; that callback passes the chosen index and its bean to whichever
 * OnSelectedListener is set at that moment.
 */
package com.renrora.daliangbao.activity.wareHouse.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.FoodTypeBean

class SelectFoodTypeDialog(var context: Context, var dataList: List<FoodTypeBean>) {

    private var pvCustomOptions: OptionsPickerView<Any>? = null

    private var listener: OnSelectedListener? = null


    init {
        builder()
    }

    fun setOnSelectedListener(listener: OnSelectedListener) {
        this.listener = listener
    }

    private fun builder(): OptionsPickerView<Any> {
        // The listener is read when a choice is confirmed, not when the picker is built, so
        // setOnSelectedListener may be called after construction.
        pvCustomOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
            listener?.onSelected(options1, dataList[options1])
        })
                .setLayoutRes(R.layout.dialog_select_food, CustomListener { v ->
                    val tvSubmit = v?.findViewById(R.id.tv_finish) as TextView
                    val ivCancel = v!!.findViewById(R.id.iv_cancel) as TextView
                    tvSubmit.setOnClickListener {
                        // returnData fires the OnOptionsSelectListener with the current selection,
                        // so it must run before dismiss; the cancel view skips it and the listener
                        // is not called.
                        pvCustomOptions?.returnData()
                        pvCustomOptions?.dismiss()
                    }
                    ivCancel.setOnClickListener {
                        pvCustomOptions?.dismiss()
                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build()
        // Passing only one list makes a single column, so options1 indexes dataList directly and
        // options2 and options3 are not used.
        pvCustomOptions!!.setPicker(dataList)
        return pvCustomOptions!!
    }

    fun show() {
        pvCustomOptions?.show()
    }

    fun dismiss() {
        // Dismiss is only forwarded while the picker is showing, so calling this on a hidden or
        // never-shown dialog does nothing.
        if (pvCustomOptions?.isShowing == true)
            pvCustomOptions!!.dismiss()
    }

    interface OnSelectedListener {
        fun onSelected(position: Int, item: Any)

    }
}
