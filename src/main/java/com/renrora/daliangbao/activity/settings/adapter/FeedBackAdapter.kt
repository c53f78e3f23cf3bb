/*
 * RecyclerView adapter that shows each FeedImage as a row with its opinion text, its reply when
 * there is one, and a dot when opinionRead equals 2. Tapping a row opens FeedDetailAct with that
 * item. Rows are inflated from item_feed_back, and their views are bound through the ViewHolder's
 * Butterknife fields.
 */
package com.renrora.daliangbao.activity.settings.adapter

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

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.settings.FeedDetailAct
import com.renrora.daliangbao.beans.FeedImage

class FeedBackAdapter() : RecyclerView.Adapter<FeedBackAdapter.ViewHolder>() {

    lateinit var context: Context
    lateinit var data: List<FeedImage>

    /**
     * Callers must use this constructor, because the no-argument one leaves context and data unset
     * and onCreateViewHolder or getItemCount would then throw on the lateinit access.
     */
    constructor(
        context: Context,
        data: List<FeedImage>
    ) : this() {
        this.context = context
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view =
            LayoutInflater.from(this.context).inflate(R.layout.item_feed_back, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title1!!.setText(data.get(position).opinionText)
        // Holders are recycled, so visibility is set on both branches: a null or empty reply hides
        // title2, and a non-empty one shows it again.
        if (data.get(position).opinionReply.isNullOrEmpty()) {
            holder.title2!!.setVisibility(View.GONE)
        } else {
            holder.title2!!.setVisibility(View.VISIBLE)
            holder.title2!!.setText(data.get(position).opinionReply)
        }

        holder.rootView!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                var intent = Intent(context, FeedDetailAct::class.java)
                // The whole FeedImage item is passed to FeedDetailAct under the key feedDetail.
                intent.putExtra("feedDetail",data.get(position))
                context.startActivity(intent)
            }
        })

        // Only an opinionRead of 2 shows the dot, and any other value, such as 1, hides it.
        if (data.get(position).opinionRead==2) {
            holder.dot!!.setVisibility(View.VISIBLE)
        } else {
            holder.dot!!.setVisibility(View.GONE)
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.circle_dot)
        lateinit var dot: ImageView
        @BindView(R.id.title_1)
        lateinit var title1: TextView
        @BindView(R.id.title_2)
        lateinit var title2: TextView
        @BindView(R.id.root_view)
        lateinit var rootView:LinearLayout

        /**
         * Butterknife fills the four lateinit fields here, so they are set before onBindViewHolder
         * reads them.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
