/*
 * Binds the eight views of one FoodIndexNewAdapter row to that row's holder fields, and clears
 * them again. The constructor looks up each view by id inside the row view and assigns it. It also
 * keeps the holder so unbind can later null every field. unbind may run only once; after that the
 * binding holds no holder.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.renrora.daliangbao.R

// ButterKnife finds this class by the holder's class name plus "_ViewBinding"
class `FoodIndexNewAdapter$ViewHolder_ViewBinding` @UiThread constructor(target: FoodIndexNewAdapter.ViewHolder, view: View): Unbinder{
    /**
     * Becomes null once unbind has run, which is how a second unbind is detected.
     */
    private var target :FoodIndexNewAdapter.ViewHolder? = null

    init {
        this.target = target
        // findRequiredViewAsType throws if the id is missing from the row or the view is of
        // another type; the quoted field name is put into that error.
        target.indexTv = Utils.findRequiredViewAsType(view,
                R.id.index_tv, "field 'indexTv'", TextView::class.java)
        target.weight1Tv = Utils.findRequiredViewAsType(view,
                R.id.weight1_tv, "field 'weight1Tv'", TextView::class.java)
        target.weight2Tv = Utils.findRequiredViewAsType(view,
                R.id.weight2_tv, "field 'weight2Tv'", TextView::class.java)
        target.weight3Tv = Utils.findRequiredViewAsType(view,
                R.id.weight3_tv, "field 'weight3Tv'", TextView::class.java)
        target.weight4Tv = Utils.findRequiredViewAsType(view,
                R.id.weight4_tv, "field 'weight4Tv'", TextView::class.java)
        target.singleMoneyTv = Utils.findRequiredViewAsType(view,
                R.id.single_money_tv, "field 'singleMoneyTv'", TextView::class.java)
        target.totalMoneyTv = Utils.findRequiredViewAsType(view,
                R.id.total_money_tv, "field 'totalMoneyTv'", TextView::class.java)
        target.rootView = Utils.findRequiredViewAsType(view,
                R.id.root_view, "field 'rootView'", LinearLayout::class.java)
    }

    override fun unbind() {
        var target = this.target
        if (target == null){
            throw IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call fails with the exception above.
        this.target =null
        target.indexTv = null
        target.weight1Tv = null
        target.weight2Tv = null
        target.weight3Tv = null
        target.weight4Tv = null
        target.singleMoneyTv = null
        target.totalMoneyTv = null
        target.rootView = null
    }
}
