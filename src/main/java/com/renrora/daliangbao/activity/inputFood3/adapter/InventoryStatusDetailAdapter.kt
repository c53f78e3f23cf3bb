/*
 * Lists one row per DepotWeight2Bean showing its variety and weight, and forwards taps on a row to
 * an optional OnItemClickedListener. Each bind installs a fresh click handler on the row's root
 * view. The handler reports the index that the row had when it was bound. The adapter needs a
 * context and list, set through the two-argument constructor, before RecyclerView queries it.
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
import com.renrora.daliangbao.beans.DepotWeight2Bean

/**
 *
 * @description 库存状态三级key
 */
class InventoryStatusDetailAdapter : RecyclerView.Adapter<InventoryStatusDetailAdapter.ViewHolder> {

    lateinit var context: Context

    lateinit var listData: List<DepotWeight2Bean>

    /**
     * Stays null until setOnItemClickedListener is called; taps made before then do nothing.
     */
    private var listener:OnItemClickedListener ?= null

    constructor()

    constructor(context: Context, listData: List<DepotWeight2Bean>) {
        this.context = context
        this.listData = listData
    }

    fun setOnItemClickedListener(listener:OnItemClickedListener){
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_inventory_status_detail, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.foodTypeTv.text = listData[position].depotVariety
        holder.weightTv.text = listData[position].depotWeight
        // The handler captures position at bind time and replaces the previous handler, so a
        // recycled row reports its latest bound index.
        holder.rootView.setOnClickListener {
            if(listener == null)return@setOnClickListener
            listener?.onItemClicked(position)
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.food_type_tv)
        lateinit var foodTypeTv: TextView
        @BindView(R.id.total_weight_tv)
        lateinit var weightTv: TextView
        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout
        init {
            ButterKnife.bind(this, itemView)
        }

    }

    /**
     * Receives the index into listData of the tapped row.
     */
    interface OnItemClickedListener{
        fun onItemClicked(position: Int)
    }
}
