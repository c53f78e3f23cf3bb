/*
 * Lists the user's saved addresses in a RecyclerView, one row per UserAddress, read by position
 * from the list passed in. Each row shows the name, the phone with its middle digits masked, and
 * the province, city, county and details joined together. Tapping either the row or its edit icon
 * opens EditAddressAct with that address under the "userAddress" extra. Only the two-argument
 * constructor sets context and data, so the no-argument one leaves both lateinit fields unset
 * until assigned.
 */
package com.renrora.daliangbao.activity.userInfo.adapter

import android.annotation.SuppressLint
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
import com.renrora.daliangbao.activity.userInfo.EditAddressAct
import com.renrora.daliangbao.beans.UserAddress

class AddressAdapter() : RecyclerView.Adapter<AddressAdapter.ViewHolder>() {


    lateinit var context: Context

    lateinit var data: List<UserAddress>

    constructor(context: Context, data: List<UserAddress>) : this() {
        this.context = context
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.item_add_address, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameTv.text = data[position].addressName

        // Mask the middle four digits of the phone number
        val userPhone = data[position].addressPhone
        // Needs eleven consecutive digits; for example "13812345678" becomes "138****5678", and a
        // shorter number is shown unchanged.
        val phoneRegex = "(\\d{3})\\d{4}(\\d{4})".toRegex()
        val phone = phoneRegex.replace(userPhone, "$1****$2")
        holder.phoneTv.text = phone

        // The parts are joined with no separator between them.
        holder.addressTv.text =
            data[position].addressProvince + data[position].addressCity + data[position].addressCounty + data[position].addressDetails
        holder.editImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, EditAddressAct::class.java)
                // The address is passed whole, so UserAddress must be Parcelable or Serializable
                // to match a putExtra overload.
                intent.putExtra("userAddress", data[position])
                context.startActivity(intent)
            }
        })
        holder.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, EditAddressAct::class.java)
                intent.putExtra("userAddress", data[position])
                context.startActivity(intent)
            }
        })
    }

    /**
     * ButterKnife fills the annotated views from itemView in init, so they are ready before
     * onBindViewHolder uses them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.name_tv)
        lateinit var nameTv: TextView

        @BindView(R.id.phone_tv)
        lateinit var phoneTv: TextView

        @BindView(R.id.address_tv)
        lateinit var addressTv: TextView

        @BindView(R.id.edit_img)
        lateinit var editImg: ImageView

        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
