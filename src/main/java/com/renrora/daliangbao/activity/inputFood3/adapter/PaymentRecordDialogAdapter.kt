/*
 * Shows payment log entries, one row per PaymentRecordItemBean, with the entry's time on one line
 * and its text and amount on another. The context and dataList must be supplied, normally through
 * the two-argument constructor, before the list is shown. Otherwise the lateinit fields throw on
 * first access.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.PaymentRecordItemBean

/**
 *
 * @description 付款记录 列表
 */
class PaymentRecordDialogAdapter : RecyclerView.Adapter<PaymentRecordDialogAdapter.ViewHolder> {

    lateinit var context: Context

    lateinit var dataList: List<PaymentRecordItemBean>

    constructor()

    constructor(context: Context, dataList: List<PaymentRecordItemBean>) {
        this.context = context
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_payment_record, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The lint warning is suppressed because the row text is assembled by string templates instead
     * of a resource string.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.timeTv.text = dataList[position].crttime
        // For example, logText "Deposit" and logPrice "100" display as "Deposit: 100元".
        holder.dataTv.text = "${dataList[position].logText}: ${dataList[position].logPrice}元"
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound from the layout, but onBindViewHolder never changes it, so it looks the same on
         * every row.
         */
        @BindView(R.id.splite_view)
        lateinit var spliteView: View
        @BindView(R.id.time_tv)
        lateinit var timeTv: TextView
        @BindView(R.id.data_tv)
        lateinit var dataTv: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

    }
}
