/*
 * Binds each ImageBean's url into an image row with Glide. The list is kept by reference, so
 * changes show only after the caller notifies the adapter.
 */
package com.renrora.daliangbao.activity.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.ImageBean

/**
 * Shows the images attached to one feedback entry, loaded from their urls.
 */
class FeedDetailAdapter(val context: Context, val data: MutableList<ImageBean>) :
    RecyclerView.Adapter<FeedDetailAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_feed_detail_image, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide loads asynchronously. When a holder is rebound, the new load replaces any pending
        // load for the same ImageView, so a recycled row does not end up with the previous image.
        Glide.with(context).load(data[position].url).into(holder.imageView)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.feed_img)
        lateinit var imageView: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
