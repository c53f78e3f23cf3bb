package com.renrora.daliangbao.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner

/**
 * Spinner that reports a selection even when the picked position is already the selected one.
 * Callers hide the first, automatic selection and show it again on a real pick, so picking that
 * same first item must still reach onItemSelected.
 */
class MySpinner : Spinner {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle)

    override fun setSelection(position: Int) {
        val sameSelected = position == selectedItemPosition
        super.setSelection(position)
        if (sameSelected) notifySameSelected(position)
    }

    override fun setSelection(position: Int, animate: Boolean) {
        val sameSelected = position == selectedItemPosition
        super.setSelection(position, animate)
        if (sameSelected) notifySameSelected(position)
    }

    // A changed position is reported by AdapterView itself; an unchanged one is reported here.
    private fun notifySameSelected(position: Int) {
        onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
    }
}
