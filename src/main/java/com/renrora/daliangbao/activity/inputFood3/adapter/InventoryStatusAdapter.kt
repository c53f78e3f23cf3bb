/*
 * Lists DepotWeightBean entries in a RecyclerView, each row showing a grain-type label and a
 * weight with a unit suffix. The secondary constructor supplies the context and list, and neither
 * is replaced afterwards. ButterKnife fills each holder's views, and a row click passes its
 * position to an optional listener.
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
import com.renrora.daliangbao.beans.DepotWeightBean

class InventoryStatusAdapter() : RecyclerView.Adapter<InventoryStatusAdapter.ViewHolder>() {

    /**
     * Set only by the secondary constructor; the no-argument constructor leaves it unassigned, so
     * getItemCount would throw.
     */
    lateinit var listData: List<DepotWeightBean>
    lateinit var context: Context
    private var listener: OnItemClickedListener? = null

    interface OnItemClickedListener {
        fun onItemClicked(position: Int)
    }

    fun setOnItemClickedListener(listener: OnItemClickedListener) {
        this.listener = listener
    }

    constructor(context: Context, listData: List<DepotWeightBean>) : this() {
        this.context = context
        this.listData = listData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_inventory_status,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return  listData.size
    }

    inner class ViewHolder: RecyclerView.ViewHolder{
        @JvmField @BindView(R.id.food_type_tv)
        var foodTypeTv: TextView? = null
        @JvmField @BindView(R.id.weight_tv)
        var weightTv: TextView? = null
        @JvmField @BindView(R.id.root_view)
        var rootView: LinearLayout? = null

        constructor(itemView: View) : super(itemView) {
            ButterKnife.bind(this,itemView)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.foodTypeTv!!.text = getFoodTypeString(position)
        // depotWeight is shown as is, followed by a fixed unit suffix.
        holder.weightTv!!.text = "${listData[position].depotWeight}吨"

        // listener is read when the row is clicked, so it may be set after binding; the position
        // passed is the one captured at bind time.
        holder.rootView!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (listener == null){
                    return
                }else{
                    listener?.onItemClicked(position)
                }
            }
        })
    }

    // maps the grain type code to its display name
    private fun getFoodTypeString(position: Int):String{
        // Codes "1" to "4" each map to a fixed label; any other value, including an empty code,
        // falls to the else label.
        when(listData[position].grainType){
            "1"->{
                return "水稻"
            }
            "2"->{
                return "小麦"
            }
            "3"->{
                return "大豆"
            }
            "4"->{
                return "玉米"
            }
            else->{
                return "其它"
            }
        }
    }
}
