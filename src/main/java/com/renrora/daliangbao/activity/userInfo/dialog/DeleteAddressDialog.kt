/*
 * Confirmation dialog for deleting an address. The caller registers an OnDeleteClicked listener,
 * and the dialog inflates its layout and binds its views with ButterKnife when it is first shown.
 * The click handler either just closes the dialog or notifies the listener and then closes it.
 */
package com.renrora.daliangbao.activity.userInfo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.renrora.daliangbao.R

class DeleteAddressDialog(context: Context) : Dialog(context) {

    /**
     * This stays null until setOnDeleteListener is called. While it is null, tapping the confirm
     * view does nothing and the dialog stays open.
     */
    private var onDeleteListener: OnDeleteClicked? = null

    @BindView(R.id.cancel_tv)
    lateinit var cancleTv: TextView

    @BindView(R.id.commit_tv)
    lateinit var deleteTv: TextView

    fun setOnDeleteListener(onDeleteListener: OnDeleteClicked) {
        this.onDeleteListener = onDeleteListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_delete_address)
        setCancelable(true)

        // Binding must come after setContentView, because it looks up cancel_tv and commit_tv in
        // the inflated layout.
        ButterKnife.bind(this)
    }

    interface OnDeleteClicked {
        fun onDelete()
    }

    @OnClick(R.id.cancel_tv, R.id.commit_tv)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.cancel_tv -> {
                dismiss()
            }

            R.id.commit_tv -> {
                onDeleteListener?.let {
                    onDeleteListener!!.onDelete()
                    dismiss()
                }
            }
            else -> {
            }
        }
    }
}
