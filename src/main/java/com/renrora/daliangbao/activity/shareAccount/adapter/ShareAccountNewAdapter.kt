/*
 * Shows a list of OrgSingleMember entries in a RecyclerView, one row each with account, name and
 * userDecpass text. Build it through the secondary constructor: it sets the context, list and
 * inflater that onCreateViewHolder, getItemCount and onBindViewHolder read, and the no-argument
 * primary constructor leaves those lateinit fields unset. A tap on a row's root view reports that
 * row's position to an optional listener.
 */
package com.renrora.daliangbao.activity.shareAccount.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.OrgSingleMember

class ShareAccountNewAdapter(): RecyclerView.Adapter<ShareAccountNewAdapter.ViewHolder>() {

    private lateinit var mContext: Context
    /**
     * Stored as the reference passed in, so getItemCount and binding read whatever the list holds
     * at call time.
     */
    private lateinit var listData: List<OrgSingleMember>
    private lateinit var mLayoutInflater: LayoutInflater
    /**
     * Stays null until setOnItemClickedListener is called, and row taps are ignored while it is
     * null.
     */
    private var listener: OnItemClickedListener? = null

    constructor(context: Context, listData: List<OrgSingleMember>): this() {
        mContext = context
        this.listData = listData
        mLayoutInflater = LayoutInflater.from(context)
    }

    fun setOnItemClickedListener(listener: OnItemClickedListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is given so the item layout's params resolve, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        val view = mLayoutInflater.inflate(R.layout.item_share_account_new, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.accountTv.text = listData[position].userAccount
        holder.nameTv.text = listData[position].userName
        holder.passwordTv.text = listData[position].userDecpass

        // The position is captured when the row is bound, and that is the index the listener
        // receives.
        holder.rootView.setOnClickListener {
            if(this.listener == null)
                return@setOnClickListener
            this.listener?.let {
                it.onItemClicked(position)
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout
        @BindView(R.id.account_tv)
        lateinit var accountTv: TextView
        @BindView(R.id.name_tv)
        lateinit var nameTv: TextView
        @BindView(R.id.password_tv)
        lateinit var passwordTv: TextView

        /**
         * Binding in init makes the four view fields usable as soon as the holder is built.
         */
        init {
            ButterKnife.bind(this,itemView)
        }
    }

    public interface OnItemClickedListener {
        public fun onItemClicked(position: Int)
    }

}
