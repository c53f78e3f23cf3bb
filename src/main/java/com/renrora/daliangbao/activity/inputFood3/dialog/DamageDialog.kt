/*
 * Shows a bottom-anchored dialog where the user enters a weight for a depot and grain type.
 * setData fills the labels and stores the depot ID and variety. Because setData writes to views
 * that are bound only in onCreate, it must run after the dialog has been shown. On commit, the
 * stored ID and variety go to the registered listener with the typed weight, and the dialog
 * closes. The weight is passed on as raw text, without parsing.
 */
package com.renrora.daliangbao.activity.inputFood3.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.renrora.daliangbao.R

class DamageDialog(context: Context) : Dialog(context, R.style.custom_dialog2) {


    @BindView(R.id.depot_num_name_tv)
    lateinit var depotNumMameTv: TextView

    @BindView(R.id.food_type_tv)
    lateinit var foodTypeTv: TextView

    @BindView(R.id.weight_edt)
    lateinit var weightEdt: EditText

    @BindView(R.id.cancel_img)
    lateinit var cancelImg: ImageView

    @BindView(R.id.commite_tv)
    lateinit var commiteTv: TextView

    private var listener: OnButtonClickedListener? = null

    private var depotID = ""

    private var grainType = ""

    private var weight = ""


    fun setOnButtonClickedListener(listener: OnButtonClickedListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_damage)
        setCancelable(true)
        ButterKnife.bind(this)
        // Gravity.BOTTOM pins the dialog to the bottom edge of the screen, where the
        // DialogAnimation style plays.
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.DialogAnimation)
        // Stretch the dialog to the full screen width
        val windowManager = window!!.windowManager
        val display = windowManager.defaultDisplay
        val lp = window!!.attributes
        lp.width = display.width
        window!!.attributes = lp
    }

    @SuppressLint("SetTextI18n")
    fun setData(depotID:String,depotName: String, depotVariety: String) {
        // A blank name hides the depot label, so the prefix is never shown with nothing after it.
        if (depotName.isBlank()) {
            depotNumMameTv.visibility = View.GONE
        } else {
            depotNumMameTv.visibility = View.VISIBLE
            depotNumMameTv.text="仓号："+depotName
        }
        foodTypeTv.text = depotVariety
        this.depotID = depotID
        this.grainType = depotVariety
    }

    @OnClick(R.id.cancel_img, R.id.commite_tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.cancel_img -> dismiss()
            R.id.commite_tv -> {
                // If no listener is set or the weight is blank, the click does nothing and the
                // dialog stays open with its input.
                if (listener == null) {
                    return
                }
                if (weightEdt.text.toString().isBlank()) {
                    return
                }

                listener?.onCommitedClicked(depotID,grainType,weightEdt.text.toString())

                dismiss()
            }
        }
    }
    /**
     * Receives the depot ID and grain type stored by setData, plus the weight text exactly as
     * typed.
     */
    interface OnButtonClickedListener{
        fun onCommitedClicked(depotID:String,grainType:String,weight:String)
    }
}
