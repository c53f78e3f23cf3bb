/*
 * Shows address-book customers in a RecyclerView list where at most one row can be checked. Each
 * bind writes the name and phone, then installs a checkbox listener that keeps the single
 * selection in map and checkedPosition. It then restores the row's box from map while onBind is
 * raised, so the restore does not refresh the list. A user check calls notifyDataSetChanged, which
 * rebinds every visible row and turns the other boxes off.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.annotation.SuppressLint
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
import com.renrora.daliangbao.beans.AddressBookBean

class SelectCustomerNewAdapter : RecyclerView.Adapter<SelectCustomerNewAdapter.ViewHolder> {
    constructor()
    /**
     * With the no-argument constructor, context and data must be assigned before the list asks for
     * views or a count, or the lateinit access throws.
     */
    constructor(context: Context, data: List<AddressBookBean>) : this() {
        this.context = context
        this.data = data
    }
    lateinit var context: Context
    lateinit var data: List<AddressBookBean>
    private val map: MutableMap<Int, Boolean> = mutableMapOf()
    private var onBind = false
    /**
     * Holds the position of the single checked row, or -1 when none is checked. Outside code can
     * read it, but only the checkbox listener sets it.
     */
    var checkedPosition = -1
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_select_customer_new_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.userNameTv.text = data[position].customerName
        holder.phoneNumTv.text = data[position].customerPhone
        // A blank phone hides the phone view instead of leaving an empty line.
        if (data[position].customerPhone.isNotBlank()) {
            holder.phoneNumTv.visibility = View.VISIBLE
        } else {
            holder.phoneNumTv.visibility = View.GONE
        }
        // Example: with row 1 checked, checking row 3 clears map to {3=true} and sets
        // checkedPosition to 3. The refresh then rebinds row 1 with its box off. Its removal finds
        // nothing, so map stays non-empty and checkedPosition stays 3.
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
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

            if (!onBind) {
                notifyDataSetChanged()
            }
        }
        // Restoring the check state while binding must not trigger a refresh
        onBind = true
        holder.checkBox.isChecked = map.containsKey(position)
        onBind = false
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.user_name_tv)
        lateinit var userNameTv: TextView

        @BindView(R.id.phone_num_tv)
        lateinit var phoneNumTv: TextView

        @BindView(R.id.address_tv)
        lateinit var addressTv: TextView

        @BindView(R.id.check_box)
        lateinit var checkBox: CheckBox

        init {
            // ButterKnife finds the matching ViewHolder_ViewBinding class and fills the lateinit
            // views before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView)
        }
    }
}
