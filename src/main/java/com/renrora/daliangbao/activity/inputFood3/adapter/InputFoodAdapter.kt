/*
 * Shows a list of TodayFoodDetailBean records as RecyclerView rows and passes row taps on to one
 * OnFunctionClickListener. Use the secondary constructor, because it sets the context, the list
 * and the current user id that binding reads; with the empty constructor those lateinit properties
 * stay unset and throw when read. onBindViewHolder turns each record's code strings into labels,
 * icons and visibility, and formats weights through a string resource chosen by the record's unit.
 * Delete taps call onDelete, while edit and row taps call onModify with the record's orderType;
 * the adapter never changes the list itself.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.TodayFoodDetailBean
import com.renrora.daliangbao.core.managers.SharedPreferencesTools

class InputFoodAdapter() : RecyclerView.Adapter<InputFoodAdapter.ViewHolder>() {

    lateinit var context: Context
    lateinit var data: List<TodayFoodDetailBean>
    /**
     * Read once at construction, with "1" as the fallback, and compared with each record's userID
     * to decide whether delete is offered.
     */
    lateinit var userID:String

    constructor(context: Context, data: List<TodayFoodDetailBean>) : this() {
        this.context = context
        this.data = data
        userID = SharedPreferencesTools.getInstance(context).getStringValue("user_id", "1")
    }

    /**
     * Both callbacks carry the adapter position, not the record, so the handler has to look the
     * record up in the same list.
     */
    interface OnFunctionClickListener{
        fun onDelete(position: Int)
        fun onModify(position: Int, orderType:String)
    }

    private var listener: OnFunctionClickListener? = null

    fun setOnFunctionClickListener(listener: OnFunctionClickListener){
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // but leaves attaching the row to the RecyclerView.
        var view = LayoutInflater.from(context).inflate(R.layout.item_today_fragment, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are reused, so the else branch blanks the text: a grain of "6" shows nothing
        // rather than the previous row's crop name.
        when(data[position].grain){
            "1"->  holder.foodStytleTv?.text="水稻"
            "2"->  holder.foodStytleTv?.text="小麦"
            "3"->  holder.foodStytleTv?.text="大豆"
            "4"->  holder.foodStytleTv?.text="玉米"
            "5"->  holder.foodStytleTv?.text="其它"
            else-> holder.foodStytleTv?.text=""
        }

        // Only "1" shows the completed view and only "2" shows the uncompleted one. Any other
        // state leaves both views as the reused holder last had them.
        when(data[position].orderState){
            "0"->{
                holder.uncompleteTv?.visibility = View.GONE
                holder.completeTv?.visibility = View.GONE
            }
            "1"->{
                holder.uncompleteTv?.visibility = View.GONE
                holder.completeTv?.visibility = View.VISIBLE
            }
            "2"->{
                holder.uncompleteTv?.visibility = View.VISIBLE
                holder.completeTv?.visibility = View.GONE
            }
        }

        var weightStr = ""
        val moneyStr = context.getString(R.string.yuan)
        // The unit picks the format pattern. An unknown unit such as 4 keeps the empty pattern,
        // and String.format of an empty pattern returns "", so all four weight texts go blank
        // while the price still shows.
        when(data[position].unit){
            1-> weightStr = context.getString(R.string.jin)
            2-> weightStr = context.getString(R.string.kilogram)
            3-> weightStr = context.getString(R.string.ton)
        }
        holder.weightGrossTv?.text = String.format(weightStr, data[position].weighGross)
        holder.weightTareTv?.text = String.format(weightStr, data[position].weighTare)
        holder.deductTv?.text = String.format(weightStr, data[position].weighSubtract)
        holder.weightTv?.text = String.format(weightStr, data[position].weighNet)
        holder.moneyTv?.text =  String.format(moneyStr, data[position].price)
        holder.nameTv?.text = data[position].customerName
        holder.timeTv?.text = data[position].dateTime

        // Any orderType other than "1" or "2" keeps whatever image the reused holder showed last.
        if (data[position].orderType == "1") {
            holder.headImg?.setImageResource(R.mipmap.ic_input_2)
        } else if (data[position].orderType == "2") {
            holder.headImg?.setImageResource(R.mipmap.ic_output_2)
        }

        val creatOrderPerson = context.getString(R.string.creat_order_person)
        holder.creatPerson?.visibility = View.VISIBLE
        holder.creatPerson?.text = String.format(creatOrderPerson, data[position].userName)


        // These lambdas capture the position given to this bind call, and they are replaced each
        // time the holder is bound again.
        holder.deleteTv?.setOnClickListener {
            listener?.onDelete(position)
        }

        holder.deleteImg?.setOnClickListener {
            listener?.onDelete(position)
        }

        // editTv and the whole row both report onModify. editImg and the detail views get no
        // listener here.
        holder.editTv?.setOnClickListener {
            listener?.onModify(position, data[position].orderType)
        }

        holder.rootView?.setOnClickListener {
            listener?.onModify(position, data[position].orderType)
        }

        // State "1" gets the detail icon and every other state gets the edit icon. The label is
        // set only for "0" and "2"; other states keep the reused holder's label.
        if (data[position].orderState == "1") {
            holder.editTv?.text = "详情"
            holder.editImg?.setBackgroundResource(R.mipmap.ic_detail)
        } else {
            if (data[position].orderState == "0") {
                holder.editTv?.text = "添加"
            }
            if (data[position].orderState == "2"){
                holder.editTv?.text = "编辑"
            }
            holder.editImg?.setBackgroundResource(R.mipmap.ic_edit_2)
        }

        if (data[position].orderState == "0") {
            if (userID == data[position].userID) {
                holder.deleteImg?.visibility = View.VISIBLE
                holder.deleteTv?.visibility = View.VISIBLE
            } else {
                holder.deleteImg?.visibility = View.GONE
                holder.deleteTv?.visibility = View.GONE
            }
        }else{
            holder.deleteImg?.visibility = View.GONE
            holder.deleteTv?.visibility = View.GONE
        }

        // This check sets the final delete visibility. Both delete views show only when the price
        // is blank or "0", the state is "0", and the row's userID equals the current user's. For
        // example, price "12.5" with state "0" and a matching userID hides them.
        if ((data[position].price.isBlank() || data[position].price == "0")
            && data[position].orderState == "0" && userID == data[position].userID){
            holder.deleteImg?.visibility = View.VISIBLE
            holder.deleteTv?.visibility = View.VISIBLE
        }else{
            holder.deleteImg?.visibility = View.GONE
            holder.deleteTv?.visibility = View.GONE
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField @BindView(R.id.headImag)
        var headImg: ImageView? = null
        @JvmField @BindView(R.id.name_tv)
        var nameTv: TextView? = null
        @JvmField @BindView(R.id.uncompleted_tv)
        var uncompleteTv: TextView? = null
        @JvmField @BindView(R.id.completed_tv)
        var completeTv: TextView? = null
        @JvmField @BindView(R.id.food_stytle_tv)
        var foodStytleTv: TextView? = null
        @JvmField @BindView(R.id.weigh_gross_tv)
        var weightGrossTv: TextView? = null
        @JvmField @BindView(R.id.weigh_tare_tv)
        var weightTareTv: TextView? = null
        @JvmField @BindView(R.id.deduct_weight_tv)
        var deductTv: TextView? = null
        @JvmField @BindView(R.id.weight_tv)
        var weightTv: TextView? = null
        @JvmField @BindView(R.id.money_tv)
        var moneyTv: TextView? = null
        @JvmField @BindView(R.id.time_tv)
        var timeTv: TextView? = null
        @JvmField @BindView(R.id.edit_img)
        var editImg: ImageView? = null
        @JvmField @BindView(R.id.edit_tv)
        var editTv: TextView? = null
        @JvmField @BindView(R.id.delete_tv)
        var deleteTv: TextView? = null
        @JvmField @BindView(R.id.delete_img)
        var deleteImg: ImageView? = null
        @JvmField @BindView(R.id.detail_img)
        var detailImg: ImageView? = null
        @JvmField @BindView(R.id.detail_tv)
        var detailTv: TextView? = null
        @JvmField @BindView(R.id.root_view)
        var rootView: LinearLayout? = null
        @JvmField @BindView(R.id.prodect_person_name)
        var creatPerson: TextView? = null

        /**
         * Binding runs once per inflated row, from onCreateViewHolder, not on every rebind.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }


}
