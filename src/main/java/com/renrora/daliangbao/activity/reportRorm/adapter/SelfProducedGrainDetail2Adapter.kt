/*
 * Lists order rows in a RecyclerView, one inflated row per list entry, showing customer, grain
 * variety, time and a price-column value, with a column header only above the first row. An
 * adapter-wide paid-type string chooses the header text and what fills the price cell. Each holder
 * keeps the texts it was inflated with, so a reused row can be restored. Context and data must
 * come through the three-argument constructor, or be assigned, before the list lays out rows.
 * Tapping a row opens AddOutputFoodNewAct for that row's order id, with isEnable set to false.
 */
package com.renrora.daliangbao.activity.reportRorm.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.outputFood3.AddOutputFoodNewAct
import com.renrora.daliangbao.beans.SelfProducedGrainFormListItemData

class SelfProducedGrainDetail2Adapter() :
        RecyclerView.Adapter<SelfProducedGrainDetail2Adapter.ViewHolder>() {
    /**
     * Any value other than "4", including this default, leaves the header and price texts as
     * inflated.
     */
    private var paiedType = "1"
    lateinit var context: Context
    lateinit var dataList: List<SelfProducedGrainFormListItemData>

    /**
     * Only rows bound after this call pick up the new type, since nothing here asks the list to
     * rebind rows already on screen.
     */
    fun setPaiedType(paiedType: String) {
        this.paiedType = paiedType
    }

    constructor(
            context: Context,
            data: List<SelfProducedGrainFormListItemData>,
            paiedType: String
    ) : this() {
        this.context = context
        dataList = data
        this.paiedType = paiedType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the adapter's context property, so it must already be set. attachToRoot is
        // false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_crash_form_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only type "4" rewrites the header and price cells; every other type shows them as
        // inflated from the layout.
        when (paiedType) {
            // Type "4" shows the outbound weight in the price column
            "4" -> {
                holder.headTv.text = "出库量（吨）"
                holder.priceTv.text = this.dataList.get(position).orderWeight
            }
            else -> {
                // Holders are reused, so the inflated texts are written back here to undo any
                // change a holder received while bound under type "4".
                holder.headTv.text = holder.inflatedHeadText
                holder.priceTv.text = holder.inflatedPriceText
            }
        }
        // Both branches set visibility because a recycled holder from position 0 would otherwise
        // keep its header visible further down the list.
        if (position == 0) {
            holder.headViewLayout.visibility = View.VISIBLE
        } else {
            holder.headViewLayout.visibility = View.GONE
        }
        holder.nameTv.text = dataList[position].customerName
        holder.foodTypeTv.text = dataList[position].grainVariety
        holder.timeTv.text = dataList[position].orderTime
        holder.rootVew.setOnClickListener {
            val intent = Intent()
            intent.putExtra("isEnable", false)
            intent.setClass(context, AddOutputFoodNewAct::class.java)
            // The order id is sent through toString, so it arrives as a string extra whatever its
            // declared type.
            intent.putExtra("orderID", dataList[position].orderID.toString())
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.name_tv)
        lateinit var nameTv: TextView

        @BindView(R.id.head_tv)
        lateinit var headTv: TextView

        @BindView(R.id.head_view_layout)
        lateinit var headViewLayout: LinearLayout

        @BindView(R.id.time_tv)
        lateinit var timeTv: TextView

        @BindView(R.id.price_tv)
        lateinit var priceTv: TextView

        @BindView(R.id.food_type_tv)
        lateinit var foodTypeTv: TextView

        @BindView(R.id.root_view)
        lateinit var rootVew: LinearLayout

        /**
         * This block must stay above the two vals below. Kotlin runs initializers in declaration
         * order, and reading headTv or priceTv before binding throws for an unset lateinit.
         */
        init {
            ButterKnife.bind(this, itemView)
        }

        // Header and price texts as inflated from the layout.
        val inflatedHeadText: CharSequence = headTv.text.toString()
        val inflatedPriceText: CharSequence = priceTv.text.toString()
    }
}
