/*
 * Binds one warehouse's depots into rows of number, variety and tonnage, nested inside a row of
 * WareHouseNewAct's outer list. itemPosition names that outer row. The constructor sets it, and
 * setPosition updates it when the outer holder is reused. A tap sends both indexes back to the
 * activity instead of handling them here.
 */
package com.renrora.daliangbao.activity.wareHouse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.wareHouse.WareHouseNewAct
import com.renrora.daliangbao.beans.DepotDTO

/**
 * The depots of one warehouse row in WareHouseNewAct. A tap opens the depot for editing through
 * WareHouseNewAct.onWareHouseItemClickListener(warehouse row, depot row).
 */
class WareHouseItemAdapter : RecyclerView.Adapter<WareHouseItemAdapter.ViewHolder> {
    lateinit var context: Context
    lateinit var data: MutableList<DepotDTO>
    /**
     * The outer warehouse row. It is read at tap time, not at bind time, so a later setPosition
     * takes effect without rebinding.
     */
    private var itemPosition = 0

    constructor(context: Context, data: MutableList<DepotDTO>, position: Int) : super() {
        this.context = context
        this.data = data
        this.itemPosition = position
    }

    // The outer holder is recycled for other warehouse rows, so it hands over the new row here.
    fun setPosition(position: Int) {
        this.itemPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ware_house_depot, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.depotNumTv.text = data[position].depotNumName
        holder.depotVarietyTv.text = data[position].depotVariety
        holder.depotTonTv.text = data[position].depotTon
        // adapterPosition is the depot's index at tap time; if context is not a WareHouseNewAct,
        // the tap is ignored.
        holder.itemView.setOnClickListener {
            (context as? WareHouseNewAct)?.onWareHouseItemClickListener(itemPosition, holder.adapterPosition)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.depot_num_tv)
        lateinit var depotNumTv: TextView

        @BindView(R.id.depot_variety_tv)
        lateinit var depotVarietyTv: TextView

        @BindView(R.id.depot_ton_tv)
        lateinit var depotTonTv: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
