/*
 * Shows the organisation members fetched for the logged-in user ID and lets the user add, edit or
 * delete sub-accounts through dialogs. init reads the user ID from shared preferences and asks the
 * presenter for members, and the presenter answers through the ShareAccountNewView callbacks
 * implemented here. Every successful create, update or delete fetches the member list again with
 * the same stored user ID, so the screen reloads after each change. listData is shared with the
 * adapter and is refilled in place before notifyDataSetChanged is called.
 */
package com.renrora.daliangbao.activity.shareAccount

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.dialog.DeleteDialog
import com.renrora.daliangbao.activity.shareAccount.adapter.ShareAccountNewAdapter
import com.renrora.daliangbao.activity.shareAccount.dialog.AddAccountDialog
import com.renrora.daliangbao.activity.shareAccount.dialog.EditAccountDialog
import com.renrora.daliangbao.activity.shareAccount.present.ShareAccountNewPresent
import com.renrora.daliangbao.activity.shareAccount.view.ShareAccountNewView
import com.renrora.daliangbao.beans.OrgSingleMember
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class ShareAccountNewAct : BaseActivity<ShareAccountNewView, ShareAccountNewPresent>(), ShareAccountNewView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.add_img)
    lateinit var addImg: ImageView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    /**
     * Stays empty until init reads it from preferences; the refresh after each successful change
     * reuses this value.
     */
    private var userID = ""

    private var adapter: ShareAccountNewAdapter? = null

    /**
     * The adapter is built around this exact list instance, so it must be changed in place and
     * never reassigned.
     */
    private val listData = mutableListOf<OrgSingleMember>()

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        val mgr = LinearLayoutManager(this)
        mgr.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = mgr


        // The adapter and its click listener are created only once, even if init runs again.
        if (adapter == null) {
            adapter = ShareAccountNewAdapter(this, listData)

            adapter?.setOnItemClickedListener(object : ShareAccountNewAdapter.OnItemClickedListener {
                override fun onItemClicked(position: Int) {
                    // position indexes listData directly, so it must line up with the adapter's
                    // current rows.
                    val dialog = EditAccountDialog(this@ShareAccountNewAct, listData[position])
                    dialog.setOnSaveClickedListener(object : EditAccountDialog.OnSaveClickedListener {
                        // The userID parameter here shadows the field and names the member being
                        // edited, not the logged-in user.
                        override fun onSaveClicked(account: String, password: String, name: String, userID: String) {
                            dialog.dismiss()
                            // Arguments are reordered: the dialog supplies account, password,
                            // name, but the presenter takes account, name, password.
                            presenter.updateSubaccounts(account, name, password, userID)
                        }

                        override fun onDeleteClicked(userID: String) {
                            dialog.dismiss()
                            showDeleteDialog(userID)
                        }
                    })
                    dialog.show()
                }
            })
        }
        recyclerView.adapter = adapter

        // If "user_id" is not stored, "1" is used.
        userID = SharedPreferencesTools.getInstance(this).getStringValue("user_id", "1")

        presenter.getOrgMembers(userID)
    }

    override fun createView() = this

    override fun createPresenter() = ShareAccountNewPresent()

    fun showDeleteDialog(userID: String) {
        val deleteDialog = DeleteDialog(this, "确定要删除该账号吗？")
        deleteDialog.setOnDeleteListener(object : DeleteDialog.OnDeleteClicked {
            override fun onDelete() {
                // The progress dialog is shown before the request starts, and the confirmation
                // dialog is then dismissed. The result arrives in deleteSubaccountsSuccess or
                // deleteSubaccountsFail.
                showProgressDialog("正在删除...")
                presenter.deleteSubaccounts(userID)
                deleteDialog.dismiss()
            }
        })
        deleteDialog.show()
    }

    override fun getLayoutId() = R.layout.activity_share_account_new

    override fun getOrgMemberSuccess(orgSingleMember: List<OrgSingleMember>) {
        // On an empty result only visibility changes, so listData keeps its earlier entries while
        // the list is hidden.
        if (orgSingleMember.isNotEmpty()) {
            recyclerView.visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE

            // Clearing and refilling keeps the list instance the adapter holds.
            listData.clear()
            listData.addAll(orgSingleMember)
            adapter?.notifyDataSetChanged()
        } else {
            recyclerView.visibility = View.GONE
            noDataLayout.visibility = View.VISIBLE
        }
    }

    override fun getOrgMemberFail(string: String) {
        showToast(string)
    }

    override fun createSubaccountsSuccess() {
        showToast("添加成功！")
        presenter.getOrgMembers(userID)
    }

    override fun createSubaccountsFail(string: String) {
        showToast(string)
    }

    override fun updateSubaccountsSuccess() {
        showToast("修改成功！")
        presenter.getOrgMembers(userID)
    }

    override fun updateSubaccountsFail(string: String) {
        showToast(string)
    }

    override fun deleteSubaccountsSuccess() {
        showToast("删除成功！")
        presenter.getOrgMembers(userID)
    }

    override fun deleteSubaccountsFail(string: String) {
        showToast(string)
    }

    @OnClick(R.id.back_img, R.id.add_img)
    fun onViewClicked(view: View) {
        // Returns early when isFastDoubleClick flags this view id, so a quick second tap opens no
        // second dialog.
        if (isFastDoubleClick(view.id)) return
        when (view.id) {
            R.id.back_img -> finishActivity()

            R.id.add_img -> {
                val addDialog = AddAccountDialog(this)
                addDialog.setOnSaveClickedListener(object : AddAccountDialog.OnSaveClickedListener {
                    override fun onSaveClicked(account: String, password: String, name: String) {
                        addDialog.dismiss()
                        // As in the edit path, password and name swap places between the dialog
                        // callback and the presenter call.
                        presenter.createSubaccounts(account, name, password)
                    }
                })
                addDialog.show()
            }
        }
    }
}
