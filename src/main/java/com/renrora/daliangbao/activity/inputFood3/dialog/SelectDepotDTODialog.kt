/*
 * Shows a single-column picker over SelectDepotDTO items, built once in init and always in
 * non-dialog mode. Selection starts at the library's default row. Confirming through the finish
 * button fires the select callback with the index and the item, then closes the picker. Cancel
 * only closes it.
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
import com.renrora.daliangbao.beans.SelectDepotDTO

class SelectDepotDTODialog(context: Context,dataList:List<SelectDepotDTO>) {
    var context = context
    var dataList = dataList
    private var listener : OnSelectedListener? = null
     var pvCustomOptions: OptionsPickerView<Any>? = null
    init {
        builder()
    }


    /**
     * @param position 选中的args列表的位置
     * @param item 选中的实体
     */
    interface OnSelectedListener {
        fun onSelected(position:Int,item:Any)
    }

    /**
     * 设置监听器
     */
    fun setOnSelectedListener(listener: OnSelectedListener){
        this.listener = listener
    }
    private fun builder(): OptionsPickerView<Any> {
        // Only the first level exists, so options1 indexes dataList directly. The item is looked
        // up at selection time, and with no listener the choice is discarded.
        pvCustomOptions = OptionsPickerBuilder(context, object :OnOptionsSelectListener{
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                //返回的分别是三个级别的选中位置
                listener?.onSelected(options1,dataList!![options1])
            }
        }
        ).setLayoutRes(R.layout.dialog_select_depot, object : CustomListener {
            override fun customLayout(v: View?) {
                //自定义布局中的控件初始化及事件处理
                val tvSubmit : TextView = v?.findViewById(R.id.tv_finish) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
                val ivCancel : TextView = v?.findViewById(R.id.iv_cancel) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
                tvSubmit.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // returnData has to run before dismiss so that the current row is reported
                        // to onOptionsSelect.
                        pvCustomOptions?.returnData()
                        pvCustomOptions?.dismiss()
                    }

                })
                ivCancel.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        pvCustomOptions?.dismiss()
                    }

                })
            }

        }).isDialog(false).setOutSideCancelable(false).build<Any>()

        // The cast reuses the SelectDepotDTO list as the picker's generic item list.
        pvCustomOptions!!.setPicker(dataList as List<Any>?)
        return pvCustomOptions!!
    }

    fun show(){
        // Because the picker is built with isDialog(false), this block configures a window only if
        // the library still exposes a dialog.
        pvCustomOptions?.dialog?.window?.let {
            it.setWindowAnimations(R.style.picker_view_slide_anim)
            it.setGravity(Gravity.BOTTOM)
            it.decorView.setPadding(0, 0, 0, 0)
        }
        pvCustomOptions?.show();
    }
    fun dismiss(){
        // A null check guards against the field having been cleared, and hidden pickers are left
        // alone.
        if (pvCustomOptions!=null&&pvCustomOptions!!.isShowing){
            pvCustomOptions!!.dismiss()
        }
    }
}
