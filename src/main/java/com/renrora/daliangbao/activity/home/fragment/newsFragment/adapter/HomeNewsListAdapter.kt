/*
 * Shows a list of ArticleBean items as news rows in a RecyclerView, inflating item_home_news_list
 * for each row and filling it through a ButterKnife-bound ViewHolder. Tapping a row opens
 * NewsDetailAct and passes only that article's ID. The context and the list must be supplied
 * through the two-argument constructor before the adapter is attached, because every callback
 * reads them.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.home.fragment.newsFragment.NewsDetailAct
import com.renrora.daliangbao.beans.ArticleBean

import java.io.Serializable

class HomeNewsListAdapter ():RecyclerView.Adapter<HomeNewsListAdapter.ViewHolder>() {
    lateinit var context:Context
    lateinit var data:List<ArticleBean>

    /**
     * The no-argument primary constructor leaves both lateinit fields unset, so callers use this
     * one to keep getItemCount and binding from throwing UninitializedPropertyAccessException.
     */
    constructor(context: Context, data: List<ArticleBean>) : this() {
        this.context = context
        this.data = data
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_news_list,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
       return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A missing title is replaced by an empty string.
        holder.titleTv.text = data[position].articleTitle?:""
        Glide.with(context).load(data[position].articleMainimg).into(holder.imageView)
        holder.comeFromTv.text = data[position].articleFrom
        // news_read is a format string, and articleRead fills its placeholder, so the resource
        // needs a matching format specifier.
        holder.readNumTv.text = String.format(context.getString(R.string.news_read),data[position].articleRead)
        holder.timeTv.text = data[position].articleTime

        holder.rootView.setOnClickListener {
            val intent = Intent(context,NewsDetailAct::class.java)
            // The extra stored under the key "articleBean" holds the article ID rather than the
            // bean, so NewsDetailAct has to read it back as that ID.
            intent.putExtra("articleBean",data[position].articleID as Serializable?)
            context.startActivity(intent)
        }
    }



    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.title_tv)
        lateinit var titleTv:TextView

        @BindView(R.id.image_view)
        lateinit var imageView: ImageView

        @BindView(R.id.come_from_tv)
        lateinit var comeFromTv:TextView

        @BindView(R.id.read_num_tv)
        lateinit var readNumTv:TextView

        @BindView(R.id.time_tv)
        lateinit var timeTv:TextView

        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout


        init {
            ButterKnife.bind(this,itemView)
        }

    }
}
