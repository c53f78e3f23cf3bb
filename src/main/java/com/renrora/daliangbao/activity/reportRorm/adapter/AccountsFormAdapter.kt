/*
 * Displays payment records as a RecyclerView list. The first row also shows a header whose two
 * labels depend on paiedType: "1" gives the paid/unpaid wording and any other value gives the
 * received/unreceived wording. Each row shows the customer, grain type and variety, order time and
 * three amount strings. Tapping a row opens an order screen, chosen by orderType, in read-only
 * mode. Use the three-argument constructor or assign dataList and context before the adapter is
 * attached, because the callbacks read these lateinit fields.
 */
package com.renrora.daliangbao.activity.reportRorm.adapter

import android.annotation.SuppressLint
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
import com.renrora.daliangbao.activity.inputFood3.AddInputFoodAct
import com.renrora.daliangbao.activity.outputFood3.AddOutputFoodNewAct
import com.renrora.daliangbao.beans.CashFormListBean

/**
 * The no-argument primary constructor leaves dataList and context unset, so any callback run
 * before they are assigned throws UninitializedPropertyAccessException.
 */
class AccountsFormAdapter() : RecyclerView.Adapter<AccountsFormAdapter.ViewHolder>() {

    lateinit var dataList: List<CashFormListBean>
    lateinit var context: Context

    /**
     * "1" selects the paid/unpaid header labels, and every other value selects
     * received/unreceived.
     */
    private var paiedType: String = "1"

    constructor(context: Context, data: List<CashFormListBean>, paiedType: String) : this() {
        this.context = context
        this.dataList = data
        this.paiedType = paiedType
    }

    /**
     * Only stores the value and does not notify the adapter, so a header that is already bound
     * keeps its old labels until it is rebound.
     */
    fun setPaiedType(paiedType: String) {
        this.paiedType = paiedType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_accounts_form_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The header is part of every item layout, so it must be hidden explicitly for other
        // positions; otherwise a recycled view from position 0 would show it elsewhere.
        if (position == 0) {
            holder.titleLayout.visibility = View.VISIBLE
            if (paiedType == "1") {
                holder.paiedTipTv.text = "已付（元）"
                holder.unpaiedTipTv.text = "未付（元）"
            } else {
                holder.paiedTipTv.text = "已收（元）"
                holder.unpaiedTipTv.text = "未收（元）"
            }
        } else {
            holder.titleLayout.visibility = View.GONE
        }
        holder.nameTv.text = dataList[position].customerName
        // For example, type "A" and variety "B" display as "A    B", joined by four spaces.
        holder.foodTypeTv.text = "${dataList[position].grainType}    ${dataList[position].grainVariety}"
        holder.dateTv.text = dataList[position].orderTime
        holder.totalMoneyTv.text = dataList[position].price
        holder.paiedMoneyTv.text = dataList[position].paymentAmount
        holder.unpaiedMoneyTv.text = dataList[position].unpaidAmount
        // The listener captures the bind-time position and reads dataList at that index when
        // clicked.
        holder.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent: Intent = Intent()
                // false is passed under "isEnable" so the opened screen shows the order without
                // editing.
                intent.putExtra("isEnable", false)
                // orderType "1" opens AddInputFoodAct, and any other value opens
                // AddOutputFoodNewAct.
                if (dataList[position].orderType == "1") {
                    intent.setClass(context, AddInputFoodAct::class.java)
                } else {
                    intent.setClass(context, AddOutputFoodNewAct::class.java)
                }
                intent.putExtra("orderID", dataList[position].orderID.toString())
                context.startActivity(intent)
            }
        })
    }

    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.title_layout)
        lateinit var titleLayout: LinearLayout   // 标题列表
        @BindView(R.id.paied_tips_tv)
        lateinit var paiedTipTv: TextView // 已付/已收
        @BindView(R.id.unpaied_tips_tv)
        lateinit var unpaiedTipTv: TextView // 未付/未收


        @BindView(R.id.name_tv)
        lateinit var nameTv: TextView    // 名字
        @BindView(R.id.food_type_tv)
        lateinit var foodTypeTv: TextView    // 种类
        @BindView(R.id.date_tv)
        lateinit var dateTv: TextView        // 日期
        @BindView(R.id.total_money_tv)
        lateinit var totalMoneyTv: TextView  // 总计
        @BindView(R.id.total_paied_money_tv)
        lateinit var paiedMoneyTv: TextView  // 已付/已收
        @BindView(R.id.total_unpaied_money_tv)
        lateinit var unpaiedMoneyTv: TextView// 未付/未收
        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout  // 根布局

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
