/*
 * RecyclerView adapter over a mutable list of strings. It inflates item_my_collections rows into a
 * ViewHolder whose views are bound with ButterKnife. The item count is the size of the list. The
 * context and the list are supplied through the secondary constructor.
 */
package com.renrora.daliangbao.activity.collection.adapter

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

/**
 * The empty primary constructor leaves context and data unassigned. Until they are set, any call
 * that reads them throws UninitializedPropertyAccessException.
 */
class CollectionAdapter() : RecyclerView.Adapter<CollectionAdapter.ViewHolder>(){
    lateinit var context: Context

    lateinit var data : MutableList<String>

    constructor(context: Context, data:MutableList<String>) : this(){
        this.context =context
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with attachToRoot false so the parent supplies layout params and RecyclerView
        // attaches the row itself.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_collections, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        TODO("not implemented")
    }

    inner class ViewHolder : RecyclerView.ViewHolder {
        @BindView(R.id.recommend_tv)
        lateinit var recommendTv: TextView

        @BindView(R.id.title_tv)
        lateinit var titleTv: TextView

        @BindView(R.id.come_from_tv)
        lateinit var fromTv: TextView

        @BindView(R.id.read_num_tv)
        lateinit var readeNumTv: TextView

        @BindView(R.id.time_tv)
        lateinit var timeTv: TextView


        @BindView(R.id.image_view)
        lateinit var imageView: ImageView

        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout


        constructor(itemView: View) : super(itemView) {
            // Fills the @BindView fields from itemView; an id missing from the layout fails here.
            ButterKnife.bind(this, itemView)
        }
    }
}
