/*
 * Shows a confirmation dialog with a message plus cancel and confirm buttons. Confirm calls the
 * registered OnDeleteClicked callback and then closes. Views are bound by ButterKnife in onCreate,
 * so the constructor's message is applied only there.
 */
package com.renrora.daliangbao.activity.inputFood3.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.renrora.daliangbao.R

class TipsDialog: Dialog {
    private var onDeleteListener: OnDeleteClicked? = null

    /**
     * These lateinit views are set only after onCreate binds them.
     */
    @BindView(R.id.tips_tv) lateinit var tipsTv: TextView
    @BindView(R.id.cancel_tv) lateinit var cancleTv: TextView
    @BindView(R.id.commit_tv) lateinit var deleteTv: TextView

    private var tipsText: String = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, tipsText: String) : this(context) {
        this.tipsText = tipsText
    }

    fun setOnDeleteListener(onDeleteListener: OnDeleteClicked) {
        this.onDeleteListener = onDeleteListener
    }

    interface OnDeleteClicked {
        fun onDelete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tips)
        // Back and outside touches can also close the dialog, and neither calls onDelete.
        setCancelable(true)
        ButterKnife.bind(this)
        // A blank message keeps whatever text the layout already gives tips_tv.
        if(tipsText.isNotBlank())
            tipsTv.text = tipsText
    }

    @OnClick(R.id.cancel_tv, R.id.commit_tv)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.cancel_tv -> {
                dismiss()
            }
            R.id.commit_tv -> {
                // With no listener set, confirm only dismisses.
                onDeleteListener?.onDelete()
                dismiss()
            }
        }
    }
}
