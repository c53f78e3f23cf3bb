/*
 * Binds the three views of one InventoryStatusAdapter row to its holder fields and clears them on
 * unbind. Each lookup throws if the id is absent or the view is of another type. unbind throws on
 * a second call, since the stored holder is nulled the first time.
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
class `InventoryStatusAdapter$ViewHolder_ViewBinding` @UiThread constructor(target: InventoryStatusAdapter.ViewHolder, view: View): Unbinder {
    private var target: InventoryStatusAdapter.ViewHolder? = null
    init {
        this.target =target
        target.foodTypeTv = Utils.findRequiredViewAsType(
                view, R.id.food_type_tv, "field 'foodTypeTv'", TextView::class.java)
        target.weightTv = Utils.findRequiredViewAsType(
                view, R.id.weight_tv, "field 'weightTv'", TextView::class.java)
        target.rootView = Utils.findRequiredViewAsType(
                view, R.id.root_view, "field 'rootView'", LinearLayout::class.java)
    }
    override fun unbind() {
        // The elvis throw makes a repeated unbind fail instead of clearing a holder that was
        // already released.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.foodTypeTv = null
        target.weightTv = null
        target.rootView = null
    }
}
