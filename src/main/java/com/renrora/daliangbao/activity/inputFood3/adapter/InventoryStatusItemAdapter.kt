/*
 * Binds the depots under one inner key of the stock-status screen and shows each depot's name,
 * grain variety and weight. Clicks are not handled here. Each tap goes back to InventoryStatus2Act
 * with two indexes: the outer row stored in the position property and the tapped inner row.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.annotation.SuppressLint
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
import com.renrora.daliangbao.activity.inputFood3.InventoryStatus2Act
import com.renrora.daliangbao.beans.DepotWeightItemBean

/**
 * @description 库存状态 二级key下的仓房列表
 * position is the row of the outer list this adapter belongs to; a tap reports it with the tapped
 * item's index to InventoryStatus2Act.
 */
class InventoryStatusItemAdapter(
    var context: Context,
    var listData: MutableList<DepotWeightItemBean>,
    var position: Int
) : RecyclerView.Adapter<InventoryStatusItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_inventory_status_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = listData.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listData[position]
        holder.depotNumNameTv.text = item.depotNumName
        holder.foodTypeTv.text = item.depotVariety
        // depotWeight is shown as given, with the 吨 unit appended.
        holder.weightTv.text = "${item.depotWeight}吨"
        // this.position is the outer row, because the bind parameter named position shadows the
        // property. adapterPosition is read at tap time, so it reflects moves since binding. If
        // context is not an InventoryStatus2Act, the tap does nothing.
        holder.rootView.setOnClickListener {
            (context as? InventoryStatus2Act)?.onWareHouseItemClickListener(this.position, holder.adapterPosition)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.depot_num_name_tv)
        lateinit var depotNumNameTv: TextView
        @BindView(R.id.food_type_tv)
        lateinit var foodTypeTv: TextView
        @BindView(R.id.weight_tv)
        lateinit var weightTv: TextView
        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
