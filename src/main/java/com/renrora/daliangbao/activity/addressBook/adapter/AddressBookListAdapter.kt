/*
 * Binds contact beans into rows showing name, phone and a joined address, and turns each row into
 * a link to the edit screen. The list is held by reference, so the caller changes it and then
 * notifies the adapter to redraw. type is passed unchanged to every edit screen.
 */
package com.renrora.daliangbao.activity.addressBook.adapter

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
import com.renrora.daliangbao.activity.addressBook.AddAddressBookAct
import com.renrora.daliangbao.beans.AddressBookBean

/**
 * Contact rows of one address-book type ("1" 入粮, "2" 出粮). A tap opens AddAddressBookAct in edit
 * mode with the row under "customerBean".
 */
class AddressBookListAdapter(
    private val context: Context,
    private val dataList: MutableList<AddressBookBean>,
    private val type: String
) : RecyclerView.Adapter<AddressBookListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_address_book_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = dataList[position]
        holder.nameTv.text = bean.customerName
        holder.phoneTv.text = bean.customerPhone
        // Province, city, county and street are joined in that order with no separator.
        holder.addressTv.text = bean.customerProvince + bean.customerCity + bean.customerCounty + bean.customerAddress
        // The listener captures this position's bean, so a recycled holder gets a new listener on
        // each bind.
        holder.rootView.setOnClickListener {
            val intent = Intent(context, AddAddressBookAct::class.java)
            // The edit screen learns from this extra which list it edits, and gets the bean to
            // prefill from customerBean.
            intent.putExtra("addressBookType", type)
            intent.putExtra("customerBean", bean)
            context.startActivity(intent)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout

        @BindView(R.id.name_tv)
        lateinit var nameTv: TextView

        @BindView(R.id.phone_tv)
        lateinit var phoneTv: TextView

        @BindView(R.id.address_tv)
        lateinit var addressTv: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
