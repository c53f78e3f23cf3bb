/*
 * Asks the user to confirm a deletion and can show a custom prompt passed to the constructor. The
 * message is kept until onCreate binds the views. It is applied only if it is not blank, so an
 * empty or whitespace-only string leaves the layout's own text. Confirming calls the registered
 * OnDeleteClicked callback and then dismisses the dialog. Cancelling only dismisses it.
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

class DeleteDialog : Dialog {


    @BindView(R.id.tips_tv)
    lateinit var tipsTv: TextView

    @BindView(R.id.cancel_tv)
    lateinit var cancleTv: TextView

    @BindView(R.id.commit_tv)
    lateinit var deleteTv: TextView

    private var onDeleteListener: OnDeleteClicked? = null

    private var tipsString: String = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, tipsString: String):this(context){
        this.tipsString=tipsString
    }

    fun setOnDeleteListener(onDeleteListener: OnDeleteClicked) {
        this.onDeleteListener = onDeleteListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_delete)
        setCancelable(true)
        ButterKnife.bind(this)
        if (!tipsString.isBlank()) {
            tipsTv.text = tipsString
        }
    }


    @OnClick(R.id.cancel_tv, R.id.commit_tv)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.cancel_tv -> {
                dismiss()
            }
            R.id.commit_tv -> {
                // With no listener set, the confirm button does nothing and does not close the
                // dialog.
                if (onDeleteListener != null) {
                    onDeleteListener?.onDelete()
                    dismiss()
                }
            }
        }
    }

    /**
     * Because it is a fun interface, the callback can be set with a Kotlin lambda.
     */
    fun interface OnDeleteClicked {
        fun onDelete()
    }
}
