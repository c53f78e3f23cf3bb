/*
 * Confirmation dialog for logging out, with a cancel label and a confirm label. The layout is set
 * and the views are bound in onCreate. Only the confirm label reaches the listener; cancel or a
 * Back press just closes the dialog.
 */
package com.renrora.daliangbao.activity.settings.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.renrora.daliangbao.R

/**
 * Asks before logging out; confirming closes the dialog and calls the listener.
 */
class LoginOutDialog(context: Context) : Dialog(context) {

    private var onLoginOutClickListener: OnLoginOutClickListener? = null

    @BindView(R.id.cancel_tv)
    lateinit var cancelTv: TextView

    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView

    fun setOnLoginOutClickListener(onLoginOutClickListener: OnLoginOutClickListener) {
        this.onLoginOutClickListener = onLoginOutClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login_out)
        setCancelable(true)
        // Runs after setContentView, since binding looks the views up in the content just set.
        ButterKnife.bind(this)
    }

    interface OnLoginOutClickListener {
        fun loginOut()
    }

    @OnClick(R.id.cancel_tv, R.id.commit_tv)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.cancel_tv -> dismiss()
            R.id.commit_tv -> {
                // Closes before calling loginOut, so the listener acts with the dialog already
                // gone; with no listener set, confirm only closes it.
                dismiss()
                onLoginOutClickListener?.loginOut()
            }
        }
    }
}
