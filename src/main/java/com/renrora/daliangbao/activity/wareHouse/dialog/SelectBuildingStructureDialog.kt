/*
 * Wraps a single-column OptionsPickerView that is built at construction time and shown as a dialog
 * with a custom layout. The finish button calls returnData, which makes the picker fire its select
 * callback. That callback maps the chosen index back to dataList and forwards both to the
 * listener. The listener can be set after construction, because the callback reads it only when
 * fired.
 */
package com.renrora.daliangbao.activity.wareHouse.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.renrora.daliangbao.R

/**
 *describe：选择建筑结构的弹窗
 */

class SelectBuildingStructureDialog(var context: Context, var dataList: List<Any>) {

    private var listener: OnSelectedListener? = null

    fun setOnSelectedListener(listener: OnSelectedListener) {
        this.listener = listener
    }

    interface OnSelectedListener {
        fun onSelected(position: Int, item: Any)
    }

    private var pvCustomOptions: OptionsPickerView<Any>? = null

    /**
     * The picker exists as soon as the object is built, so show and dismiss need no extra setup
     * call.
     */
    init {
        builder()
    }

    /**
     * 条件选择器
     */
    private fun builder(): OptionsPickerView<Any> {
        // Only options1 is used because setPicker gets a single list; choosing the third entry,
        // for example, gives options1 = 2 and item dataList[2].
        pvCustomOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1: Int, _: Int, _: Int, _: View? ->  //返回的分别是三个级别的选中位置
            listener?.onSelected(options1, dataList[options1])
        }
        )
                .setLayoutRes(R.layout.dialog_select_food) { v: View? ->
                    val tvFinish = v?.findViewById<View>(R.id.tv_finish) as TextView
                    // This line is reached only with a non-null v, because casting a null result
                    // to TextView on the line above throws.
                    val ivCancel = v!!.findViewById<View>(R.id.iv_cancel) as TextView
                    tvFinish.setOnClickListener {
                        // returnData fires the OnOptionsSelectListener with the current wheel
                        // position, and the picker then closes.
                        pvCustomOptions?.returnData()
                        pvCustomOptions?.dismiss()
                    }
                    // Cancel closes without calling returnData, so the listener is not notified.
                    ivCancel.setOnClickListener { pvCustomOptions?.dismiss() }
                }
                .isDialog(true)
                .setOutSideCancelable(false)
                .build()
        pvCustomOptions!!.setPicker(dataList)
        return pvCustomOptions!!
    }

    fun show() {
        pvCustomOptions?.show()
    }

    fun dismiss() {
        pvCustomOptions?.let {
            // The isShowing check makes a repeated dismiss, or one made before show, do nothing.
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

}
