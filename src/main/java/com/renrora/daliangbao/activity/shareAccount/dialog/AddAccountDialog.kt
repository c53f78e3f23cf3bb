/*
 * Collects an account, password and name for a new entry and hands them to a listener. The only
 * public constructor applies the CustomDialog theme. onCreate sets the layout and binds the views,
 * so the EditText fields exist only after the dialog has been created. On save the three fields
 * are checked in order. The first blank one shows a toast and stops the save. The dialog does not
 * dismiss itself after a successful save, so closing it is left to the listener or the close
 * image.
 */
package com.renrora.daliangbao.activity.shareAccount.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StyleRes

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.OrgSingleMember

class AddAccountDialog private constructor(context: Context, @StyleRes themeResId: Int)
    : Dialog(context,themeResId) {

    @BindView(R.id.close_img)
    lateinit var closeImg: ImageView
    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView

    @BindView(R.id.account_edt)
    lateinit var accountEdt: EditText
    @BindView(R.id.password_edt)
    lateinit var passwordEdt: EditText
    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText


    private var orgSingleMember: OrgSingleMember? = null
    private var listener: OnSaveClickedListener? = null

    /**
     * The primary constructor is private, so every instance gets the CustomDialog theme.
     */
    constructor(context: Context): this(context,R.style.CustomDialog)

    fun setOnSaveClickedListener(listener: OnSaveClickedListener) {
        this.listener = listener
    }

    interface OnSaveClickedListener {
        fun onSaveClicked(account: String, password:String, name: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_account_item)

        // Back presses and outside touches do not close it; only the close image calls dismiss.
        setCancelable(false)
        ButterKnife.bind(this)
    }

    /**
     * ButterKnife sends clicks from both views here, and they are told apart by id.
     */
    @OnClick(R.id.close_img, R.id.save_tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.close_img -> {
                this.dismiss()
            }
            R.id.save_tv -> {
                // Without a listener, save does nothing, not even validation.
                if(this.listener == null)
                    return
                // isBlank also rejects whitespace-only input such as "   ", but text that passes
                // is forwarded untrimmed.
                if(accountEdt.text.toString().isBlank()) {
                    Toast.makeText(context,"请填写账号",Toast.LENGTH_SHORT).show()
                    return
                }
                if(passwordEdt.text.toString().isBlank()) {
                    Toast.makeText(context,"请填写密码",Toast.LENGTH_SHORT).show()
                    return
                }
                if(nameEdt.text.toString().isBlank()) {
                    Toast.makeText(context,"请填写姓名",Toast.LENGTH_SHORT).show()
                    return
                }
                if(listener != null) {
                    // Values arrive exactly as typed, so " bob " reaches the listener with its
                    // spaces.
                    this.listener!!.onSaveClicked(accountEdt.text.toString(),passwordEdt.text.toString(),nameEdt.text.toString())
                }
            }
        }
    }

}
