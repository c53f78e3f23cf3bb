/*
 * Shows a depot weight report. init sets up a vertical list over dataList, reads the stored user
 * depot and asks the presenter for either the grain-type or the depot breakdown. The activity is
 * its own InOutputFormView. getWeightDataListSuccess refills dataList in place, writes the four
 * totals and switches between the list and the empty-state layout, while getWeightDataListFail
 * only toasts the message. Paging and pull-to-refresh stay disabled, so the data is requested once
 * per init.
 */
package com.renrora.daliangbao.activity.reportRorm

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
import com.renrora.daliangbao.activity.reportRorm.adapter.InOutputFoodAdapter
import com.renrora.daliangbao.activity.reportRorm.present.InOutputFormPresent
import com.renrora.daliangbao.activity.reportRorm.view.InOutputFormView
import com.renrora.daliangbao.beans.CashFormBean
import com.renrora.daliangbao.beans.CashFormListBean
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class InOutputFormAct : BaseActivity<InOutputFormView, InOutputFormPresent>(), InOutputFormView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    @BindView(R.id.recycler_view_layout)
    lateinit var hasDataLayout: LinearLayout

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.total_inFood_tv)
    lateinit var totalInFoodTv: TextView

    @BindView(R.id.total_outFood_tv)
    lateinit var totalOutFoodTv: TextView

    @BindView(R.id.total_zhe_sun_tv)
    lateinit var totalZheSunTv: TextView

    @BindView(R.id.total_residual_weight_tv)
    lateinit var totalResidualWeightTv: TextView


    private var adapter: InOutputFoodAdapter? = null
    private var isRefresh = false
    /**
     * This list is handed to the adapter when the adapter is built. It is cleared and refilled but
     * never reassigned, so the adapter always holds this same object.
     */
    private var dataList: MutableList<CashFormListBean> = mutableListOf()
    private var userDepot = ""
    private var pageSize = 10
    private var currentPage = 1

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        val layoutManager = LinearLayoutManager(getContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager

        // Builds the adapter only on the first init; any later call reuses it.
        if (adapter == null) {
            adapter = InOutputFoodAdapter(this, dataList)
        }
        recyclerView.adapter = adapter

        // Both gestures are switched off, so the SmartRefreshLayout only wraps the list and is
        // shown or hidden along with it.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)

        // A missing "user_depot" preference yields the empty default, which takes the else branch
        // below.
        userDepot = SharedPreferencesTools.getInstance(applicationContext).getStringValue("user_depot", "")

        // depot "1" loads the weights by grain type, every other depot by depot
        if (userDepot == "1") {
            presenter.getWeightByGraintype()
        } else {
            presenter.getWeightByDepot()
        }
        // The adapter gets the same depot value that chose the request, set just after the request
        // is issued.
        adapter?.setUserDepot(userDepot)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_in_out_put_form
    }

    override fun createView(): InOutputFormView {
        return this
    }

    override fun createPresenter(): InOutputFormPresent {
        return InOutputFormPresent()
    }

    override fun getWeightDataListSuccess(cashFormBean: CashFormBean) {
        // Because the list is cleared first, an empty report leaves the list empty, and the totals
        // text views keep whatever they showed before.
        dataList.clear()
        if (cashFormBean.report.isNotEmpty()) {
            dataList.addAll(cashFormBean.report)
            adapter?.notifyDataSetChanged()

            totalInFoodTv.text = cashFormBean.depotInweight
            totalOutFoodTv.text = cashFormBean.depotOutweight
            totalZheSunTv.text = cashFormBean.depotLossweight
            totalResidualWeightTv.text = cashFormBean.depotWeight
        }
        // Visibility follows the list itself. An empty report shows noDataLayout and hides both
        // the refresh layout and hasDataLayout; otherwise the reverse.
        if (dataList.isNullOrEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
            hasDataLayout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
            hasDataLayout.visibility = View.VISIBLE
        }
    }

    override fun getWeightDataListFail(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    @OnClick(R.id.back_img)
    fun onViewClicked(view: View) {
        // Ignores the click when isFastDoubleClick returns true for the view's id.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            else -> {

            }
        }
    }
}
