/*
 * Shows a list of SelfProducedGrainFormListItemData records in a RecyclerView, with one inflated
 * row per item. The context and the list must be set before the RecyclerView asks for a count or a
 * row, normally through the two-argument constructor. Each bind fills the row's text views from
 * its item and shows a total built from the paid and unpaid amounts. It also wires a row click
 * that opens AddOutputFoodNewAct for that item's order.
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
import com.renrora.daliangbao.activity.outputFood3.AddOutputFoodNewAct
import com.renrora.daliangbao.beans.SelfProducedGrainFormListItemData
import com.renrora.daliangbao.core.utils.UtilsBigDecimal

import java.math.BigDecimal

class SelfProducedGrainDetailAdapter() : RecyclerView.Adapter<SelfProducedGrainDetailAdapter.ViewHolder>() {

    lateinit var context: Context

    lateinit var dataList: List<SelfProducedGrainFormListItemData>

    /**
     * Sets both lateinit properties. If only the no-argument constructor is used, the first
     * getItemCount or onCreateViewHolder call throws UninitializedPropertyAccessException.
     */
    constructor(context: Context, data: List<SelfProducedGrainFormListItemData>) : this() {
        this.context = context
        this.dataList = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_self_produced_grain_form_detail_view,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the first row shows the column header
        if (position == 0) {
            holder.headViewLayout.visibility = View.VISIBLE
        } else {
            holder.headViewLayout.visibility = View.GONE
        }

        holder.nameTv.text = dataList[position].customerName
        holder.foodTypeTv.text = dataList[position].grainVariety
        holder.timeTv.text = dataList[position].orderTime
        holder.paiedMoneyTv.text = dataList[position].paymentAmount
        holder.unPaiedMoneyTv.text = dataList[position].unpaidAmount
        // Both amount strings go through the BigDecimal constructor, which throws on non-numeric
        // text. For a result of 100.00, stripTrailingZeros gives 1E+2, and toPlainString prints
        // that as 100.
        holder.totalMoneyTv.text = UtilsBigDecimal.add3(
            BigDecimal(dataList[position].paymentAmount),
            BigDecimal(dataList[position].unpaidAmount),
            2
        ).stripTrailingZeros().toPlainString()

        // The extras carry isEnable as false and the item's orderID converted to a string.
        holder.rootVew.setOnClickListener {
            val intent = Intent()
            intent.putExtra("isEnable",false)
            intent.setClass(context, AddOutputFoodNewAct::class.java)
            intent.putExtra("orderID", dataList[position].orderID.toString())
            context.startActivity(intent)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.head_view_layout)
        lateinit var headViewLayout: LinearLayout

        @BindView(R.id.name_tv)
        lateinit var nameTv: TextView

        @BindView(R.id.grain_type_tv)
        lateinit var foodTypeTv: TextView

        @BindView(R.id.time_tv)
        lateinit var timeTv: TextView

        @BindView(R.id.total_money_tv)
        lateinit var totalMoneyTv: TextView

        @BindView(R.id.paied_money_tv)
        lateinit var paiedMoneyTv: TextView

        @BindView(R.id.unpaied_money_tv)
        lateinit var unPaiedMoneyTv: TextView

        @BindView(R.id.root_view)
        lateinit var rootVew: LinearLayout


        /**
         * ButterKnife fills the lateinit view fields from itemView here, so they are set once
         * construction ends.
         */
        init {
            ButterKnife.bind(this, itemView)

        }
    }

}
