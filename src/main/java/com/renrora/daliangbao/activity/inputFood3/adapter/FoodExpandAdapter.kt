/*
 * Shows grain orders in an expandable RecyclerView, with one header row per GroupBean and one
 * child row per TodayFoodDetailBean order. Header rows show an expand arrow, the group date and a
 * record count. Child rows show the grain type, weights, price, state badges and the creator, and
 * they route edit and delete taps to an OnFunctionClickListener. The two-argument constructor must
 * be used, because the empty primary constructor leaves context, dataList and userID uninitialized
 * and any later read of them throws. The listener is optional and can be set after construction.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.annotation.SuppressLint
import android.content.Context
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
import com.renrora.daliangbao.activity.inputFood3.bean.GroupBean
import com.renrora.daliangbao.beans.TodayFoodDetailBean
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter

class FoodExpandAdapter(): BaseExpandableRecyclerViewAdapter<GroupBean, TodayFoodDetailBean, FoodExpandAdapter.GroupVH, FoodExpandAdapter.ChildVH>(){
    /**
     * Used for inflating rows and for reading drawables and format strings during binding.
     */
    lateinit var context: Context
    lateinit var dataList: List<GroupBean>
    /**
     * Read once at construction from the "user_id" preference, defaulting to "1". Each order's
     * userID is compared against it to decide whether the delete controls may show.
     */
    lateinit var userID: String
    constructor(context: Context, dataList: List<GroupBean>) : this() {
        this.context = context
        this.dataList = dataList
        this.userID = SharedPreferencesTools.getInstance(context).getStringValue("user_id","1")
    }
    /**
     * Stays null until setOnFunctionClickListener is called. The click handlers use a safe call,
     * so taps before then do nothing.
     */
    private var listener: OnFunctionClickListener? = null
    fun setOnFunctionClickListener(listener: OnFunctionClickListener) {
        this.listener = listener
    }
    /**
     * The group count and group lookup both read the list passed to the constructor, so that list
     * must hold every group shown.
     */
    override fun getGroupCount(): Int {

        return dataList.size
    }

    override fun getGroupItem(groupIndex: Int): GroupBean {

        return dataList[groupIndex]
    }

    /**
     * Inflated with attachToRoot false so that RecyclerView can attach the row itself.
     */
    override fun onCreateGroupViewHolder(parent: ViewGroup?, groupViewType: Int): GroupVH {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_food_index_group_view, parent, false)
        return GroupVH(view)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, childViewType: Int): ChildVH {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_today_fragment, parent, false)
        return ChildVH(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindGroupViewHolder(holder: GroupVH?, groupBean: GroupBean?, isExpand: Boolean) {
        // Sets the arrow from the current expand state on every bind. A recycled header therefore
        // never keeps the arrow of another group.
        holder?.expandImg?.setBackgroundDrawable(
            context.resources.getDrawable(
                if (isExpand) R.mipmap.ic_drop_up else R.mipmap.ic_drop_down
            )
        )
        holder?.timeTv?.text = groupBean?.date
        // If groupBean is null, the template receives "null" in place of the count.
        holder?.recordNumTv?.text = "${groupBean?.childCount}条记录"
    }


    override fun onBindChildViewHolder(
        holder: ChildVH?, groupBean: GroupBean?,
        item: TodayFoodDetailBean?
    ) {
        // Only the codes "1" to "5" set a label. Any other code leaves whatever text a recycled
        // holder last showed.
        when (item?.grain) {
            "1" -> {
                holder?.foodStytleTv?.text = "水稻"
            }
            "2" -> {
                holder?.foodStytleTv?.text = "小麦"
            }
            "3" -> {
                holder?.foodStytleTv?.text = "大豆"
            }
            "4" -> {
                holder?.foodStytleTv?.text = "玉米"
            }
            "5" -> {
                holder?.foodStytleTv?.text = "其它"
            }
        }
        // "0" hides both badges, "1" shows only the completed badge and "2" shows only the
        // uncompleted one. Other states keep the previous visibilities.
        when (item?.orderState) {
            "0" -> {
                holder?.uncompleteTv?.visibility = View.GONE
                holder?.completeTv?.visibility = View.GONE
            }
            "1" -> {
                holder?.uncompleteTv?.visibility = View.GONE
                holder?.completeTv?.visibility = View.VISIBLE
            }
            "2" -> {
                holder?.uncompleteTv?.visibility = View.VISIBLE
                holder?.completeTv?.visibility = View.GONE
            }
        }
        var unitStr = ""
        val moneyStr = context.getString(R.string.yuan)
        // The unit picks a format string that each weight is formatted with. For example, unit 3
        // applies the ton pattern to weighGross, weighTare, weighSubtract and weighNet. Any other
        // unit leaves unitStr empty, so all four weight texts become empty.
        when (item?.unit) {
            1 -> unitStr = context.getString(R.string.jin)
            2 -> unitStr = context.getString(R.string.kilogram)
            3 -> unitStr = context.getString(R.string.ton)
        }
        holder?.weightGrossTv?.text = String.format(unitStr, item?.weighGross)// 毛重
        holder?.weightTareTv?.text = String.format(unitStr, item?.weighTare)// 皮重
        holder?.deductTv?.text = String.format(unitStr, item?.weighSubtract)// 扣重
        holder?.weightTv?.text = String.format(unitStr, item?.weighNet)// 净重
        holder?.moneyTv?.text = String.format(moneyStr, item?.price)// 价格
        holder?.nameTv?.text = item?.customerName // 姓名
        // Only order types "1" and "2" change the icon. Other types keep the icon from an earlier
        // bind.
        if (item?.orderType == "1") {
            holder?.headImg?.setImageResource(R.mipmap.ic_input_2)
        } else if (item?.orderType == "2") {
            holder?.headImg?.setImageResource(R.mipmap.ic_output_2)
        }
        val creatPersonName = context.getString(R.string.creat_order_person)// 创建人
        holder?.creatPerson?.visibility = View.VISIBLE // 创建者
        holder?.creatPerson?.text = String.format(creatPersonName, item?.userName)
        // The delete text and the delete image both call onDelete with the same orderID. The edit
        // text and the whole row both call onModify with the id and the order type.
        holder?.deleteTv?.setOnClickListener {
            listener?.onDelete(item?.orderID)
        }
        holder?.deleteImg?.setOnClickListener {
            listener?.onDelete(item?.orderID)
        }
        holder?.editTv?.setOnClickListener {
            listener?.onModify(item?.orderID,item?.orderType)
        }
        holder?.rootView?.setOnClickListener {
            listener?.onModify(item?.orderID,item?.orderType)
        }
        // State "1" gets a details label and icon, while "0" and "2" get their own labels with the
        // edit icon. Any other state keeps the old label text but still gets the edit icon.
        if (item?.orderState == "1") {
            holder?.editTv?.text = "详情"
            holder?.editImg?.setBackgroundResource(R.mipmap.ic_detail)// 完成的单子显示详情按钮
        } else {
            if (item?.orderState == "0")
                holder?.editTv?.text = "添加"
            if (item?.orderState == "2")
                holder?.editTv?.text = "编辑"// 否则显示编辑按钮
            holder?.editImg?.setBackgroundResource(R.mipmap.ic_edit_2)
        }
        // 订单状态为0且是登录用户自己创建的订单时，才显示删除按钮
        if (item?.orderState ?: "" == "0" && userID == item?.userID) {
            holder?.deleteImg?.visibility = View.VISIBLE
            holder?.deleteTv?.visibility = View.VISIBLE
        } else {
            holder?.deleteImg?.visibility = View.GONE
            holder?.deleteTv?.visibility = View.GONE
        }
        // 价格不为空且不为0时隐藏删除按钮，否则按订单状态和创建人决定是否显示删除按钮
        if (item != null && !item.price.isNullOrBlank() && item.price != "0") {
            holder?.deleteImg?.visibility = View.GONE
            holder?.deleteTv?.visibility = View.GONE
        } else if (item?.orderState == "0" && userID == item.userID) {
            holder?.deleteImg?.visibility = View.VISIBLE
            holder?.deleteTv?.visibility = View.VISIBLE
        }
    }
    /**
     * Both callbacks take nullable arguments because they are read from a nullable item.
     */
    interface OnFunctionClickListener {
        fun onDelete(orderId:Long?)
        fun onModify(orderId:Long?,orderType:String?)
    }
    inner class GroupVH(itemView: View) :
        BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder(itemView) {
        @BindView(R.id.expand_img)
        lateinit var expandImg: ImageView
        @BindView(R.id.time_tv)
        lateinit var timeTv: TextView
        @BindView(R.id.child_record_num_tv)
        lateinit var recordNumTv: TextView
        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout

        /**
         * Binding in init fills the lateinit views before the adapter's bind methods touch them.
         */
        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * Called on expand or collapse. It swaps the arrow right away, then notifies the change at
         * adapterPosition so that onBindGroupViewHolder runs again with the new state.
         */
        override fun onExpandStatusChanged(adapter: RecyclerView.Adapter<*>?, isExpand: Boolean) {
            expandImg.setBackgroundDrawable(
                context.resources.getDrawable(
                    if (isExpand) R.mipmap.ic_drop_up else R.mipmap.ic_drop_down
                )
            )
            adapter?.notifyItemChanged(adapterPosition)
        }
    }

    /**
     * Holds the views of the item_today_fragment layout that onBindChildViewHolder fills for each
     * order.
     */
    inner class ChildVH(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.headImag)
        lateinit var headImg: ImageView
        @BindView(R.id.name_tv)
        lateinit var nameTv: TextView
        @BindView(R.id.uncompleted_tv)
        lateinit var uncompleteTv: TextView
        @BindView(R.id.completed_tv)
        lateinit var completeTv: TextView
        @BindView(R.id.food_stytle_tv)
        lateinit var foodStytleTv: TextView
        @BindView(R.id.weigh_gross_tv)
        lateinit var weightGrossTv: TextView
        @BindView(R.id.weigh_tare_tv)
        lateinit var weightTareTv: TextView
        @BindView(R.id.deduct_weight_tv)
        lateinit var deductTv: TextView
        @BindView(R.id.weight_tv)
        lateinit var weightTv: TextView
        @BindView(R.id.money_tv)
        lateinit var moneyTv: TextView
        @BindView(R.id.edit_img)
        lateinit var editImg: ImageView
        @BindView(R.id.edit_tv)
        lateinit var editTv: TextView
        @BindView(R.id.delete_tv)
        lateinit var deleteTv: TextView
        @BindView(R.id.delete_img)
        lateinit var deleteImg: ImageView
        @BindView(R.id.detail_img)
        lateinit var detailImg: ImageView
        @BindView(R.id.detail_tv)
        lateinit var detailTv: TextView
        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout
        @BindView(R.id.prodect_person_name)
        lateinit var creatPerson: TextView

        /**
         * Runs in init for the same reason as in GroupVH: the views must be bound before any child
         * bind reads them.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

}
