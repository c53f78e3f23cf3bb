/*
 * Shows the user's cars in a RecyclerView and lets at most one be checked, exposing the choice
 * through checkedPosition, which is -1 when nothing is checked. onBindViewHolder fills each row
 * from a UserCars. It also wires the edit icon to open AddCars with that car as the "updataCar"
 * extra, and it attaches a check listener before restoring the box's state from map. Checking a
 * row empties map, stores only that position and redraws the list so the other rows show
 * unchecked.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.cars.AddCars
import com.renrora.daliangbao.beans.UserCars

import java.util.LinkedHashMap

class SelectCarAdapter() :RecyclerView.Adapter<SelectCarAdapter.ViewHolder>() {

    lateinit var context:Context
    lateinit var data:List<UserCars>

    constructor(context: Context,data:List<UserCars>):this(){
        this.context = context
        this.data = data
    }

    private val map :MutableMap<Int,Boolean> = LinkedHashMap()
    private var onBind: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_select_car_layout,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cars = data[position]
        holder.licensePlate.text = cars.carLicense
        // Only carType 1 gets a label. Every other type sets an empty string, which also clears
        // any text left over on a recycled row.
        if(cars.carType== 1){
            holder.carStyle.text ="小型汽车"
        }else{
            holder.carStyle.text = ""
        }
        holder.carId.text = cars.carDrivingLicense
        holder.weightTv.text = cars.carWeight.toString()+ "KG"
        // The default is written back into the bean itself. A blank size therefore stays "0 * 0 *
        // 0" in data, and also in the car that the edit icon passes to AddCars.
        if(cars.carSize.isBlank()){
            cars.carSize = "0 * 0 * 0"
        }
        holder.sizeTv.text = cars.carSize + "mm"
        holder.editImg.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent = Intent(context,AddCars::class.java)
                intent.putExtra("updataCar",data[position])
                context.startActivity(intent)
            }

        })

        // The listener is replaced before isChecked is restored below. Because of that order, a
        // recycled holder never reports the position it showed before.
        holder.checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                if(p1){
                    map.clear()
                    map[position] = true
                    checkedPosition = position
                }else{
                    map.remove(position)
                    if(map.isEmpty()){
                        checkedPosition = -1
                    }
                }

                // Skip refreshing while the checked state is being restored during binding
                if(!onBind){
                    notifyDataSetChanged()
                }
            }

        })

        // Setting isChecked fires the listener. Raising onBind around that step skips its
        // notifyDataSetChanged, so binding never requests a full refresh from inside a bind pass.
        onBind = true
        holder.checkBox.isChecked = map.containsKey(position)
        onBind = false
    }

    /**
     * Only the check listener changes this value. Unchecking the stored row empties map and resets
     * it to -1.
     */
    var checkedPosition = -1
        private set

    inner class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        @BindView(R.id.check_box)
        lateinit var checkBox:CheckBox

        @BindView(R.id.license_plate_tv)
        lateinit var licensePlate: TextView

        @BindView(R.id.car_style_tv)
        lateinit var carStyle: TextView

        @BindView(R.id.car_id_tv)
        lateinit var carId: TextView

        @BindView(R.id.edit_img)
        lateinit var editImg: ImageView

        @BindView(R.id.car_weight_tv)
        lateinit var weightTv: TextView

        @BindView(R.id.car_size_tv)
        lateinit var sizeTv: TextView
        init {
            ButterKnife.bind(this,itemView)
        }
    }
}
