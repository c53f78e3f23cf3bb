/*
 * Binds the depot-name text view and the nested RecyclerView of an InventoryStatusAdapter2 row
 * holder by looking them up by id in the row view, and drops the holder reference on unbind.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.view.View
import android.widget.TextView

import androidx.annotation.UiThread
import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.renrora.daliangbao.R

// ButterKnife finds this binding by the name "<target class>_ViewBinding"
class `InventoryStatusAdapter2$ViewHolder_ViewBinding` : Unbinder {
  private var target: InventoryStatusAdapter2.ViewHolder?=null

  @UiThread
  constructor(target: InventoryStatusAdapter2.ViewHolder, source: View) {
    this.target = target

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not a
    // TextView; the quoted field name is used in that error message.
    target.depotNameTv = Utils.findRequiredViewAsType(source, R.id.depot_name_tv, "field 'depotNameTv'", TextView::class.java)
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView::class.java)
  }

  override fun unbind() {
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

  }
}
