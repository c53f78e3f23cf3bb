/*
 * Lists SelfProducedGrainFormListItemData entries, each showing a grain type label and an order
 * weight, with a header block only above the first row. Tapping a row opens
 * SelfProducedGrainDetailAct for that grain type. As with the other adapter, context and dataList
 * must be set before RecyclerView uses the adapter, since both are lateinit.
 */
package com.renrora.daliangbao.activity.reportRorm.adapter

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
import com.renrora.daliangbao.activity.reportRorm.SelfProducedGrainDetailAct
import com.renrora.daliangbao.beans.SelfProducedGrainFormListItemData

class SelfProducedGrainAdapter: RecyclerView.Adapter<SelfProducedGrainAdapter.ViewHolder>{
    lateinit var dataList:List<SelfProducedGrainFormListItemData>
    lateinit var context: Context

    constructor() : super()

    /**
     * Keeps the caller's list rather than copying it here, so the count RecyclerView sees follows
     * that list's current size.
     */
    constructor(context: Context, data:List<SelfProducedGrainFormListItemData>) : this() {
        this.context=context
        this.dataList=data


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_self_produced_grain_form_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The header visibility is reset on every bind because a recycled holder may carry the
        // setting from an earlier position.
        if (position==0){
            holder.titleLayout.visibility=View.VISIBLE
        }else{
            holder.titleLayout.visibility=View.GONE
        }
        holder.foodTypeTv.text=dataList[position].grainTypeStr
        holder.totalOutFoodTv.text=dataList[position].orderWeight

        // The label shown comes from grainTypeStr, but the detail screen receives the separate
        // grainType field.
        holder.rootView.setOnClickListener{
            val intent= Intent(context,SelfProducedGrainDetailAct::class.java)
            intent.putExtra("grainType",dataList[position].grainType)
            context.startActivity(intent)
        }
    }


    /**
     * ButterKnife.bind in init fills all four fields when the holder is built, before any bind
     * call reads them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.title_layout)
        lateinit var titleLayout: LinearLayout

        @BindView(R.id.food_type_tv)
        lateinit var foodTypeTv: TextView

        @BindView(R.id.total_outFood_tv)
        lateinit var totalOutFoodTv: TextView

        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout

        init {
            ButterKnife.bind(this, itemView)
        }

    }



}
