/*
 * Shows a list of depots loaded by SelectWareHousePresent and sends the one the user picks back to
 * the calling screen. init sets up the RecyclerView and adapter over allDepotDataBeanList, shows a
 * progress dialog and asks the presenter for all depots. The presenter answers through
 * getAllDepotSuccess or getAllDepotFail, which this activity implements as its own view. Tapping
 * select_tv reads the adapter's checked position, puts the matching bean into an Intent and
 * finishes with result code 2002.
 */
package com.renrora.daliangbao.activity.inputFood3

import android.app.Activity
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
import com.renrora.daliangbao.activity.inputFood3.adapter.SelectWareHouseAdapter
import com.renrora.daliangbao.activity.inputFood3.present.SelectWareHousePresent
import com.renrora.daliangbao.activity.inputFood3.view.SelectWareHouseView
import com.renrora.daliangbao.beans.AllDepotDataBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class SelectWareHouseAct : BaseActivity<SelectWareHouseView, SelectWareHousePresent>(), SelectWareHouseView {
    @BindView(R.id.recycler_view)
    lateinit  var recyclerView: RecyclerView
    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout
    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.select_tv)
    lateinit var selectTv: TextView

    private var pageSize = 10
    /**
     * Page counter starts at 1. A pull-to-refresh resets it to 1 and each load-more adds one.
     */
    private var currentPage = 1

    /**
     * The same list object is handed to the adapter in init, so later updates change its contents
     * rather than replacing it.
     */
    private val allDepotDataBeanList = mutableListOf<AllDepotDataBean>()
    private var adapter: SelectWareHouseAdapter? = null

    override fun init() {
        StatusBarUtil.setTransparent(this as Activity)
        StatusBarHelper.setStatusBarLightMode(this as Activity)
        val mLinearLayoutManager = LinearLayoutManager(context)
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView.setLayoutManager(mLinearLayoutManager)
        // The adapter is built only once, so calling init again keeps the existing adapter and its
        // checked position.
        if (adapter == null) {
            adapter = SelectWareHouseAdapter( this, allDepotDataBeanList)
        }
        recyclerView.setAdapter(adapter)
        //刷新
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                isRefresh = true
            }
        })
        //加载更多
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                currentPage++
                isRefresh = false
            }
        })
        showProgressDialog("正在获取车辆信息...")
        presenter.getAllDepot()
    }

    /**
     * True after a pull-to-refresh and false after a load-more; it is set only by the two
     * listeners in init.
     */
    private var isRefresh = false
    override fun createView(): SelectWareHouseView {
        return this
    }

    override fun createPresenter(): SelectWareHousePresent {
        return SelectWareHousePresent()
    }

    override fun getAllDepotSuccess(allDepotDataBeanList: List<AllDepotDataBean>) {
        // Replaces the contents in place, so the adapter's list and this one stay the same object
        // before notifyDataSetChanged.
        this.allDepotDataBeanList.clear()
        this.allDepotDataBeanList.addAll(allDepotDataBeanList)
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
        }
        // An empty result hides the list and shows no_data_layout instead.
        if (this.allDepotDataBeanList.size > 0) {
            recyclerView.visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE
        } else {
            recyclerView.visibility = View.GONE
            noDataLayout.visibility = View.VISIBLE

        }
    }

    override fun getAllDepotFail(string: String) {
        showToast(string)
    }

    @OnClick(R.id.back_img, R.id.select_tv)
    fun onViewClicked(view: View) {
        // Ignores a repeat tap on the same view that isFastDoubleClick reports as too quick.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.select_tv -> {
                // A checked position of -1 means no depot is chosen yet, so the screen stays open.
                if (adapter?.checkedPosition == -1) {
                    showToast("请选择仓库")
                    return
                }
                val bean = allDepotDataBeanList.get(adapter?.checkedPosition!!)
                val intent = Intent()
                // The caller reads the chosen bean from the "allDepotData" extra after receiving
                // result code 2002.
                intent.putExtra("allDepotData", bean)
                setResult(2002, intent)
                finishActivity()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.select_ware_house
    }
}
