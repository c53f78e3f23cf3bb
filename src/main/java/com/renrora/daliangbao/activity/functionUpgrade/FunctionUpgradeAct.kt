/*
 * Shows the account's upgrade details as a highlighted tip naming the current user type, above a
 * list of upgrade records. init sets up the RecyclerView over dataList and opens a progress
 * dialog. onResume asks FunctionUpgradePresent for the detail on every resume, and the presenter
 * answers through the success or failure callback, each of which dismisses the dialog. The back
 * and history icons share one click handler.
 */
package com.renrora.daliangbao.activity.functionUpgrade

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.functionUpgrade.adapter.FunctionUpgradeAdapter
import com.renrora.daliangbao.activity.functionUpgrade.present.FunctionUpgradePresent
import com.renrora.daliangbao.activity.functionUpgrade.view.FunctionUpgradeView
import com.renrora.daliangbao.beans.AccountUpgrade
import com.renrora.daliangbao.beans.AccountUpgradeBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class FunctionUpgradeAct : BaseActivity<FunctionUpgradeView, FunctionUpgradePresent>(),
    FunctionUpgradeView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.history_img)
    lateinit var historyImg: ImageView

    @BindView(R.id.tips_tv)
    lateinit var tipsTv: TextView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    /**
     * Shared with the adapter and refilled in place on each successful load.
     */
    private val dataList = mutableListOf<AccountUpgrade>()
    private var adapter: FunctionUpgradeAdapter? = null

    private var userTypeString: String = ""

    override fun createView(): FunctionUpgradeView {
        return this
    }

    override fun createPresenter(): FunctionUpgradePresent {
        return FunctionUpgradePresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_function_upgrade
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        val layoutManager = LinearLayoutManager(getContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // Created only once and given dataList itself, so later refills only need
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = FunctionUpgradeAdapter(this, dataList)
        }
        recyclerView.adapter = adapter
        // Both load callbacks dismiss this dialog.
        showProgressDialog("正在加载数据...")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from UpgradeHistoryAct, so the detail is
        // requested again each time.
        presenter.getAccountUpgradeDetail()
    }

    @OnClick(R.id.back_img, R.id.history_img)
    fun onViewClick(view: View) {
        // Ignores the click when isFastDoubleClick reports true for this view id.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.history_img -> {
                startActivity(Intent(this, UpgradeHistoryAct::class.java))
            }
        }
    }

    override fun getAccountUpgradeDetailSuccess(accountUpgradeBean: AccountUpgradeBean) {
        userTypeString = accountUpgradeBean.message
        // A blank message hides the tip and shows the no-data layout, but the records below are
        // still loaded into the list.
        if (!userTypeString.isBlank()) {
            resetTipsText(userTypeString)
            tipsTv.visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE
        } else {
            tipsTv.visibility = View.GONE
            noDataLayout.visibility = View.VISIBLE
        }
        // Replaces the list rather than appending to it, so repeated loads do not duplicate rows.
        dataList.clear()
        dataList.addAll(accountUpgradeBean.accountBean)
        adapter?.notifyDataSetChanged()
        dismissProgressDialog()
    }

    private fun resetTipsText(userTypeString: String) {
        val fullString = getString(R.string.function_upgrade_tips)

        val usergroup = String.format(fullString, userTypeString)

        val spannableString = SpannableStringBuilder(usergroup)
        // Colors the characters from index 4 over the length of the user type, which matches the
        // inserted name only when the placeholder in function_upgrade_tips sits at index 4. For
        // "VIP" the span covers indices 4 to 7. If the formatted text is shorter than 4 plus the
        // name length, setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(
            ForegroundColorSpan(Color.BLUE),
            4,
            4 + userTypeString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tipsTv.text = spannableString
    }

    override fun getAccountUpgradeDetailFail(string: String) {
        // Shows the presenter's failure text briefly, while the list and tip keep their previous
        // state.
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
        dismissProgressDialog()
    }
}
