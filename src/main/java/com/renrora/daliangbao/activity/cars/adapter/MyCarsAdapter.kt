/*
 * Lists the user's cars in a RecyclerView, one inflated row per UserCars item, and opens the
 * AddCars screen with the tapped car so it can be edited. onCreateViewHolder inflates the row and
 * the ViewHolder binds its views through ButterKnife; onBindViewHolder then fills those views from
 * the item at the given position.
 */
package com.renrora.daliangbao.activity.cars.adapter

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
import com.renrora.daliangbao.activity.cars.AddCars
import com.renrora.daliangbao.beans.UserCars

class MyCarsAdapter : RecyclerView.Adapter<MyCarsAdapter.ViewHolder> {

    lateinit var context: Context
    lateinit var data: List<UserCars>

    constructor(context: Context, data: List<UserCars>) {
        this.context = context
        this.data = data
    }

    /**
     * Leaves context and data unset; because both are lateinit, using the adapter before they are
     * assigned throws.
     */
    constructor(){}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated against the parent but not attached, since RecyclerView attaches rows itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_my_cars_recycler_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val userCars = data[position]
        holder.licensePlate.text = userCars.carLicense
        // Only type 1 gets a label; any other value shows empty text.
        if (userCars.carType == 1) {
            holder.carStyle.text = "小型汽车"
        } else {
            holder.carStyle.text = ""
        }
        holder.carId.text = userCars.carDrivingLicense
        holder.weightTv.text = userCars.carWeight.toString() + "KG"

        // A blank size is written back into the item itself, so this bind and later ones show
        // "0*0*0mm" rather than just "mm".
        if (userCars.carSize.isBlank()) {
            userCars.carSize = "0*0*0"
        }
        holder.sizeTv.text = userCars.carSize + "mm"
        holder.rootLayout.setOnClickListener {
            val intent = Intent(context, AddCars::class.java)
            // The car is sent under the key "updataCar", and the receiving screen has to read it
            // by that same name.
            intent.putExtra("updataCar", data[position])
            context.startActivity(intent)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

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

        @BindView(R.id.root_layout)
        lateinit var rootLayout: LinearLayout

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
