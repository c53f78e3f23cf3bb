/*
 * Shows a non-cancelable dialog that lets the user rename or delete one warehouse, identified by
 * depotId. The public constructor stores the current name and id, and onCreate binds the views
 * with ButterKnife and pre-fills the name field. Save reports the id with the edited text, and
 * Delete reports the id alone, both to the OnTextViewClickedListener. Neither action dismisses the
 * dialog; here only the close icon does.
 */
package com.renrora.daliangbao.activity.wareHouse.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StyleRes

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.renrora.daliangbao.R

/**
 *describe：编辑粮仓名称的弹窗
 */
class EditWareHouseNameDialog private constructor(context: Context, @StyleRes themeResId: Int) : Dialog(context, themeResId) {

    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText

    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView

    @BindView(R.id.close_img)
    lateinit var closeImg: ImageView

    @BindView(R.id.delete_tv)
    lateinit var deleteTv: TextView

    private var listener: OnTextViewClickedListener? = null

    private var wareHouseName = ""

    private var depotId = ""

    fun setOnTextViewClickedListener(listener: OnTextViewClickedListener) {
        this.listener = listener
    }

    interface OnTextViewClickedListener {
        fun onSave(depotId: String, wareHouseName: String)

        fun onDelete(depotId: String)
    }

    /**
     * Only copies the values into fields; the name reaches the EditText later, in onCreate.
     */
    constructor(context: Context, wareHouseName: String, depotId: String) : this(context, R.style.CustomDialog) {
        this.wareHouseName = wareHouseName
        this.depotId = depotId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_edit_ware_house_name)
        setCancelable(false)
        ButterKnife.bind(this)
        // Runs after bind, since nameEdt is a lateinit field that ButterKnife assigns.
        nameEdt.setText(wareHouseName)
    }

    @OnClick(R.id.close_img, R.id.save_tv, R.id.delete_tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.close_img -> {
                dismiss()
            }

            R.id.save_tv -> {
                // Sends the text exactly as typed, with no check for empty input.
                listener?.onSave(depotId, nameEdt.text.toString())
            }

            R.id.delete_tv -> {
                // There is no confirmation step, and the listener receives only the id.
                listener?.onDelete(depotId)
            }
        }
    }

}
