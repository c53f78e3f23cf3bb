/*
 * Fills the views of a SelectWareHouseAdapter.ViewHolder from its row by id, and lets unbind drop
 * the holder reference once; a second call throws.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.renrora.daliangbao.R

class `SelectWareHouseAdapter$ViewHolder_ViewBinding` @UiThread constructor(private var target: SelectWareHouseAdapter.ViewHolder?, view: View) : Unbinder {

    /**
     * A missing id or a wrong view type makes the lookup throw, naming the quoted field.
     */
    init {
        target!!.wareHouseNameTv = Utils.findRequiredViewAsType(view, R.id.ware_house_name_tv, "field \'wareHouseNameTv\'", TextView::class.java)
        target!!.foodStytleTv = Utils.findRequiredViewAsType(view, R.id.food_stytle_tv, "field \'foodStytleTv\'", TextView::class.java)
        target!!.checkBox = Utils.findRequiredViewAsType(view, R.id.check_box, "field \'checkBox\'", CheckBox::class.java)
    }

    override fun unbind() {
        target ?: throw IllegalStateException("Bindings already cleared.")
        target = null
    }
}
