/*
 * Shows home-screen function menu entries as rows of an icon and a name, and turns taps into
 * screen launches. Each bind fills a row from the FunctionMenuBean at its position and loads the
 * icon through Glide. It also attaches a click listener that checks login state on MyApplication
 * and then picks a destination by functionID. The secondary constructor must be used, since both
 * fields are lateinit and are read on every create and bind.
 */
package com.renrora.daliangbao.activity.home.fragment.functionFragment.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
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
import com.renrora.daliangbao.activity.login.LoginAct
import com.renrora.daliangbao.activity.outputFood3.OutputFoodNewAct
import com.renrora.daliangbao.activity.reportRorm.ReportFormAct
import com.renrora.daliangbao.beans.FunctionMenuBean

class HomeFunctionAdapter() :RecyclerView.Adapter<HomeFunctionAdapter.ViewHolder>(){
    /**
     * With the no-argument constructor both fields stay unset, and reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var data:List<FunctionMenuBean>
    constructor(context: Context, data:List<FunctionMenuBean>):this(){
        this.context = context
        this.data = data
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_function,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameTv.text = data[position].functionName
        val options: RequestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(context)
            .load(data[position].functionIcon)
            .apply(options)
            .into(holder.img)
        holder.rootView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Login is checked at tap time, not bind time, so a row bound before login opens
                // its screen once the user is logged in. The !! throws if the application instance
                // is null.
                if(!MyApplication.getInstance()!!.isLogin()){
                    context.startActivity(Intent(context,LoginAct::class.java))
                }else when (data[position].functionID) {
                    101 -> context.startActivity(Intent(context, InputFoodNewAct::class.java))
                    102 -> context.startActivity(Intent(context, OutputFoodNewAct::class.java))
                    103 -> context.startActivity(Intent(context, ReportFormAct::class.java))
                    // Any other functionID matches no branch, so the tap does nothing.
                    104 -> context.startActivity(Intent(context, NewsAct::class.java))
                }
            }
        })
    }

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        @BindView(R.id.item_function_img)
        lateinit var img: ImageView
        @BindView(R.id.item_function_name_tv)
        lateinit var nameTv: TextView
        @BindView(R.id.item_root_view)
        lateinit var rootView: RelativeLayout

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
