/*
 * Fills the views of a SelectCustomerNewAdapter.ViewHolder from its inflated row. The constructor
 * looks up each widget by id and stores it in the holder's matching field, and unbind later drops
 * the holder reference.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.renrora.daliangbao.R

class `SelectCustomerNewAdapter$ViewHolder_ViewBinding` @UiThread constructor(private var target: SelectCustomerNewAdapter.ViewHolder?, view: View) : Unbinder {

    /**
     * Each lookup throws if the id is missing or the view is of another type, and the quoted field
     * name goes into that error message.
     */
    init {
        target!!.userNameTv = Utils.findRequiredViewAsType(view, R.id.user_name_tv, "field \'userNameTv\'", TextView::class.java)
        target!!.phoneNumTv = Utils.findRequiredViewAsType(view, R.id.phone_num_tv, "field \'phoneNumTv\'", TextView::class.java)
        target!!.addressTv = Utils.findRequiredViewAsType(view, R.id.address_tv, "field \'addressTv\'", TextView::class.java)
        target!!.checkBox = Utils.findRequiredViewAsType(view, R.id.check_box, "field \'checkBox\'", CheckBox::class.java)
    }

    override fun unbind() {
        // A second unbind call ends here, because target was already set to null by the first.
        target ?: throw IllegalStateException("Bindings already cleared.")
        target = null
    }
}
