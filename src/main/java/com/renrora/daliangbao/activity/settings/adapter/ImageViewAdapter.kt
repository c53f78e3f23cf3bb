/*
 * Lists picked image paths as thumbnails loaded by Glide, each with a delete icon. The adapter
 * never removes anything itself. A tap only reports the index to the single OnDeleteListener, and
 * the caller edits data and refreshes the list.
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

/**
 * Thumbnails of the picked images (local file paths), each with a delete button.
 */
class ImageViewAdapter(val context: Context, val data: MutableList<String>) :
    RecyclerView.Adapter<ImageViewAdapter.ViewHolder>() {

    /**
     * Null until set, and delete taps are ignored until then; setting it again replaces the
     * previous listener.
     */
    private var onDeleteListener: OnDeleteListener? = null

    fun setOnDeleteListener(onDeleteListener: OnDeleteListener) {
        this.onDeleteListener = onDeleteListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_feed_image, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each entry is a path string that Glide loads directly.
        Glide.with(context).load(data[position]).into(holder.imageView)
        // The caller removes the item and redraws the whole list, so the bound position stays current.
        holder.deleteImg.setOnClickListener {
            onDeleteListener?.OnDelete(position)
        }
    }

    interface OnDeleteListener {
        fun OnDelete(position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.feed_img)
        lateinit var imageView: ImageView

        @BindView(R.id.delete_img)
        lateinit var deleteImg: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
