/*
 * Shows a pull-to-refresh list of residual weight records loaded through the presenter. init sets
 * up the RecyclerView and adapter over the shared listData, attaches the refresh listener and
 * starts the first load behind a progress dialog. The presenter answers through the
 * ResidualWeightView callbacks, which refill the list in place, switch between the list and the
 * empty layout, and end the refresh. A successful clean triggers another load.
 */
package com.renrora.daliangbao.activity.inputFood3

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.adapter.ResidualWeightAdapter
import com.renrora.daliangbao.activity.inputFood3.dialog.TipsDialog
import com.renrora.daliangbao.activity.inputFood3.present.ResidualWeightPresent
import com.renrora.daliangbao.activity.inputFood3.view.ResidualWeightView
import com.renrora.daliangbao.beans.ResidualWeightBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ResidualWeightAct : BaseActivity<ResidualWeightView, ResidualWeightPresent>(), ResidualWeightView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    /**
     * The adapter is built over this same list instance, so new results must be copied into it
     * rather than assigned as a new list, or the adapter would keep showing the old one.
     */
    private val listData: MutableList<ResidualWeightBean> = mutableListOf()

    private var adapter: ResidualWeightAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_residual_weight
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager

        // The adapter, and the clear listener on it, are created only when none exists yet.
        if (adapter == null) {
            adapter = ResidualWeightAdapter(this, listData)
            adapter?.setOnClearnClickedListener(object : ResidualWeightAdapter.OnClearnClickedListener {
                override fun onClearnClicked(position: Int) {
                    //点击清空
                    showTipsDialog(position)
                }
            })
        }
        recyclerView.adapter = adapter

        // Pull-to-refresh reloads without the progress dialog; the success and fail callbacks both
        // call finishRefresh to stop the spinner.
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.getResidualWeight()
            }
        })

        // Only this first load shows the progress dialog, which both result callbacks dismiss.
        showProgressDialog("正在请求数据...")
        presenter.getResidualWeight()

    }

    override fun createPresenter(): ResidualWeightPresent {
        return ResidualWeightPresent()
    }

    override fun createView(): ResidualWeightView {
        return this
    }


    @OnClick(R.id.back_img)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.back_img -> finishActivity()
        }
    }

    private fun showTipsDialog(position: Int) {
        val tipsDialog = TipsDialog(this, "确定要清空重量?")
        tipsDialog.show()
    }

    override fun getResidualWeightSuccess(residualWeightBean: MutableList<ResidualWeightBean>) {
        dismissProgressDialog()
        // Clearing, refilling and then notifying the adapter redraws the whole list with the new
        // records.
        listData.clear()
        listData.addAll(residualWeightBean)
        adapter?.notifyDataSetChanged()

        // With 0 records the refresh layout is hidden and the no-data layout shown; with 1 or more
        // it is the other way round.
        if (listData.size > 0) {
            refreshLayout.visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE
        } else {
            refreshLayout.visibility = View.GONE
            noDataLayout.visibility = View.VISIBLE
        }
        refreshLayout.finishRefresh()

    }

    /**
     * On failure the previous list and visibility stay as they were.
     */
    override fun getResidualWeightFail(string: String) {
        dismissProgressDialog()
        refreshLayout.finishRefresh()
        showToast(string)
    }

    /**
     * Loading again after a clean makes the list show the weights as they are after clearing.
     */
    override fun cleanCarWeightSuccess() {
        //清空余量
        presenter.getResidualWeight()
    }

    /**
     * On a failed clean the list is not reloaded.
     */
    override fun cleanCarWeightFail(string: String) {
        showToast(string)
    }
}
