/*
 * Shows weighing records in a RecyclerView, one row per FoodIndexBean, with a 1-based index, four
 * weight texts, a unit price and a total. The secondary constructor supplies the context and list,
 * and setNewData swaps the list and redraws. onCreateViewHolder inflates a row whose holder
 * ButterKnife fills. onBindViewHolder writes the texts, picks the row color from the price and
 * wires the click to an optional listener.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.FoodIndexBean

class FoodIndexNewAdapter() : RecyclerView.Adapter<FoodIndexNewAdapter.ViewHolder>(){
    /**
     * Both lateinit fields are set only by the secondary constructor; after the no-argument one,
     * inflating or counting throws until they are assigned.
     */
    lateinit var context:Context
    lateinit var dataList:List<FoodIndexBean<Any>>
    var listener:OnItemClickedListener? = null

    interface OnItemClickedListener{
        fun onItemClicked(position: Int)
    }
    fun setOnItemClickedListener(listener: OnItemClickedListener){
        this.listener = listener
    }

    constructor(context: Context,data:List<FoodIndexBean<Any>>) : this(){
        this.context= context
        this.dataList = data
    }

    /**
     * Replaces the list reference rather than copying it, and notifyDataSetChanged rebinds every
     * visible row.
     */
    fun setNewData(data:List<FoodIndexBean<Any>>){
        this.dataList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_food_index_view_new,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Inner so it can reach the adapter. Its view fields stay null until ButterKnife.bind in init
     * fills them through the matching _ViewBinding class, which is why onBindViewHolder uses !!.
     */
    inner class ViewHolder (itemView: View): RecyclerView.ViewHolder(itemView){
        @JvmField @BindView(R.id.index_tv)
        var indexTv: TextView? = null
        @JvmField @BindView(R.id.weight1_tv)
        var weight1Tv: TextView? = null
        @JvmField @BindView(R.id.weight2_tv)
        var weight2Tv: TextView? = null
        @JvmField @BindView(R.id.weight3_tv)
        var weight3Tv: TextView? = null
        @JvmField @BindView(R.id.weight4_tv)
        var weight4Tv: TextView? = null
        @JvmField @BindView(R.id.single_money_tv)
        var singleMoneyTv: TextView? = null
        @JvmField @BindView(R.id.total_money_tv)
        var totalMoneyTv: TextView? = null
        @JvmField @BindView(R.id.root_view)
        var rootView: LinearLayout? = null

        init {
            ButterKnife.bind(this,itemView)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = dataList.get(position)
        // Position is 0-based, so the first row shows 1.
        holder.indexTv!!.text = "${position+1}"
        holder.weight1Tv!!.text = bean.weighGross
        holder.weight2Tv!!.text = bean.weighTare
        holder.weight3Tv!!.text = bean.weighSubtract
        holder.weight4Tv!!.text = bean.weighNet
        holder.singleMoneyTv!!.text = "${bean.price}"
        holder.totalMoneyTv!!.text = bean.totalMoney.toString()
        // rows without a price are highlighted
        if (bean.price.toString().isBlank()||bean.price.toString() == "0"){
            holder.indexTv!!.setTextColor(context.resources.getColor(R.color.pink))
            holder.weight1Tv!!.setTextColor(context.resources.getColor(R.color.pink))
            holder.weight2Tv!!.setTextColor(context.resources.getColor(R.color.pink))
            holder.weight3Tv!!.setTextColor(context.resources.getColor(R.color.pink))
            holder.weight4Tv!!.setTextColor(context.resources.getColor(R.color.pink))
            holder.singleMoneyTv!!.setTextColor(context.resources.getColor(R.color.pink))
            holder.totalMoneyTv!!.setTextColor(context.resources.getColor(R.color.pink))
        }else{
            holder.indexTv!!.setTextColor(context.resources.getColor(R.color.gray_2))
            holder.weight1Tv!!.setTextColor(context.resources.getColor(R.color.gray_2))
            holder.weight2Tv!!.setTextColor(context.resources.getColor(R.color.gray_2))
            holder.weight3Tv!!.setTextColor(context.resources.getColor(R.color.gray_2))
            holder.weight4Tv!!.setTextColor(context.resources.getColor(R.color.gray_2))
            holder.singleMoneyTv!!.setTextColor(context.resources.getColor(R.color.gray_2))
            holder.totalMoneyTv!!.setTextColor(context.resources.getColor(R.color.gray_2))
        }

        // A new listener is attached on each bind. The listener field is read at click time, so
        // one set after binding still gets the click, while the position passed is the one from
        // this bind.
        holder.rootView!!.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                if (listener == null){
                    return
                }else{
                    listener?.onItemClicked(position)
                }

            }
        })
    }
}
