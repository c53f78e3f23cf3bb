/*
 * Bottom-anchored, full-width dialog for choosing between "男" and "女" with radio buttons. The
 * radio group listener set in onCreate keeps result in step with the checked button. Confirming
 * passes result to the OnManClicked listener and closes the dialog, while cancelling only closes
 * it.
 */
package com.renrora.daliangbao.activity.userInfo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.view.Window
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.renrora.daliangbao.R

class SexDialog(context: Context) : Dialog(context, R.style.custom_dialog2) {

    /**
     * Because this starts as "男", confirming without any check change reports that value.
     */
    private var result = "男"
    private var onManClicked: OnManClicked? = null

    @BindView(R.id.man)
    lateinit var manBtn: RadioButton

    @BindView(R.id.women)
    lateinit var womenBtn: RadioButton


    @BindView(R.id.radio_group)
    lateinit var radioGroup: RadioGroup

    @BindView(R.id.cancel_tv)
    lateinit var cancelTv: TextView

    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView

    fun setOnManClicked(onManClicked: OnManClicked) {
        this.onManClicked = onManClicked
    }

    /**
     * The views are bound in onCreate, so call this only after the dialog has been shown. Any
     * value other than "女", including null, checks the man button, and the change listener then
     * updates result.
     */
    fun setDefaultData(sexString: String?) {
        if (sexString == "女") womenBtn.isChecked = true
        else manBtn.isChecked = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_sex)
        setCancelable(true)
        ButterKnife.bind(this)
        radioGroup.setOnCheckedChangeListener(object :RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.man -> {
                        result = "男"
                    }
                    R.id.women -> {
                        result = "女"
                    }
                }
            }
        })

        // This anchors the window to the bottom, applies the DialogAnimation style and widens the
        // window to the display width, so a 1080-pixel display gives a 1080-pixel dialog.
        var window = getWindow()
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.DialogAnimation)
        var wm = window!!.windowManager
        var d = wm.defaultDisplay //为获取屏幕宽、高
        var p = getWindow()!!.attributes
        p.width = (d.width)
        getWindow()!!.attributes = p
    }

    interface OnManClicked {
        fun onManClick(result: String)
    }

    @OnClick(R.id.cancel_tv, R.id.commit_tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.cancel_tv -> {
                dismiss()
            }
            R.id.commit_tv -> {
                // The dialog dismisses here even when no listener is set, unlike the delete
                // dialog.
                onManClicked?.onManClick(result)
                dismiss()
            }
        }
    }
}
