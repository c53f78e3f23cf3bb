/*
 * Shows a list of food-index entries as numbered rows in a RecyclerView, each with gross, tare,
 * subtracted and net weights, a unit price and a total amount, plus edit and delete controls. The
 * two-argument constructor sets the context and list that inflation and item counting read, so it
 * must be used, or both fields set, before the adapter is attached. Edit and delete clicks are
 * passed by row position to an optional listener. Delete controls appear only on rows whose
 * recorder id is blank or equals the stored user id.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.FoodIndexBean
import com.renrora.daliangbao.core.managers.SharedPreferencesTools

class FoodIndexAdapter : RecyclerView.Adapter<FoodIndexAdapter.ViewHolder> {
    /**
     * Both lateinit fields stay unset after the no-argument constructor, and reading them then
     * throws.
     */
    lateinit var context: Context
    lateinit var dataList: List<FoodIndexBean<Any>>
    private var userID = ""
    private var listener: OnEditListener? = null
    constructor() {}
    constructor(
        context: Context,
        data: List<FoodIndexBean<Any>>
    ) : this() {
        this.context = context
        dataList = data
        // Read once at construction from the key "user_id", with "1" when nothing is stored. Later
        // changes to the stored value are not seen by this adapter.
        userID = SharedPreferencesTools.getInstance(context).getStringValue("user_id", "1")
    }

    fun setOnEditListener(listener: OnEditListener) {
        this.listener = listener
    }

    /**
     * Swaps in the new list and redraws every row, with no per-item change events.
     */
    fun setNewData(data: List<FoodIndexBean<Any>>) {
        dataList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_food_index_view, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val bean = dataList[position]
        // Row numbers are 1-based, so position 0 shows "1".
        holder.indexTv.text = "${position + 1}"
        // Any value that is numerically zero, for example one that prints as "0.0", is shown as
        // plain "0". Other values are shown as they print. The net weight below gets no such
        // check.
        holder.weight1Tv.text = if (bean.weighGross.toFloat() == 0f) "0" else "${bean.weighGross}"
        holder.weight2Tv.text = if (bean.weighTare.toFloat() == 0f) "0" else "${bean.weighTare}"
        holder.weight3Tv.text = if (bean.weighSubtract.toFloat() == 0f) "0" else "${bean.weighSubtract}"
        holder.weight4Tv.text = "${bean.weighNet}"
        holder.singleMoneyTv.text = "${bean.price}"
        holder.totalMoneyTv.text = "${bean.totalMoney}"
        // The click passes the position captured when this row was bound. With no listener set,
        // the click does nothing.
        holder.deleteTv.setOnClickListener {
            listener?.onDelete(position)
        }
        holder.editTv.setOnClickListener {
            listener?.onEdit(position)
        }
        // Deleting is hidden for entries recorded by another user
        if (bean.inputUserID.isBlank() || bean.inputUserID == userID) {
            holder.deleteTv.visibility = View.VISIBLE
            holder.deleteImg.visibility = View.VISIBLE
        } else {
            // Both branches set visibility because holders are recycled. Otherwise a row hidden
            // once would stay hidden when reused for an entry the user may delete.
            holder.deleteTv.visibility = View.GONE
            holder.deleteImg.visibility = View.GONE
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.index_tv)
        lateinit var indexTv: TextView

        @BindView(R.id.weight1_tv)
        lateinit var weight1Tv: TextView

        @BindView(R.id.weight2_tv)
        lateinit var weight2Tv: TextView

        @BindView(R.id.weight3_tv)
        lateinit var weight3Tv: TextView

        @BindView(R.id.weight4_tv)
        lateinit var weight4Tv: TextView

        @BindView(R.id.single_money_tv)
        lateinit var singleMoneyTv: TextView

        @BindView(R.id.total_money_tv)
        lateinit var totalMoneyTv: TextView

        @BindView(R.id.edit_tv)
        lateinit var editTv: TextView

        @BindView(R.id.delete_tv)
        lateinit var deleteTv: TextView

        @BindView(R.id.delete_img)
        lateinit var deleteImg: ImageView

        init {
            // Binding runs while the holder is built, so every lateinit field is set before
            // onBindViewHolder. A layout missing an id fails at creation time.
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Both callbacks receive the adapter position of the clicked row.
     */
    interface OnEditListener {
        fun onDelete(position: Int)
        fun onEdit(position: Int)
    }
}
