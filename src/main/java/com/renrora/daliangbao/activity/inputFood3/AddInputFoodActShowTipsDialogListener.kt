/*
 * Stateless click handler that only dismisses the dialog and skips a null one.
 */
package com.renrora.daliangbao.activity.inputFood3

import android.content.DialogInterface

object AddInputFoodActShowTipsDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        dialogInterface?.dismiss()
    }
}
