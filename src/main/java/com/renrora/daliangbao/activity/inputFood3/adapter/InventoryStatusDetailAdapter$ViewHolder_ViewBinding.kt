/*
 * Binds the variety text, weight text and clickable root LinearLayout of an
 * InventoryStatusDetailAdapter row holder from the row view, and clears the holder reference on
 * unbind.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.renrora.daliangbao.R

// ButterKnife finds this binding by the name "<target class>_ViewBinding"
class `InventoryStatusDetailAdapter$ViewHolder_ViewBinding` : Unbinder {
  private var target: InventoryStatusDetailAdapter.ViewHolder?=null

  @UiThread
  constructor(target: InventoryStatusDetailAdapter.ViewHolder, source: View) {
    this.target = target

    target.foodTypeTv = Utils.findRequiredViewAsType(source, R.id.food_type_tv, "field 'foodTypeTv'", TextView::class.java)
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.total_weight_tv, "field 'weightTv'", TextView::class.java)
    // The root_view id must resolve to a LinearLayout, or the lookup throws a cast error naming
    // rootView.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout::class.java)
  }

  override fun unbind() {
    // Throws on a repeated unbind, because the first call already nulled target.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

  }
}
