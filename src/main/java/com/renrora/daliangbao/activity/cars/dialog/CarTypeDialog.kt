/*
 * Wraps a one-column options picker, shown as a dialog with a custom layout, that offers a fixed
 * list of car types and hands the chosen string to a listener. The picker is built and filled in
 * init. show opens it, the finish button reports the current choice and closes it, and cancel or a
 * tap outside closes it without reporting.
 */
package com.renrora.daliangbao.activity.cars.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.renrora.daliangbao.R

class CarTypeDialog(context: Context) {

    /**
     * Assigned at the end of init; the button handlers read it only when clicked, by which time it
     * is set.
     */
    var pickerView: OptionsPickerView<Any>? = null
    val data = listOf("小型轿车")
    var listener: OnSelectListener? = null

    init {
        val optionPickView =
            OptionsPickerBuilder(
                context,
                object : OnOptionsSelectListener {
                    override fun onOptionsSelect(
                        options1: Int,
                        options2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        // options1 is the index into data, so with its single entry it is always
                        // 0.
                        val s = data.get(options1)
                        listener?.onSelect(s)
                    }
                }).setLayoutRes(
                R.layout.dialog_car_type,
                object : CustomListener {
                    override fun customLayout(v: View?) {
                        val cancelTv = v?.findViewById<TextView>(R.id.cancel_tv)
                        val finishTv = v?.findViewById<TextView>(R.id.finish_tv)
                        cancelTv?.setOnClickListener {
                            pickerView?.dismiss()
                        }
                        finishTv?.setOnClickListener {
                            // returnData makes the picker call onOptionsSelect with the current
                            // index, which passes the string to the listener if one is set.
                            pickerView?.returnData()
                            pickerView?.dismiss()
                        }
                    }
                }
            )
                .isDialog(true)
                .setOutSideCancelable(true)
                .build<Any>()
        optionPickView.setPicker(data)
        pickerView = optionPickView
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    fun show() {
        pickerView?.show()
    }

    interface OnSelectListener {

        fun onSelect(result:String)

    }

}
