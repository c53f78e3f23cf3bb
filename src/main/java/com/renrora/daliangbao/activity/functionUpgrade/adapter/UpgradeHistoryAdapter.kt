/*
 * Binds a list of UpgradeHistory records into RecyclerView rows. Each row is inflated from
 * item_upgrade_history, and ViewHolder finds its views with ButterKnife. The adapter needs context
 * and data before the RecyclerView asks for an item count or a view. They can come from the
 * two-argument constructor or by assigning the lateinit properties. onBindViewHolder then copies
 * the remark, the time, an optional reply and a coloured state label into the holder.
 */
package com.renrora.daliangbao.activity.functionUpgrade.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.UpgradeHistory

class UpgradeHistoryAdapter : RecyclerView.Adapter<UpgradeHistoryAdapter.ViewHolder> {

    constructor() {}

    constructor(context: Context, data: List<UpgradeHistory>) {
        this.context = context
        this.data = data
    }

    /**
     * Both properties are lateinit, and the no-argument constructor leaves them unset, so they
     * have to be assigned before the adapter is attached.
     */
    lateinit var context: Context
    lateinit var data: List<UpgradeHistory>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching the row to the RecyclerView.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_upgrade_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.titleTv!!.text = data[position].recordRemark
        holder.tiemTv!!.text = data[position].crttime
        // The reply block is shown only when recordReply is non-null and has a non-whitespace
        // character. Otherwise it is set to GONE, which also resets visibility left over from a
        // recycled row.
        if (data[position].recordReply != null && !data[position].recordReply!!.isBlank()) {
            holder.layout!!.visibility = View.VISIBLE
            holder.repltTv!!.text = data[position].recordReply
        } else {
            holder.layout!!.visibility = View.GONE
        }

        // recordSatate values 1, 2 and 3 each pick a label whose colour span runs from 0 to the
        // label's length. For example, the three-character pending label spans 0 to 3. Any other
        // value leaves stateTv unchanged.
        when (data[position].recordSatate) {
            1 -> {
                val builder: SpannableStringBuilder = SpannableStringBuilder("待审核")
                builder.setSpan(ForegroundColorSpan(Color.rgb(21, 124, 245)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.stateTv!!.setText(builder)
            }
            2 -> {
                val builder: SpannableStringBuilder = SpannableStringBuilder("审核成功")
                builder.setSpan(ForegroundColorSpan(Color.GREEN), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.stateTv!!.setText(builder)
            }
            3 -> {
                val builder: SpannableStringBuilder = SpannableStringBuilder("审核失败")
                builder.setSpan(ForegroundColorSpan(Color.RED), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.stateTv!!.setText(builder)
            }
        }

    }

    inner class ViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView) {
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.title)
        lateinit var titleTv: TextView

        @BindView(R.id.time_tv)
        lateinit var tiemTv: TextView

        @BindView(R.id.description_layout)
        lateinit var layout: LinearLayout

        @BindView(R.id.reply_tv)
        lateinit var repltTv: TextView

        @BindView(R.id.state_tv)
        lateinit var stateTv: TextView
    }

}
