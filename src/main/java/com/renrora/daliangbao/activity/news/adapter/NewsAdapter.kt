/*
 * RecyclerView adapter that shows HomeNewsBean items, each as an order number, a time and the news
 * text. Both properties are lateinit, so only the two-argument constructor leaves the adapter
 * ready to use. After the no-argument constructor, getItemCount throws
 * UninitializedPropertyAccessException until data is assigned.
 */
package com.renrora.daliangbao.activity.news.adapter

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
    lateinit var context: Context
    lateinit var data: List<HomeNewsBean>

    constructor()

    constructor(context: Context, data: List<HomeNewsBean>) : this() {
        this.context = context
        this.data = data
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.order_num_tv)
        lateinit var orderNumTv: TextView

        @BindView(R.id.time_tv)
        lateinit var timeTv: TextView

        @BindView(R.id.news_content_tv)
        lateinit var newsContentTv: TextView

        init {
            // Binding in init fills the three fields through the generated ViewBinding class
            // before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with the parent and attachToRoot set to false gives the row the parent's
        // layout params without adding it; RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The order_num string serves as a format pattern, and a null orderNumber is shown as 0.
        holder.orderNumTv.text =
            context.resources.getString(R.string.order_num).format(data[position].orderNumber ?: 0)
        // Null fields are shown as empty text, so a recycled row does not keep the values of the
        // previous item.
        holder.timeTv.text = data[position].crttime ?: ""
        holder.newsContentTv.text = data[position].logText ?: ""
    }
}
