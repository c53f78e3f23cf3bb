/*
 * Binds AccountUpgrade items to rows of item_function_upgrade, each showing an upgrade kind and
 * its review state. onBindViewHolder maps the string type codes to a title and the state codes to
 * a coloured status label, then installs a click handler on the row. The handler reads the same
 * item again and uses its type and state to choose between a toast, UpgradeCommiteSuccessAct,
 * UpgradeCommiteFailAct and SuperPersonAct.
 */
package com.renrora.daliangbao.activity.functionUpgrade.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.functionUpgrade.SuperPersonAct
import com.renrora.daliangbao.activity.functionUpgrade.UpgradeCommiteFailAct
import com.renrora.daliangbao.activity.functionUpgrade.UpgradeCommiteSuccessAct
import com.renrora.daliangbao.beans.AccountUpgrade

class FunctionUpgradeAdapter : RecyclerView.Adapter<FunctionUpgradeAdapter.ViewHolder>{

    lateinit var context : Context

    lateinit var data : List<AccountUpgrade>

    /**
     * Leaves both lateinit fields unset, so context and data must be assigned before the
     * RecyclerView calls getItemCount or onCreateViewHolder; reading either one earlier throws.
     */
    constructor()

    constructor(context: Context,data: List<AccountUpgrade>){
        this.context = context
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionUpgradeAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_function_upgrade,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: FunctionUpgradeAdapter.ViewHolder, position: Int) {
        // Codes are compared as strings. Types 1 and 2 get the same title, and any other code sets
        // no title here.
        when(data[position].type){
            "1" -> {
                holder.titleTv.setText("超级个人")
            }
            "2" -> {
                holder.titleTv.setText("超级个人")
            }
            "3" -> {
                holder.titleTv.setText("个体户")
            }
            "4" -> {
                holder.titleTv.setText("企业")
            }
        }

        // States 0, 4 and 5 clear the label, while 1 to 3 colour their whole label with a span.
        when(data[position].state){
            "0" -> {holder.supperTips.setText("")}
            "1" -> {
                val builder = SpannableStringBuilder("待审核")
                // The span runs from index 0 to 3, the full length of this three-character label,
                // so the whole text takes the blue rgb(21, 124, 245).
                builder.setSpan(ForegroundColorSpan(Color.rgb(21, 124, 245)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.supperTips.setText(builder)
            }
            "2" -> {
                val builder = SpannableStringBuilder("审核成功")
                // This label has four characters, so the end index is 4; the same holds for the
                // red label below.
                builder.setSpan(ForegroundColorSpan(Color.GREEN), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.supperTips.setText(builder)
            }
            "3" -> {
                val builder = SpannableStringBuilder("审核失败")
                builder.setSpan(ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.supperTips.setText(builder)
            }
            "4" -> {holder.supperTips.setText("")}
            "5" -> {holder.supperTips.setText("")}
        }

        // setOnClickListener replaces whatever listener the recycled row had for its previous
        // item.
        holder.superLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the super-person types open a screen; other types stop here
                when (data[position].type) {
                    "1" -> {}
                    "2" -> {}
                    "3" -> {Toast.makeText(context,"敬请期待",Toast.LENGTH_SHORT).show()
                        return}
                    "4" -> {Toast.makeText(context,"敬请期待",Toast.LENGTH_SHORT).show()
                        return}
                    else -> return
                }
                // Only types 1 and 2 get here. State 1 opens UpgradeCommiteSuccessAct and state 3
                // opens UpgradeCommiteFailAct, each given just the orgID. Any other state,
                // including 2, passes the whole item to SuperPersonAct under the key
                // seuperPersonal.
                when(data[position].state){
                    "1" -> {
                        val intent = Intent(context,UpgradeCommiteSuccessAct::class.java)
                        intent.putExtra("orgID", data[position].orgID)
                        context.startActivity(intent)
                    }

                    "3" -> {
                        val intent = Intent(context,UpgradeCommiteFailAct::class.java)
                        intent.putExtra("orgID", data[position].orgID)
                        context.startActivity(intent)
                    }

                    else -> {
                        val intent = Intent(context,SuperPersonAct::class.java)
                        intent.putExtra("seuperPersonal", data[position] as Parcelable)
                        context.startActivity(intent)
                    }
                }
            }

        })

    }

    /**
     * ButterKnife.bind in init fills the three lateinit views through
     * FunctionUpgradeAdapter$ViewHolder_ViewBinding, so they are ready as soon as the holder is
     * constructed.
     */
    inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        @BindView(R.id.supper_person_layout)
        lateinit var superLayout : RelativeLayout
        @BindView(R.id.supper_person_tv1)
        lateinit var titleTv : TextView
        @BindView(R.id.supper_person_tv2)
        lateinit var supperTips : TextView
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
