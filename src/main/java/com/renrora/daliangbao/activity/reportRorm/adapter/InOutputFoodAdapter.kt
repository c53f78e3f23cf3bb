/*
 * Shows one row per CashFormListBean with a depot label and four weight strings; tapping a row
 * opens InOutFormDetailAct for that depot. Only the first row shows the header block, and its
 * title text depends on userDepot. Both context and dataList are lateinit, so the no-argument
 * constructor must be followed by setting them before RecyclerView asks for a count or a row, or
 * access throws. setUserDepot only changes how rows look when they are next bound.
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
import com.renrora.daliangbao.activity.reportRorm.InOutFormDetailAct
import com.renrora.daliangbao.beans.CashFormListBean

class InOutputFoodAdapter: RecyclerView.Adapter<InOutputFoodAdapter.ViewHolder>{
    lateinit var dataList:List<CashFormListBean>
    lateinit var context: Context
    /**
     * Any value other than "1", including an empty string, makes the header title "仓号" instead of
     * "品类".
     */
    private var userDepot="1"

    constructor() : super()

    constructor(context: Context, data:List<CashFormListBean>) : this() {
        this.context=context
        this.dataList=data
    }

    fun setUserDepot(userDepot: String) {
        this.userDepot = userDepot
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with attachToRoot false keeps the parent's layout params while letting
        // RecyclerView add the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_in_output_food_form_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both branches are set because holders are recycled: a holder first used for row 0 would
        // otherwise keep its header when reused for row 5.
        if (position==0){
            holder.headViewLayout.visibility=View.VISIBLE
        }else{
            holder.headViewLayout.visibility=View.GONE
        }

        // A depot name that is empty or only whitespace falls back to grainType, so a
        // category-only row such as depotName "" and grainType "wheat" shows "wheat".
        if(dataList[position].depotName.isNotBlank()){
            holder.depotNameTv.text=dataList[position].depotName
        }else{
            holder.depotNameTv.text=dataList[position].grainType
        }

        holder.inFoodTv.text=dataList[position].depotInweight
        holder.outFoodTv.text=dataList[position].depotOutweight
        holder.zheSunTv.text=dataList[position].depotLossweight
        holder.residualWeightTv.text=dataList[position].depotWeight


        if (userDepot=="1"){
            holder.titleTv.text="品类"
        }else{
            holder.titleTv.text="仓号"
        }

        // The listener captures the position from this bind, so it points at the right item only
        // while the list is unchanged or has been rebound.
        holder.rootView.setOnClickListener {
            val intent= Intent(context,InOutFormDetailAct::class.java)
            // The shown text is sent, so a row that fell back to grainType passes the grain type
            // under the "depotName" key.
            intent.putExtra("depotName",holder.depotNameTv.text.toString())
            intent.putExtra("depotID",dataList[position].depotID) //仓号ID
            intent.putExtra("grainType",dataList[position].grainType)  //粮食品类
            context.startActivity(intent)
        }
        
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.depot_name_tv)
        lateinit var depotNameTv: TextView

        @BindView(R.id.total_inFood_tv)
        lateinit var inFoodTv: TextView

        @BindView(R.id.total_outFood_tv)
        lateinit var outFoodTv: TextView

        @BindView(R.id.total_zhe_sun_tv)
        lateinit var zheSunTv: TextView

        @BindView(R.id.total_residual_weight_tv)
        lateinit var residualWeightTv: TextView

        @BindView(R.id.title_tv)
        lateinit var titleTv: TextView

        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout

        @BindView(R.id.head_view_layout)
        lateinit var headViewLayout: LinearLayout

        init {
            ButterKnife.bind(this, itemView)
        }

    }



}
