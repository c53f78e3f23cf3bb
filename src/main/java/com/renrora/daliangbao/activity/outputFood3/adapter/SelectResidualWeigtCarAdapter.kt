/*
 * Renders each record as a row showing plate, grain name and remaining weight, with a checkbox,
 * and allows at most one row to be checked. The checked state lives in map and checkedPosition
 * rather than in the views, so each bind restores a recycled row's checkbox from map. The activity
 * reads checkedPosition to find the chosen record.
 */
package com.renrora.daliangbao.activity.outputFood3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.ResidualWeightBean

/**
 * 选择车辆列表
 * */
class SelectResidualWeigtCarAdapter : RecyclerView.Adapter<SelectResidualWeigtCarAdapter.ViewHolder> {

    lateinit var context: Context
    lateinit var data: List<ResidualWeightBean>
    /**
     * True only while onBindViewHolder sets the checkbox itself, so that programmatic change does
     * not start a full refresh.
     */
    private var onBind = false
    /**
     * This is -1 when nothing is checked; otherwise it is an index into data.
     */
    var checkedPosition = -1
        private set
    private val map = mutableMapOf<Int, Boolean>()

    /**
     * With this constructor, context and data stay unset, and creating or counting rows throws
     * until both are assigned.
     */
    constructor()

    constructor(context: Context, data: List<ResidualWeightBean>) : this() {
        this.context = context
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_residual_weight_recycler_2_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.carTv.text = data[position].carLicense // 车牌
        holder.foodTypeTv.text = data[position].grainName // 品种
        // The weight text is the record's string value with the ton suffix appended.
        holder.weightTv.text = data[position].carWeightString + "吨" // 剩余重量
        holder.cleanWeightTv.visibility = View.GONE
        holder.checkBox.visibility = View.VISIBLE
        // 单选：选中时只保留当前位置
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                map.clear()
                map[position] = true
                checkedPosition = position
            } else {
                map.remove(position)
                if (map.isEmpty()) {
                    checkedPosition = -1
                }
            }
            // A bind-time change must not notify, because RecyclerView rejects
            // notifyDataSetChanged while it is laying out rows.
            if (!onBind) notifyDataSetChanged()
        }
        onBind = true
        holder.checkBox.isChecked = map.containsKey(position)
        onBind = false
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 车牌
        @BindView(R.id.car_tv)
        lateinit var carTv: TextView

        // 品种
        @BindView(R.id.food_type_tv)
        lateinit var foodTypeTv: TextView

        // 剩余重量
        @BindView(R.id.weight_tv)
        lateinit var weightTv: TextView

        // 清粮重量
        @BindView(R.id.clean_weight_tv)
        lateinit var cleanWeightTv: TextView

        // 选择
        @BindView(R.id.check_box)
        lateinit var checkBox: CheckBox

        init {
            // This fills the five annotated fields from itemView through the generated binding
            // class, so they are set before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView)
        }
    }
}
