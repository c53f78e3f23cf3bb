/*
 * Shows a list of ResidualWeightBean rows in a RecyclerView: the licence plate, the grain name and
 * the weight in tons, plus a clear button on each row. Each row is inflated from
 * item_residual_weight_recycler_2_view. The ViewHolder's init hands the row to ButterKnife, which
 * fills its text views. onBindViewHolder then copies the bean's fields into those views. A tap on
 * the clear view reports the row's position to the listener set through
 * setOnClearnClickedListener, and with no listener the tap does nothing.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.ResidualWeightBean

class ResidualWeightAdapter() : RecyclerView.Adapter<ResidualWeightAdapter.ViewHolder>() {
    lateinit var context: Context
    lateinit var data: List<ResidualWeightBean>

    /**
     * The no-argument primary constructor leaves context and data unset. Any adapter call made
     * before both are assigned throws UninitializedPropertyAccessException.
     */
    constructor(context: Context, data: List<ResidualWeightBean>):this(){
        this.context = context
        this.data = data
    }

    private var listener: OnClearnClickedListener? = null

    fun setOnClearnClickedListener(listener: OnClearnClickedListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_residual_weight_recycler_2_view, parent, false
        )
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return data.size
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.carTv.text = data[position].carLicense
        holder.foodTypeTv.text = data[position].grainName
        holder.weightTv.text = data[position].carWeightString + "吨"
        holder.cleanWeightTv.visibility = View.VISIBLE
        // The position is captured when the row is bound. If the list changes without the row
        // being rebound, the listener receives that older index.
        holder.cleanWeightTv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if(listener == null){
                    return
                }
                listener?.onClearnClicked(position)
            }

        })
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.car_tv)
        lateinit var carTv: TextView

        @BindView(R.id.food_type_tv)
        lateinit var foodTypeTv: TextView

        @BindView(R.id.weight_tv)
        lateinit var weightTv: TextView

        @BindView(R.id.clean_weight_tv)
        lateinit var cleanWeightTv: TextView

        /**
         * This fills the four lateinit fields through the generated binding class, so they are
         * ready before onBindViewHolder reads them.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    interface OnClearnClickedListener {
        fun onClearnClicked(position: Int)
    }


}
