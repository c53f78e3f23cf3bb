/*
 * Edits or deletes an existing OrgSingleMember, with the same validation and listener pattern as
 * the add dialog. The only public constructor takes the member, and onCreate fills the account,
 * password and name fields from its userAccount, userDecpass and userName. Save sends the edited
 * text plus the member's userID, which cannot be changed here. Delete sends that userID without
 * checking any field. Neither action dismisses the dialog; only the close image does. Views are
 * bound in onCreate, so the fields cannot be touched before the dialog is created.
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

class EditAccountDialog private constructor(context: Context, @StyleRes themeResId: Int)
    : Dialog(context,themeResId) {

    @BindView(R.id.close_img)
    lateinit var closeImg: ImageView
    @BindView(R.id.delete_tv)
    lateinit var deleteTv: TextView
    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView

    @BindView(R.id.account_edt)
    lateinit var accountEdt: EditText
    @BindView(R.id.password_edt)
    lateinit var passwordEdt: EditText
    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText


    /**
     * Set only by the public constructor; it is nullable, so every read uses a safe call.
     */
    private var orgSingleMember: OrgSingleMember? = null
    private var listener: OnSaveClickedListener? = null

    fun setOnSaveClickedListener(listener: OnSaveClickedListener) {
        this.listener = listener
    }

    /**
     * Both callbacks take the member's userID, so the receiver knows which entry to change or
     * remove.
     */
    interface OnSaveClickedListener {
        fun onSaveClicked(account: String, password:String, name: String, userID: String)
        fun onDeleteClicked(userID: String)
    }

    constructor(context: Context, orgSingleMember: OrgSingleMember): this(context,R.style.CustomDialog) {
        this.orgSingleMember = orgSingleMember
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_edit_account_item)

        setCancelable(false)
        ButterKnife.bind(this)

        // A null member or null property is passed to setText as null, which leaves that box
        // empty.
        accountEdt.setText(orgSingleMember?.userAccount)
        passwordEdt.setText(orgSingleMember?.userDecpass)
        nameEdt.setText(orgSingleMember?.userName)
    }

    @OnClick(R.id.close_img, R.id.delete_tv, R.id.save_tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.close_img -> {
                this.dismiss()
            }
            R.id.delete_tv -> {
                if(this.listener == null)
                    return
                if(this.listener != null) {
                    // A missing member or userID is sent as an empty string rather than null.
                    this.listener!!.onDeleteClicked(orgSingleMember?.userID.orEmpty())
                }
            }
            R.id.save_tv -> {
                if(this.listener == null)
                    return
                // Checks run account, then password, then name; with account and password both
                // blank, only the account toast appears.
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
                    // The userID comes from the member given at construction, not from any field
                    // the user can edit.
                    this.listener!!.onSaveClicked(accountEdt.text.toString(),passwordEdt.text.toString(),nameEdt.text.toString(), orgSingleMember?.userID.orEmpty())
                }
            }
        }
    }

}
