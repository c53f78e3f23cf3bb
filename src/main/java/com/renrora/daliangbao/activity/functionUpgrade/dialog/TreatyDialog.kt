/*
 * Shows a dialog whose body is the constructor's string rendered as HTML, with cancel and commit
 * buttons. onCreate sets the layout and binds the views before filling the text, because contextTv
 * is lateinit and only exists after binding. Either button reports to the optional OnDialogClick
 * listener and then dismisses the dialog.
 */
package com.renrora.daliangbao.activity.functionUpgrade.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.renrora.daliangbao.R

class TreatyDialog : Dialog {

    var string: String

    constructor(context: Context, string: String) : super(context) {
        this.string = string
    }

    @BindView(R.id.cancel_tv)
    lateinit var cancelTv: TextView
    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView
    @BindView(R.id.content_tv)
    lateinit var contextTv: TextView
    @BindView(R.id.scroll_view)
    lateinit var scrollView: ScrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_treaty)
        // With setCancelable(false), the back key and outside touches do not close the dialog, so
        // it closes only through the two buttons.
        setCancelable(false)
        ButterKnife.bind(this)
        setContextText(string)
    }

    /**
     * The listener is optional; if none is set, a click still dismisses the dialog.
     */
    private var listener: OnDialogClick? = null

    fun setOnDialogClick(listener: OnDialogClick) {
        this.listener = listener
    }

    /**
     * The listener is called before dismiss, so its callback runs while the dialog is still
     * showing.
     */
    @OnClick(R.id.cancel_tv, R.id.commit_tv)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.cancel_tv -> {
                if (listener != null) {
                    listener!!.onRefuse()
                }
                dismiss()
            }

            R.id.commit_tv -> {
                if (listener != null) {
                    listener!!.onAgree()
                }
                dismiss()
            }
        }
    }

    private fun setContextText(string: String) {
        // Html.fromHtml turns the tags in the string into styled spans instead of showing them as
        // raw text.
        contextTv.setText(Html.fromHtml(string))
    }

    /**
     * onAgree is fired by commit_tv and onRefuse by cancel_tv.
     */
    interface OnDialogClick {
        fun onAgree()
        fun onRefuse()
    }

}
