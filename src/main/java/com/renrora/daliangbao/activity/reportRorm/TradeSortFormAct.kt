/*
 * Shows a trade ranking list that can be narrowed by three filters: paid state from the spinner, a
 * customer, and a grain type. Each filter callback stores its value in a field and then calls
 * presenter.getWeightRanking with all three current values. The presenter answers through
 * getWeightRankingSuccess or getWeightRankingFail. The success path refills dataList in place, and
 * the adapter reads that same list. Customers are chosen in SelectCustomerNewAct under request
 * code 1001, and grain types are chosen in SelectFoodDialog.
 */
package com.renrora.daliangbao.activity.reportRorm

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.SelectCustomerNewAct
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectFoodDialog
import com.renrora.daliangbao.activity.reportRorm.adapter.TradeSortAdapter
import com.renrora.daliangbao.activity.reportRorm.present.TradeSortFormPresent
import com.renrora.daliangbao.activity.reportRorm.view.TradeSortFormView
import com.renrora.daliangbao.beans.AddressBookBean
import com.renrora.daliangbao.beans.FoodTypeBean
import com.renrora.daliangbao.beans.TradeSortFormBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 交易排行
 */
class TradeSortFormAct : BaseActivity<TradeSortFormView, TradeSortFormPresent>(), TradeSortFormView {

    @BindView(R.id.food_type_tv)
    lateinit var foodTypeTv: TextView
    @BindView(R.id.food_type_layout)
    lateinit var foodTypeLayout: LinearLayout
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.spinner)
    lateinit var spinner: Spinner
    @BindView(R.id.name_tv)
    lateinit var nameTv: TextView
    @BindView(R.id.name_layout)
    lateinit var nameLayout: LinearLayout
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout
    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    /**
     * The adapter is built with this same list instance, so it must be cleared and refilled rather
     * than reassigned, or the adapter would keep showing the old list.
     */
    private val dataList = mutableListOf<TradeSortFormBean>()
    private var adapter: TradeSortAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_trade_sort_form
    }

    override fun createView(): TradeSortFormView {
        return this
    }

    override fun createPresenter(): TradeSortFormPresent {
        return TradeSortFormPresent()
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // Creating the adapter only once keeps it bound to dataList even if init runs again.
        if(adapter == null) {
            adapter = TradeSortAdapter(this, dataList)
        }
        recyclerView.adapter = adapter
        // Both pull-to-refresh and load-more are off, so new data arrives only through the filter
        // callbacks below.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        initSpinner()
    }

    /**
     * Holds "1" for spinner position 0 and "2" for position 1; it is also passed as the "type"
     * extra to the customer picker. A grainType of 0 and an empty customerID are the starting
     * values and are sent as "0" and "".
     */
    private var paiedState = "1"
    private var grainType: Int = 0
    private var customerID = ""
    private var pageSize = 10
    private var currentPage = 1
    private var isRefresh=false

    private fun initSpinner(){
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The customer is cleared because the picker lists customers according to
                // paiedState, so a customer picked under the other state would not match.
                // Positions other than 0 and 1 leave paiedState unchanged but still reload.
                nameTv.text = ""
                customerID = ""
                when (position) {
                    0 -> {
                        paiedState = "1"
                        adapter?.setOrderType("1")
                    }
                    1 -> {
                        paiedState = "2"
                        adapter?.setOrderType("2")
                    }
                }
                presenter.getWeightRanking(paiedState, customerID, grainType.toString())
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    private val foodTypeList: MutableList<FoodTypeBean> = mutableListOf(FoodTypeBean("水稻", 1), FoodTypeBean("小麦", 2),
        FoodTypeBean("大豆", 3), FoodTypeBean("玉米", 4), FoodTypeBean("其他", 5))
    private var foodTypeDialog: SelectFoodDialog? = null

    private fun showFoodTypeDialog() {
        // Grain codes 1 to 5 map to list positions 0 to 4, so grainType 3 preselects index 2; the
        // starting value 0 preselects the first entry.
        val index = if (grainType == 0) 0 else grainType - 1
        foodTypeDialog = SelectFoodDialog(this, foodTypeList, index)
        foodTypeDialog?.setOnSelectedListener(object : SelectFoodDialog.OnSelectedListener {
            override fun onSelected(position: Int, data: Any) {
                foodTypeTv.text = (data as FoodTypeBean).typeName
                // A null typeCode falls back to 0, the same value the screen starts with.
                grainType = data.typeCode ?: 0
                presenter.getWeightRanking(paiedState, customerID, grainType.toString())
            }
        })
        foodTypeDialog?.show()
    }

    override fun getWeightRankingSuccess(tradeSortFormBeanList: List<TradeSortFormBean>) {
        // The list is cleared first, so an empty result leaves no stale rows behind the no-data
        // layout that replaces the refresh layout.
        dataList.clear()
        if(tradeSortFormBeanList.isEmpty()){
            refreshLayout.visibility = View.GONE
            noDataLayout.visibility = View.VISIBLE
        }else {
            dataList.addAll(tradeSortFormBeanList)
            adapter?.notifyDataSetChanged()
            refreshLayout.visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE
        }
    }

    override fun getWeightRankingFail(string: String) {
        showToast(string)
    }

    @OnClick(R.id.name_layout,R.id.food_type_layout,R.id.back_img)
    fun onViewClicked(view: View) {
        // Repeated taps on the same view are dropped, so the picker or dialog is not opened twice.
        if (isFastDoubleClick(view.id)){
            return
        }
        when (view.id) {
            R.id.name_layout -> {
                // Both branches differ only in the "type" extra, which equals paiedState; any
                // other value opens nothing.
                when (paiedState) {
                    "1" -> {
                        val intent = Intent(this, SelectCustomerNewAct::class.java)
                        intent.putExtra("type", "1")
                        intent.putExtra("needShowBottomView", false)
                        startActivityForResult(intent, 1001)
                    }
                    "2" -> {
                        val intent = Intent(this, SelectCustomerNewAct::class.java)
                        intent.putExtra("type", "2")
                        intent.putExtra("needShowBottomView", false)
                        startActivityForResult(intent, 1001)
                    }
                }
            }
            R.id.food_type_layout -> {
                showFoodTypeDialog()
            }
            R.id.back_img -> {
                finishActivity()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog here keeps it from outliving the activity's window.
        foodTypeDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; a picker backed out of returns no data and keeps the
        // customer filter.
        if (requestCode == 1001 && data != null) {
            // If the "customerBean" extra is absent, the name and customerID both become empty,
            // which clears the customer filter before the reload.
            val addressBookBean = data?.getParcelableExtra<AddressBookBean>("customerBean")
            val customerName: String = addressBookBean?.customerName ?: ""
            nameTv.text = customerName
            customerID = addressBookBean?.customerID?:""
            presenter.getWeightRanking(paiedState, customerID, grainType.toString())
        }
    }

}
