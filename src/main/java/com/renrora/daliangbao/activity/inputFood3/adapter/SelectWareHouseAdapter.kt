/*
 * Lists depots in a RecyclerView where only one depot can be selected. Each bind formats the depot
 * number and grain type into string-resource templates. It then uses the same checkbox scheme as
 * the customer list: a listener keeps one checked position in map and checkedPosition and
 * refreshes the whole list on user changes. Restoring the box from map runs while onBind is
 * raised, so the restore does not refresh.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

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
import com.renrora.daliangbao.beans.AllDepotDataBean

class SelectWareHouseAdapter : RecyclerView.Adapter<SelectWareHouseAdapter.ViewHolder> {
    constructor()
    constructor(context: Context, data: List<AllDepotDataBean>):this(){
        this.context = context
        this.data = data

    }
    lateinit var data: List<AllDepotDataBean>
    lateinit var context: Context
    private val map: MutableMap<Int, Boolean> = mutableMapOf()
    private var onBind = false
    /**
     * A value of -1 means no depot is checked; otherwise it is the adapter position of the checked
     * depot.
     */
    var checkedPosition = -1
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_select_ware_house_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both string resources are format templates, filled by String.format with the depot
        // number and the grain name.
        val wareHouseNum = context.getString(R.string.ware_house_num3)
        val foodStytle = context.getString(R.string.ware_house_food_stytle)
         val foodStr = getFoodTypeString(data[position].depotGrainType)
        holder.wareHouseNameTv.text = String.format(wareHouseNum,data[position].depotNumber)
        holder.foodStytleTv.text = String.format(foodStytle,foodStr)
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                // Clearing first keeps at most one entry, so checking a new row drops the previous
                // one.
                map.clear()
                map[position] = true
                checkedPosition = position
            } else {
                // Removing a position that is not in map, as when the refresh rebinds a formerly
                // checked row, leaves the current selection intact.
                map.remove(position)
                if (map.isEmpty()) {
                    checkedPosition = -1
                }
            }

            if (!onBind) {
                notifyDataSetChanged()
            }
        }
        // Restoring the check state while binding must not trigger a refresh
        onBind = true
        holder.checkBox.isChecked = map.containsKey(position)
        onBind = false
    }

    /**
     * Maps grain codes 1 to 4 to the names for rice, wheat, soybean and corn. Null and any other
     * code give the "other" label.
     */
    private fun getFoodTypeString(depotGraintype: Int?): String {
        val str = when (depotGraintype) {
            1 -> {
                "水稻"
            }
            2 -> {
                "小麦"
            }
            3 -> {
                "大豆"
            }
            4 -> {
                "玉米"
            }
            else -> {
                "其它"
            }
        }
            return str
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.ware_house_name_tv)
        lateinit var wareHouseNameTv: TextView

        @BindView(R.id.food_stytle_tv)
        lateinit var foodStytleTv: TextView

        @BindView(R.id.check_box)
        lateinit var checkBox: CheckBox

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
