/*
 * Binds the text and time views and the divider view of a PaymentRecordDialogAdapter row holder
 * from the row view, and nulls the holder reference on unbind.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.view.View
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.renrora.daliangbao.R

// ButterKnife finds this binding by the name "<target class>_ViewBinding"
class `PaymentRecordDialogAdapter$ViewHolder_ViewBinding` : Unbinder {
  private var target: PaymentRecordDialogAdapter.ViewHolder?=null

  @UiThread
  constructor(target: PaymentRecordDialogAdapter.ViewHolder, source: View) {
    this.target = target

    target.dataTv = Utils.findRequiredViewAsType(source, R.id.data_tv, "field 'dataTv'", TextView::class.java)
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView::class.java)
    // findRequiredView is used without a type argument because spliteView is declared as a plain
    // View, so no cast check is made.
    target.spliteView = Utils.findRequiredView(source, R.id.splite_view, "field 'spliteView'")
  }

  override fun unbind() {
    // Throws if called again after the holder reference has already been cleared.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

  }
}
