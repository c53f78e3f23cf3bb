/*
 * Binds article comments to list rows, each showing a round avatar, the user name, the time, the
 * comment text and an optional reply line. The list and context come from the two-argument
 * constructor and are only read by position. Each ViewHolder binds its views with ButterKnife when
 * it is created. onBindViewHolder sets or clears every view on each call because holders are
 * reused across positions.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.ArticleCommentBean

class CommentListAdapter() : RecyclerView.Adapter<CommentListAdapter.ViewHolder>() {

    /**
     * Both fields must be assigned before the RecyclerView calls any override, or reading them
     * throws. The list is not copied, so its owner must notify the adapter after changing it.
     */
    lateinit var context: Context
    lateinit var data: List<ArticleCommentBean>

    constructor(context: Context, data: List<ArticleCommentBean>) : this() {
        this.context = context
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item__news_comment_list, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A recycled row may still hold another user's avatar, so when there is no photo, the
        // pending Glide load is cleared and the image is removed.
        if (!data[position].userPhoto.isNullOrBlank()) {
            val manager = Glide.with(context)
            manager.load(data[position].userPhoto).apply(RequestOptions.bitmapTransform(CircleCrop())).into(holder.userHeadImg)
        } else {
            Glide.with(context).clear(holder.userHeadImg)
            holder.userHeadImg.setImageDrawable(null)
        }
        holder.userNameTv.text = data[position].userName
        // A null or blank value becomes an empty string, which also wipes text left over from a
        // reused row.
        holder.timeTv.text = if (data[position].articleTime.isNullOrBlank()) "" else data[position].articleTime
        holder.commentDetailTv.text = if (data[position].articleText.isNullOrBlank()) "" else data[position].articleText

        // The reply view is set to GONE or VISIBLE explicitly on each bind, since a reused holder
        // may carry either state.
        if (data[position].articleReply.isNullOrBlank()) {
            holder.replyTv.visibility = View.GONE
        } else {
            holder.replyTv.visibility = View.VISIBLE
            // The reply is inserted into the manager_text format. The span below covers indices 0
            // to 6 of the result, so the formatted text must be at least six characters long or
            // setSpan throws.
            val messageStr = String.format(context.getString(R.string.manager_text), data[position].articleReply)
            val message = SpannableStringBuilder(messageStr)
            // colour the leading label of the reply
            message.setSpan(ForegroundColorSpan(Color.rgb(21, 124, 245)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.replyTv.text = message
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.user_head_img)
        lateinit var userHeadImg: ImageView

        @BindView(R.id.user_name_tv)
        lateinit var userNameTv: TextView

        @BindView(R.id.time_tv)
        lateinit var timeTv: TextView

        @BindView(R.id.comment_detail_tv)
        lateinit var commentDetailTv: TextView

        @BindView(R.id.reply_tv)
        lateinit var replyTv: TextView

        init {
            // Fills the annotated fields from this row's view; this must happen before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView)
        }
    }
}
