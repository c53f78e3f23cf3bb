/*
 * Fills the view fields of an InputFoodAdapter.ViewHolder from one inflated row view, and later
 * clears them. The constructor looks up each id under the given source view and assigns the typed
 * view to the matching holder field, so the holder can be used as soon as construction returns.
 * The holder is kept in this class's own target field, which unbind treats as a flag: a second
 * unbind throws instead of running again. The holder's init block reaches this class through
 * ButterKnife.bind.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.renrora.daliangbao.R

// ButterKnife looks this class up by the name "<holder class>_ViewBinding"
class `InputFoodAdapter$ViewHolder_ViewBinding` @UiThread constructor(target: InputFoodAdapter.ViewHolder, source: View) :
    Unbinder {
    /**
     * Non-null from construction until the first unbind, then null, which is how a repeated unbind
     * is detected.
     */
    private var target: InputFoodAdapter.ViewHolder? = null

    init {
        this.target = target
        // Each lookup throws IllegalStateException if the id is absent under source or the view is
        // not of the requested class, and the quoted field name appears in that message. A row
        // layout missing any one of these ids therefore fails the whole constructor.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.headImag, "field 'headImg'", ImageView::class.java)
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView::class.java)
        target.uncompleteTv =
            Utils.findRequiredViewAsType(source, R.id.uncompleted_tv, "field 'uncompleteTv'", TextView::class.java)
        target.completeTv =
            Utils.findRequiredViewAsType(source, R.id.completed_tv, "field 'completeTv'", TextView::class.java)
        target.foodStytleTv =
            Utils.findRequiredViewAsType(source, R.id.food_stytle_tv, "field 'foodStytleTv'", TextView::class.java)
        target.weightGrossTv =
            Utils.findRequiredViewAsType(source, R.id.weigh_gross_tv, "field 'weightGrossTv'", TextView::class.java)
        target.weightTareTv =
            Utils.findRequiredViewAsType(source, R.id.weigh_tare_tv, "field 'weightTareTv'", TextView::class.java)
        target.deductTv =
            Utils.findRequiredViewAsType(source, R.id.deduct_weight_tv, "field 'deductTv'", TextView::class.java)
        target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView::class.java)
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView::class.java)
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView::class.java)
        target.editImg = Utils.findRequiredViewAsType(source, R.id.edit_img, "field 'editImg'", ImageView::class.java)
        target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", TextView::class.java)
        target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView::class.java)
        target.deleteImg =
            Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteImg'", ImageView::class.java)
        target.detailImg =
            Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", ImageView::class.java)
        target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView::class.java)
        target.rootView =
            Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout::class.java)
        target.creatPerson =
            Utils.findRequiredViewAsType(source, R.id.prodect_person_name, "field 'creatPerson'", TextView::class.java)
    }

    override fun unbind() {
        // After this step every holder field reads null, so the adapter's ?. calls on them do
        // nothing rather than reaching the old views.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.headImg = null
        target.nameTv = null
        target.uncompleteTv = null
        target.completeTv = null
        target.foodStytleTv = null
        target.weightGrossTv = null
        target.weightTareTv = null
        target.deductTv = null
        target.weightTv = null
        target.moneyTv = null
        target.timeTv = null
        target.editImg = null
        target.editTv = null
        target.deleteTv = null
        target.deleteImg = null
        target.detailImg = null
        target.detailTv = null
        target.rootView = null
        target.creatPerson = null
    }

}
