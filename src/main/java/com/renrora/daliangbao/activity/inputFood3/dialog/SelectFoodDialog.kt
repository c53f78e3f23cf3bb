/*
 * Shows a one-column picker over a FoodTypeBean list and reports the chosen index and item to an
 * optional listener. The picker is built in init from the constructor's list and preselected
 * index, so show() can be called straight away. The finish button in the custom layout pushes the
 * current selection through the picker's select callback and then closes. Cancel closes without
 * reporting anything.
 */
package com.renrora.daliangbao.activity.inputFood3.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.FoodTypeBean

class SelectFoodDialog(var context: Context, var dataList: List<FoodTypeBean>, var selectedOptions: Int = 0) {
    /**
     * If nothing is registered when finish is tapped, the selection is silently dropped.
     */
    private var listener: OnSelectedListener? = null
    interface OnSelectedListener { fun onSelected(position: Int, item: Any) }
    fun setOnSelectedListener(listener: OnSelectedListener) {
        this.listener = listener
    }

    internal var pvCustomOptions: OptionsPickerView<Any>? = null

    init {
        builder()
    }

    private fun builder(): OptionsPickerView<Any> {
        // options1 is the index within dataList, so the item handed to the listener is
        // dataList[options1].
        pvCustomOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, _ ->
            listener?.onSelected(options1, dataList[options1])
        })
            .setLayoutRes(R.layout.dialog_select_food, CustomListener { v ->
                val tvSubmit = v?.findViewById<View>(R.id.tv_finish) as TextView
                val ivCancel = v!!.findViewById<View>(R.id.iv_cancel) as TextView

                // Finish confirms the current selection before closing; cancel just closes
                tvSubmit.setOnClickListener {
                    pvCustomOptions?.returnData()
                    pvCustomOptions?.dismiss()
                }
                ivCancel.setOnClickListener {
                    pvCustomOptions?.dismiss()
                }
            })
            .isDialog(false)
            .setOutSideCancelable(false)
            .build()
        // Only the first level is set, so the picker shows a single wheel and options2/options3 go
        // unused.
        pvCustomOptions!!.setPicker(dataList as List<Any>)
        // Preselects the wheel at this index, for example 2 starts on the third food type. The
        // default of 0 starts on the first.
        pvCustomOptions!!.setSelectOptions(selectedOptions)
        return pvCustomOptions!!
    }

    fun show() {
        // The safe calls skip the slide animation, bottom gravity and zero padding when the picker
        // has no dialog window.
        pvCustomOptions?.dialog?.window?.apply {
            setWindowAnimations(R.style.picker_view_slide_anim)
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
        }
        pvCustomOptions?.show()
    }

    fun dismiss() {
        pvCustomOptions?.apply {
            // The isShowing check lets this be called whether or not the picker is visible.
            if (isShowing) dismiss()
        }
    }

}
