/*
 * Shows one row per depot with its name above a nested vertical list of that depot's items, which
 * is driven by an InventoryStatusItemAdapter stored on the holder. On each bind, the depot's items
 * are copied into a mutable list owned by the holder, and that list is the one the nested adapter
 * was built with. A holder's nested adapter is created on its first bind only. Later binds of a
 * recycled holder update that adapter's position and refresh it. The two-argument constructor must
 * be used, or context and listData must be set, before RecyclerView calls in.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.DepotWeightBean
import com.renrora.daliangbao.beans.DepotWeightItemBean

import java.util.ArrayList

/**
 *
 * @description 库存状态 二级key
 */
class InventoryStatusAdapter2 : RecyclerView.Adapter<InventoryStatusAdapter2.ViewHolder> {

    lateinit var context: Context

    lateinit var listData: List<DepotWeightBean>

    /**
     * Leaves context and listData uninitialized, so any bind or count before they are assigned
     * throws UninitializedPropertyAccessException.
     */
    constructor()

    constructor(context: Context, listData: List<DepotWeightBean>) {
        this.context = context
        this.listData = listData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_inventory_status_2, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.depotNameTv.text = listData[position].depotName
        // The list is refilled in place rather than replaced, because the nested adapter keeps a
        // reference to this same object. A recycled holder then shows the new depot's items after
        // the refresh below.
        holder.list.clear()
        holder.list.addAll(listData[position].list)
        // A null adapter means this holder has never been bound, so the layout manager and adapter
        // are attached exactly once per holder.
        if (holder.adapter == null) {
            holder.adapter = InventoryStatusItemAdapter(context, holder.list, position)
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            holder.recyclerView.layoutManager = linearLayoutManager
            holder.recyclerView.adapter = holder.adapter
        } else {
            // A recycled holder keeps its old nested adapter, which still carries the previous
            // outer position until this update.
            holder.adapter?.position = position
            holder.adapter?.notifyDataSetChanged()
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.depot_name_tv)
        lateinit var depotNameTv: TextView
        @BindView(R.id.recycler_view)
        lateinit var recyclerView: RecyclerView

        var adapter: InventoryStatusItemAdapter? = null

        /**
         * Owned by this holder and shared with its nested adapter; its contents are replaced on
         * every bind.
         */
        var list: MutableList<DepotWeightItemBean> = ArrayList()

        init {
            ButterKnife.bind(this, itemView)
        }

    }
}
