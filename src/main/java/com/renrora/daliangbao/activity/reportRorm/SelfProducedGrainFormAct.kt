/*
 * Shows a vertical list of self-produced grain records loaded once through the presenter, with a
 * total weight shown above it. init sets up the status bar and the RecyclerView and then asks the
 * presenter for data. The presenter answers through getSelfProduceGrainSuccess or
 * getSelfProduceGrainFail. The success path refills the list and switches between the empty-state
 * layout and the list layout.
 */
package com.renrora.daliangbao.activity.reportRorm

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.reportRorm.adapter.SelfProducedGrainAdapter
import com.renrora.daliangbao.activity.reportRorm.present.SelfProducedGrainFormPresent
import com.renrora.daliangbao.activity.reportRorm.view.SelfProducedGrainFormView
import com.renrora.daliangbao.beans.SelfProducedGrainFormData
import com.renrora.daliangbao.beans.SelfProducedGrainFormListItemData
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SelfProducedGrainFormAct : BaseActivity<SelfProducedGrainFormView, SelfProducedGrainFormPresent>(), SelfProducedGrainFormView {
    /**
     * Handed to the adapter in init and refilled in place on each load, never reassigned.
     */
    private var dataList: MutableList<SelfProducedGrainFormListItemData> = ArrayList()
    private var adapter: SelfProducedGrainAdapter? = null

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.total_outFood_tv)   //总出粮
    lateinit var totalOutFoodTv: TextView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    @BindView(R.id.recycler_view_layout)
    lateinit var hasDataLayout: LinearLayout

    override fun init() {
        StatusBarUtil.setTransparent(this@SelfProducedGrainFormAct)
        StatusBarHelper.setStatusBarLightMode(this@SelfProducedGrainFormAct)

        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = manager
        // Keeps an existing adapter if init runs again, so the RecyclerView is not given a second
        // adapter over the same list.
        if (adapter == null) {
            adapter = SelfProducedGrainAdapter(this@SelfProducedGrainFormAct, dataList)
        }
        recyclerView.adapter = adapter

        // With pull-to-refresh and load-more both off, the only request is the single call at the
        // end of init.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)

        presenter.getSelfProduceGrain()
    }

    override fun getLayoutId(): Int = R.layout.activity_self_produced_grain_form

    override fun createView(): SelfProducedGrainFormView = this

    override fun createPresenter(): SelfProducedGrainFormPresent = SelfProducedGrainFormPresent()

    override fun getSelfProduceGrainSuccess(selfProducedGrainFormData: SelfProducedGrainFormData) {
        // Old rows are cleared first, so a repeated success replaces the rows instead of adding to
        // them.
        dataList.clear()
        if (selfProducedGrainFormData.list.isNotEmpty()) {
            dataList.addAll(selfProducedGrainFormData.list)
            adapter?.notifyDataSetChanged()
            // The total is written only when the response has rows; otherwise the earlier text
            // stays, behind the hidden list layout.
            totalOutFoodTv.text = selfProducedGrainFormData.orderWeight
        }
        // Exactly one of the two layouts is visible: the empty layout for zero rows, the list
        // layout for one or more.
        if (dataList.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            hasDataLayout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            hasDataLayout.visibility = View.VISIBLE
        }
    }

    /**
     * A failure only shows the message and leaves both layouts as they were.
     */
    override fun getSelfProduceGrainFail(string: String) {
        showToast(string)
    }

    @OnClick(R.id.back_img)
    fun onViewClicked(view: View) {
        // The tap is dropped when isFastDoubleClick(view.id) returns true.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
        }
    }
}
