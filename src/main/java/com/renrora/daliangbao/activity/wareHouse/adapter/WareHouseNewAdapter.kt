/*
 * Renders one row per WareHouseListBean with the depot name, its tonnage text, a nested vertical
 * list of its DepotDTO entries, and add and edit buttons that report the row's position to an
 * optional listener. Each holder keeps its own list object and a WareHouseItemAdapter created on
 * the holder's first bind. Later binds refill that same list, then only update the nested
 * adapter's position and notify it. As in the detail adapter, context and data must be set before
 * use when the no-argument constructor is used.
 */
package com.renrora.daliangbao.activity.wareHouse.adapter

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
import com.renrora.daliangbao.beans.DepotDTO
import com.renrora.daliangbao.beans.WareHouseListBean

class WareHouseNewAdapter:RecyclerView.Adapter<WareHouseNewAdapter.ViewHolder> {
    lateinit var context: Context
    lateinit var data:List<WareHouseListBean>
    constructor():super()
    constructor(context: Context, data:List<WareHouseListBean>):this(){
        this.context=context
        this.data=data
    }
    interface OnViewClickedListener{
        fun onAddTvClicked(position:Int)
        fun onEditTvClicked(position: Int)
    }
    fun setOnViewClickedListener(listener:OnViewClickedListener){
        this.listener=listener
    }
    private var listener:OnViewClickedListener?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.item_ware_house_new,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.wareHouseNameTv.text=data[position].depotName
        holder.totalNumTv.text=data[position].depotTon
        // Clearing and refilling in place keeps holder.list the same object that was handed to
        // WareHouseItemAdapter's constructor, so the refresh below works on the new row's entries.
        holder.list.clear()
        holder.list.addAll(data[position].list)
        // Only a holder's first bind builds the nested adapter and layout manager; recycled
        // holders reuse them.
        if (holder.adapter==null){
            holder.adapter=WareHouseItemAdapter(context,holder.list,position)
            val manager=LinearLayoutManager(context)
            manager.orientation=LinearLayoutManager.VERTICAL
            holder.recyclerView.layoutManager=manager
            holder.recyclerView.adapter=holder.adapter
        }else{
            // Passes the outer row index; for example, a holder reused for row 4 gets position 4
            // before redrawing.
            holder.adapter?.setPosition(position)
            holder.adapter?.notifyDataSetChanged()
        }

        holder.addTv.setOnClickListener {
            if (listener!=null){
                listener!!.onAddTvClicked(position)
            }
        }
        holder.editTv.setOnClickListener {
            if (listener!=null){
                listener!!.onEditTvClicked(position)
            }
        }
    }

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        @BindView(R.id.ware_house_name_tv)
        lateinit var wareHouseNameTv:TextView

        @BindView(R.id.recycler_view)
        lateinit var recyclerView:RecyclerView

        @BindView(R.id.total_num_tv)
        lateinit var totalNumTv:TextView

        @BindView(R.id.add_tv)
        lateinit var addTv:TextView

        @BindView(R.id.edit_tv)
        lateinit var editTv:TextView

        var list:MutableList<DepotDTO> =ArrayList()
        var adapter:WareHouseItemAdapter?=null
        init {
            ButterKnife.bind(this,itemView)
        }
    }
}
