/*
 * Shows the home screen's function menu as a list of icon-and-label items and routes each tap to a
 * screen. onCreateViewHolder inflates one item layout, and the ViewHolder pulls its three views in
 * through ButterKnife. onBindViewHolder fills those views from the FunctionMenuBean at that
 * position and sets a click handler on the row. The handler checks the application-wide login flag
 * before opening anything.
 */
package com.renrora.daliangbao.activity.home.adapter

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

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.home.fragment.newsFragment.NewsAct
import com.renrora.daliangbao.activity.inputFood3.InputFoodNewAct
import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.activity.outputFood3.OutputFoodNewAct
import com.renrora.daliangbao.activity.reportRorm.ReportFormAct
import com.renrora.daliangbao.beans.FunctionMenuBean

class HomeNewFunctionAdapter : RecyclerView.Adapter<HomeNewFunctionAdapter.ViewHolder> {
    constructor()

    /**
     * context and data are lateinit. With the no-argument constructor, both must be assigned
     * before RecyclerView asks for views or a count, or Kotlin throws on first access.
     */
    constructor(context: Context, data: List<FunctionMenuBean>) {
        this.context = context
        this.data = data
    }

    lateinit var context: Context
    lateinit var data: List<FunctionMenuBean>

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.item_root_view)
        lateinit var rootView: LinearLayout

        @BindView(R.id.function_img)
        lateinit var img: ImageView

        @BindView(R.id.function_tv)
        lateinit var nameTv: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_home_new_function, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameTv.text = data[position].functionName
        // DiskCacheStrategy.ALL lets Glide keep the loaded icon in its disk cache for later binds.
        var function_img_options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(context).load(data[position].functionDrawableResouse).apply(function_img_options).into(holder.img)
        holder.rootView.setOnClickListener {
            // Function 104 is reachable without logging in
            if (!MyApplication.instance!!.isLogin&& data[position].functionID != 104) {
                context.startActivity(Intent(context, LoginNewAct::class.java))
                return@setOnClickListener
            }
            // IDs 101 to 104 each open one activity. Any other ID does nothing for a logged-in
            // user, because the when has no else.
            when (data[position].functionID) {
                101 -> {//入库
                    context.startActivity(Intent(context, InputFoodNewAct::class.java))
                }
                102 -> {//出库
                    context.startActivity(Intent(context, OutputFoodNewAct::class.java))
                }
                103 -> {//报表
                    context.startActivity(Intent(context, ReportFormAct::class.java))
                }
                104 -> {
                    context.startActivity(Intent(context, NewsAct::class.java))
                }
            }
        }


    }

}
