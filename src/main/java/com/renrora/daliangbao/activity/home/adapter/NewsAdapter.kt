/*
 * Lists change-log entries from HomeNewsBean items, one row per entry. onBindViewHolder picks a
 * unit suffix for the entry and builds a sentence naming the customer, the changed field and its
 * new and old values. It writes that sentence into the row's text views together with the creation
 * time and the user name.
 */
package com.renrora.daliangbao.activity.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.HomeNewsBean

class NewsAdapter : RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    constructor()

    constructor(context: Context, data: List<HomeNewsBean>) {
        this.context = context
        this.data = data
    }

    /**
     * If the no-argument constructor is used, both must be assigned before the adapter is used;
     * otherwise the first access throws.
     */
    lateinit var context: Context
    lateinit var data: List<HomeNewsBean>

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.user_name_tv)
        lateinit var userNameTv: TextView

        @BindView(R.id.order_num_tv)
        lateinit var orderNumTv: TextView

        @BindView(R.id.time_tv)
        lateinit var timeTv: TextView

        @BindView(R.id.news_content_tv)
        lateinit var newsContentTv: TextView


        init {
            ButterKnife.bind(this, itemView)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When logText is exactly 单价, the suffix is 元. Otherwise logUnit chooses a weight unit: 1
        // gives 斤, 2 gives 公斤, and any other value gives 吨.
        val pattern = if (data[position].logText != "单价") {
            when(data[position].logUnit){
                1-> "斤"
                2-> "公斤"
                else -> "吨"
            }
        } else {
            "元"
        }

        // Example: with logUnit 2, logAfterprice 50 and logPrice 40, the two clauses end with 50公斤
        // and 40公斤. A null field would appear as the text null.
        val log = StringBuilder()
                .append("客户")
                .append(data[position].logCustomer)
                .append("的订单内容被修改；")
                .append("修改后的")
                .append(data[position].logText)
                .append('为')
                .append(data[position].logAfterprice)
                .append(pattern)
                .append('，')
                .append('原')
                .append(data[position].logText)
                .append('为')
                .append(data[position].logPrice)
                .append(pattern)
                .append('。').toString()

        holder.timeTv.text = data[position].crttime
        holder.newsContentTv.text = log
        holder.userNameTv.text = data[position].userName

    }

}
