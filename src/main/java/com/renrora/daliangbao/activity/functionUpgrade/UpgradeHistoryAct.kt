/*
 * Shows upgrade history records as a vertical list, with the activity acting as its own view for
 * UpgradeHostoryPresent. init sets up the status bar and the list, shows a progress dialog and
 * asks the presenter for data. Results arrive through getHistoryDataSuccess or getHistoryDataFail,
 * and both close the dialog. Records are appended to listData, which is the list given to
 * UpgradeHistoryAdapter.
 */
package com.renrora.daliangbao.activity.functionUpgrade

import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.functionUpgrade.adapter.UpgradeHistoryAdapter
import com.renrora.daliangbao.activity.functionUpgrade.present.UpgradeHostoryPresent
import com.renrora.daliangbao.activity.functionUpgrade.view.UpgradeHostoryView
import com.renrora.daliangbao.beans.UpgradeHistory
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class UpgradeHistoryAct : BaseActivity<UpgradeHostoryView,UpgradeHostoryPresent>(),UpgradeHostoryView{

    @BindView(R.id.recycler_view)
    lateinit var recyclerView : RecyclerView
    private val listData = mutableListOf<UpgradeHistory>()
    private var adapter : UpgradeHistoryAdapter? = null
    @BindView(R.id.back_img)
    lateinit var backImg : ImageView

    override fun createView(): UpgradeHostoryView {
        return this
    }

    override fun createPresenter(): UpgradeHostoryPresent {
        return UpgradeHostoryPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_upgrade_history
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        // Keeps an existing adapter instead of building a second one over listData if init runs
        // again.
        if (adapter == null)
            adapter = UpgradeHistoryAdapter(this,listData)
        recyclerView.adapter = adapter
        // The dialog stays up until one of the two result callbacks dismisses it.
        showProgressDialog("请求数据中...")
        presenter.getHistoryData()
    }

    @OnClick(R.id.back_img)
    fun onViewClick(view: View) {
        // Returns early when isFastDoubleClick reports a repeat tap on the same view id.
        if (isFastDoubleClick(view.id))
            return
        when(view.id) {
            R.id.back_img -> finishActivity()
        }
    }

    override fun getHistoryDataSuccess(upgradeHistoryBeans: List<UpgradeHistory>) {
        // Appends rather than replaces, so a second successful response adds rows after the first;
        // for example, 3 records followed by 2 more gives 5 rows.
        listData.addAll(upgradeHistoryBeans)
        adapter?.notifyDataSetChanged()
        dismissProgressDialog()
    }

    override fun getHistoryDataFail(string: String) {
        dismissProgressDialog()
        // The presenter's message is shown as a short toast only after the dialog has been closed.
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
    }
}
