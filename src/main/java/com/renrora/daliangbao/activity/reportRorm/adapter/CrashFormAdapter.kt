/*
 * Fills a RecyclerView list of order rows from CashFormListBean items and opens an order detail
 * screen when a row is tapped. A type code chooses the row's header label and which amount it
 * shows. Each holder binds its views through ButterKnife when it is created, and onBindViewHolder
 * writes the item's fields into them. The context and list must be supplied, normally through the
 * three-argument constructor, before the list asks for its count or rows.
 */
package com.renrora.daliangbao.activity.reportRorm.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.inputFood3.AddInputFoodAct
import com.renrora.daliangbao.activity.outputFood3.AddOutputFoodNewAct
import com.renrora.daliangbao.beans.CashFormListBean

class CrashFormAdapter() : RecyclerView.Adapter<CrashFormAdapter.ViewHolder>(){
    /**
     * Both are left unset by the no-argument constructor, and reading either before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var  context: Context
    lateinit var dataList: List<CashFormListBean>
    private var paiedType="1"
    /**
     * A change affects only rows bound afterwards, because nothing here asks the list to redraw.
     */
    fun setPaiedType(paiedType:String){
        this.paiedType=paiedType
    }

    constructor(context: Context, data: List<CashFormListBean>, paiedType:String) : this() {
        this.context = context
        this.dataList = data
        this.paiedType=paiedType
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(context)
                .inflate(R.layout.item_crash_form_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            // Codes 1 and 2 show the payment amount and codes 3 and 4 the depot weight, each with
            // its own header label; any other code writes to neither view.
            when(paiedType){
                "1"->{
                    holder.headTv.text="已付（元）"
                    holder.priceTv.text=dataList[position].paymentAmount
                }
                "2"->{
                    holder.headTv.text="已收（元）"
                    holder.priceTv.text=dataList[position].paymentAmount
                }
                "3"->{
                    holder.headTv.text="入库量（吨）"
                    holder.priceTv.text=dataList[position].depotWeight
                }
                "4"->{
                    holder.headTv.text="出库量（吨）"
                    holder.priceTv.text=dataList[position].depotWeight
                }
            }

            // Only the first row shows the header block, so it appears once above the list.
            if (position == 0){
                holder.headViewLayout.visibility = View.VISIBLE
            } else {
                holder.headViewLayout.visibility = View.GONE
            }
            holder.nameTv.text = dataList[position].customerName
            holder.foodTypeTv.text = dataList[position].grainType + "    "+ dataList[position].grainVariety
            holder.timeTv.text = dataList[position].orderTime

            // The listener reads the item at the position passed to this bind, so a tap uses
            // whatever that index holds in dataList when it happens.
            holder.rootVew.setOnClickListener {
                val mIntent = Intent().apply {
                    // Every detail screen opened from this list receives isEnable set to false.
                    putExtra("isEnable",false)
                }

                // Order type 1 opens the input screen and type 2 the output screen; for any other
                // type the tap does nothing.
                if(dataList[position].orderType=="1"){
                    mIntent.setClass(context, AddInputFoodAct::class.java)
                }else if(dataList[position].orderType=="2"){
                    mIntent.setClass(context, AddOutputFoodNewAct::class.java)
                }else{
                    return@setOnClickListener
                }
                mIntent.putExtra("orderID",dataList[position].orderID.toString())
                context.startActivity(mIntent)
            }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.head_view_layout)
        lateinit var headViewLayout: LinearLayout
        @BindView(R.id.head_tv)
        lateinit var headTv:TextView
        @BindView(R.id.name_tv)
        lateinit var nameTv: TextView
        @BindView(R.id.food_type_tv)
        lateinit var foodTypeTv: TextView
        @BindView(R.id.time_tv)
        lateinit var timeTv: TextView
        @BindView(R.id.price_tv)
        lateinit var priceTv: TextView
        @BindView(R.id.root_view)
        lateinit var rootVew: LinearLayout
        /**
         * Binding here, when each holder is created, fills the lateinit view fields before
         * onBindViewHolder reads them.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
