/*
 * Renders a list of WareHouseBean entries as rows, each showing a formatted depot number and a
 * grain type name, with a delete area that reports the tapped row's position to an optional
 * listener. Rows are inflated from item_ware_house_detail, and ButterKnife binds their views in
 * the holder. The no-argument constructor leaves context and data unset, so they must be assigned
 * before RecyclerView asks for a count or a row, or the lateinit access throws.
 */
package com.renrora.daliangbao.activity.wareHouse.adapter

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
import com.renrora.daliangbao.beans.WareHouseBean

class WareHouseDetailAdapter:RecyclerView.Adapter<WareHouseDetailAdapter.ViewHolder> {
    lateinit var context: Context
    lateinit var data:List<WareHouseBean>
    constructor():super()
    constructor(context: Context, data:List<WareHouseBean>):this(){
        this.context=context
        this.data=data
    }

    interface OnDeleteClickedListener{
        fun onDeleteClicked(position:Int)
    }
    fun setOnDeleteClickedListener(listener:OnDeleteClickedListener){
        this.listener=listener
    }
    /**
     * Stays null until setOnDeleteClickedListener is called, and taps on delete are ignored until
     * then.
     */
    private var listener:OnDeleteClickedListener?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.item_ware_house_detail,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val num=context.getString(R.string.ware_house_num3)
        val style=context.getString(R.string.ware_house_food_stytle)
        // The raw code is mapped first; for example, a depotGrainType of 7 or null yields the same
        // name as 5.
        val foodType=getFoodTypeString(data[position].depotGrainType)
        holder.wareHouseNumTv.text=String.format(num,data[position].depotNumber)
        holder.foodStytleTv.text=String.format(style,foodType)
        // The lambda captures this bind's position, so the listener receives that index into data.
        holder.deleteLayout.setOnClickListener {
            if(listener!=null){
                listener!!.onDeleteClicked(position)
            }
        }
    }

    // Maps the depot grain type code to its display name
    private fun getFoodTypeString(depotGraintype: Int?): String {
        when(depotGraintype){
            1-> return "水稻"
            2-> return "小麦"
            3-> { return "大豆"}
            4-> return "玉米"
            5->return "其它"
        }
        return  "其它"
    }

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        @BindView(R.id.ware_house_name_tv)
        lateinit var wareHouseNumTv:TextView

        @BindView(R.id.food_stytle_tv)
        lateinit var foodStytleTv:TextView

        @BindView(R.id.delete_layout)
        lateinit var deleteLayout:LinearLayout

        init {
            ButterKnife.bind(this,itemView)
        }
    }
}
