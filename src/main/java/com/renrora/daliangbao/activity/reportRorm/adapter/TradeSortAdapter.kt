/*
 * Fills a RecyclerView with a ranked list of customers, each row showing rank, name, weight and
 * percentage. Every row layout carries its own header strip, but only the first row shows it, so
 * the list reads as one table under a single heading. The top three ranks show medal images and
 * the rest a plain number. setOrderType picks the heading wording and affects rows bound after the
 * call.
 */
package com.renrora.daliangbao.activity.reportRorm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.TradeSortFormBean

class TradeSortAdapter() : RecyclerView.Adapter<TradeSortAdapter.ViewHolder>() {
    /**
     * Set only by the two-argument constructor; with the no-argument one, both must be assigned
     * before the list is laid out or access throws UninitializedPropertyAccessException.
     */
    lateinit var dataList: List<TradeSortFormBean>
    lateinit var context: Context

    // "1" shows the inbound weight title, anything else the outbound one
    private var orderType = "1"

    fun setOrderType(orderType: String) {
        this.orderType = orderType
    }

    constructor(context: Context, data: List<TradeSortFormBean>) : this() {
        this.context = context
        this.dataList = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attach false lets the row take the parent's layout params while
        // RecyclerView does the attaching itself.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_trade_sort_form_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are recycled, so the hidden state must be set explicitly: a holder first bound
        // at position 0 and reused at position 5 would otherwise keep its header.
        if (position == 0) {
            holder.titleLayout.visibility = View.VISIBLE
        } else {
            holder.titleLayout.visibility = View.GONE
        }

        // Each branch sets both sortImg and sortTv visibility for the same recycling reason.
        when (position) {
            0 -> {
                holder.sortImg.visibility = View.VISIBLE
                holder.sortTv.visibility = View.GONE
                holder.sortImg.setImageResource(R.mipmap.ic_no_1)
            }
            1 -> {
                holder.sortImg.visibility = View.VISIBLE
                holder.sortTv.visibility = View.GONE
                holder.sortImg.setImageResource(R.mipmap.ic_no_2)
            }
            2 -> {
                holder.sortImg.visibility = View.VISIBLE
                holder.sortTv.visibility = View.GONE
                holder.sortImg.setImageResource(R.mipmap.ic_no_3)
            }
            else -> {
                holder.sortImg.visibility = View.GONE
                holder.sortTv.visibility = View.VISIBLE
                // Positions are zero-based, so position 3 shows rank 4.
                holder.sortTv.text = (position + 1).toString()
            }
        }

        holder.nameTv.text = dataList[position].customerName
        holder.weightTv.text = dataList[position].orderWeight
        holder.ratioTv.text = dataList[position].percentage

        // Written on every row, though only the first row's header is visible.
        if (orderType == "1") {
            holder.titleTv.text = "入库重量（吨）"
        } else {
            holder.titleTv.text = "出库重量（吨）"
        }


    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.title_layout)
        lateinit var titleLayout: LinearLayout

        @BindView(R.id.sort_img)
        lateinit var sortImg: ImageView

        @BindView(R.id.sort_tv)
        lateinit var sortTv: TextView

        @BindView(R.id.name_tv)
        lateinit var nameTv: TextView

        @BindView(R.id.date_tv)
        lateinit var dateTv: TextView

        @BindView(R.id.weight_tv)
        lateinit var weightTv: TextView

        @BindView(R.id.ratio_tv)
        lateinit var ratioTv: TextView

        @BindView(R.id.title_3_tv)
        lateinit var titleTv: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
