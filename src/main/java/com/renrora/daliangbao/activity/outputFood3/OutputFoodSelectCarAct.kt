/*
 * Lets the user pick one entry from a list of residual-weight records and hands it back to the
 * screen that opened this one. init wires the list and pull-to-refresh, then asks the presenter to
 * load. The presenter answers through getResidualWeightSuccess or getResidualWeightFail. The
 * confirm button reads the adapter's checked position, puts that record into the result Intent and
 * finishes.
 */
package com.renrora.daliangbao.activity.outputFood3

import android.content.Intent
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
import com.renrora.daliangbao.activity.outputFood3.adapter.SelectResidualWeigtCarAdapter
import com.renrora.daliangbao.activity.outputFood3.present.OutputFoodSelectCarPresent
import com.renrora.daliangbao.activity.outputFood3.view.OutputFoodSelectCarView
import com.renrora.daliangbao.beans.ResidualWeightBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 出粮/选择车辆 页面，选中的车辆数据通过 setResult 返回
 * */
class OutputFoodSelectCarAct : BaseActivity<OutputFoodSelectCarView, OutputFoodSelectCarPresent>(), OutputFoodSelectCarView {

    override fun getLayoutId(): Int {
        return R.layout.activity_output_food_select_car
    }

    // 返回
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    // 标题
    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView
    // 刷新
    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout
    // 列表
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    // 无数据
    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout
    // 选择
    @BindView(R.id.select_tv)
    lateinit var selectTv: TextView

    /**
     * This is the same list object the adapter reads, so it is refilled in place rather than
     * replaced, and the adapter's checked index is an index into it.
     */
    private val listData = ArrayList<ResidualWeightBean>()
    private var adapter: SelectResidualWeigtCarAdapter? = null

    override fun init() {

        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager
        // The adapter is created only when none exists yet; until the first successful load it
        // shows the still-empty listData.
        if (adapter == null) {
            adapter = SelectResidualWeigtCarAdapter(this, listData)
        }
        recyclerView.adapter = adapter
        // Pull-to-refresh repeats the same request. Both callbacks call finishRefresh, so the
        // spinner stops whether the load succeeds or fails.
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.getResidualWeight()
            }
        })

        titleTv.text = "选择仓库"
        // The dialog opened here is closed by whichever callback the presenter invokes.
        showProgressDialog("正在请求数据...")
        presenter.getResidualWeight()
    }

    override fun createView(): OutputFoodSelectCarView {
        return this
    }

    override fun createPresenter(): OutputFoodSelectCarPresent {
        return OutputFoodSelectCarPresent()
    }

    override fun getResidualWeightSuccess(residualWeightBean: List<ResidualWeightBean>) {
        dismissProgressDialog()
        // Clearing and refilling keeps listData as the single list handed to the adapter, so rows
        // from an earlier load never remain.
        listData.clear()
        listData.addAll(residualWeightBean)
        // A new adapter over the refilled list starts with no row checked.
        adapter = SelectResidualWeigtCarAdapter(this, listData)
        recyclerView.adapter = adapter
        // Switches between the list and the empty placeholder; for example, a response with zero
        // entries hides the RecyclerView and shows noDataLayout.
        if (listData.size > 0) {
            recyclerView.visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE
        } else {
            recyclerView.visibility = View.GONE
            noDataLayout.visibility = View.VISIBLE
        }
        refreshLayout.finishRefresh()
    }

    override fun getResidualWeightFail(string: String) {
        dismissProgressDialog()
        refreshLayout.finishRefresh()
        showToast(string)
    }

    @OnClick(R.id.back_img, R.id.select_tv)
    fun onViewClick(view: View) {
        // Returns without acting when isFastDoubleClick reports true for this view id.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.select_tv -> {
                // 选择
                if (adapter!!.checkedPosition == -1) {
                    showToast("请选择车辆")
                    return
                }
                // checkedPosition indexes listData directly, which is valid because the adapter
                // renders that same list in the same order.
                val bean = listData[adapter!!.checkedPosition]
                val intent = Intent()
                intent.putExtra("weightUserCar", bean)
                // The caller receives result code 2002 with the chosen record stored under the key
                // weightUserCar.
                setResult(2002, intent)
                finishActivity()
            }
        }
    }

}
