/*
 * Shows a bottom-anchored, full-width dialog with one depot's inventory figures: total in, total
 * out, cleaned weight and remainder. A caller creates it, shows it, and then calls setData. The
 * views are lateinit fields that ButterKnife fills in onCreate, which runs when the dialog is
 * first created or shown. Calling setData before that would hit uninitialized properties.
 */
package com.renrora.daliangbao.activity.inputFood3.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.renrora.daliangbao.R

class InventoryStatusDialog(context: Context) : Dialog(context, R.style.custom_dialog2) {

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.depot_num_name_layout)
    lateinit var depotNumNameLayout: LinearLayout

    @BindView(R.id.depot_num_name_tv)
    lateinit var depotNumNameTv: TextView

    @BindView(R.id.input_total_weight_tv)
    lateinit var inputFoodTv: TextView

    @BindView(R.id.outnput_total_weight_tv)
    lateinit var outputFoodTv: TextView

    @BindView(R.id.clean_total_weight_tv)
    lateinit var cleanWeightTv: TextView

    @BindView(R.id.remainder_weight_tv)
    lateinit var remainderWeightTv: TextView

    @BindView(R.id.cancel_tv)
    lateinit var cancelTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because the platform rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_inventory_status)
        setCancelable(true)

        // Binding runs after setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this)

        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.DialogAnimation)
        val params: WindowManager.LayoutParams = window!!.attributes
        val display: Display = window!!.windowManager.defaultDisplay
        // The dialog's width is set to the full display width, so together with BOTTOM gravity it
        // spans the screen edge to edge.
        params.width = display.width
        window!!.attributes = params
    }

    @SuppressLint("SetTextI18n")
    fun setData(
        depotNumName: String?,
        title: String,
        inputFoodWeight: String,
        outputFoodWeight: String,
        cleanWeight: String,
        remainderWeight: String
    ) {
        // Null, empty and whitespace-only names all hide the whole depot row rather than showing a
        // blank label.
        if (depotNumName.isNullOrBlank()) {
            depotNumNameLayout.visibility = View.GONE
        } else {
            depotNumNameLayout.visibility = View.VISIBLE
            depotNumNameTv.text = depotNumName
        }

        // A fixed suffix is appended to the caller's title; for example, title "A" becomes "A"
        // followed by that suffix.
        titleTv.text = title + "库存信息"
        inputFoodTv.text = inputFoodWeight
        outputFoodTv.text = outputFoodWeight
        cleanWeightTv.text = cleanWeight
        remainderWeightTv.text = remainderWeight
    }

    @OnClick(R.id.cancel_tv)
    fun onViewClicked(view: View) {
        // Only the cancel view is wired here, so any other id falls through without action.
        when (view.id) {
            R.id.cancel_tv -> {
                dismiss()
            }
        }
    }
}
