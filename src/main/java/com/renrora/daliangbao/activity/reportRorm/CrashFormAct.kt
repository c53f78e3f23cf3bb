/*
 * Shows a list of receivable or payable cash records for a date range and an optional customer,
 * with a total at the bottom. The filter state lives in paiedState, customerID and the text of the
 * two date TextViews. The spinner, the date picker and the customer picker result each change one
 * part of that state, then call presenter.getCashListData with all of it. The presenter answers
 * through getCashFormDataSuccess or getCashFormDataFail. init runs initDataView before
 * initSpinner, so the dates are filled in before any spinner selection reads them.
 */
package com.renrora.daliangbao.activity.reportRorm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.SelectCustomerNewAct
import com.renrora.daliangbao.activity.reportRorm.adapter.CrashFormAdapter
import com.renrora.daliangbao.activity.reportRorm.present.CrashFormPresent
import com.renrora.daliangbao.activity.reportRorm.view.CrashFormView
import com.renrora.daliangbao.beans.AddressBookBean
import com.renrora.daliangbao.beans.CashFormBean
import com.renrora.daliangbao.beans.CashFormListBean
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 收款表 | 付款表
 */
class CrashFormAct:BaseActivity<CrashFormView,CrashFormPresent>(),CrashFormView {

    @BindView(R.id.back_img)
    lateinit var backImg:ImageView
    @BindView(R.id.spinner )
    lateinit var spinner:Spinner
    @BindView(R.id.start_data_tv)
    lateinit var startDataTv:TextView  //开始日期
    @BindView(R.id.end_data_tv)
    lateinit var endDataTv:TextView  //结束日期
    @BindView(R.id.name_layout)
    lateinit var nameLayout: LinearLayout
    @BindView(R.id.name_tv)
    lateinit var nameTv:TextView //选择的人名
    @BindView(R.id.select_data_iv)
    lateinit var selectDataImg:ImageView  //筛选图标
    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.totle_layout)
    lateinit var totelLayout:LinearLayout //底部总数布局
    @BindView(R.id.total_money_tv)
    lateinit var totalMoney_Tv:TextView  //总额
    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout:LinearLayout //无数据布局

    /**
     * Built once and given dataList itself, so later updates only mutate that list and call
     * notifyDataSetChanged.
     */
    private var adapter: CrashFormAdapter? = null
    /**
     * Shared with the adapter by reference, so it must be cleared and refilled in place, never
     * reassigned.
     */
    private var dataList = mutableListOf<CashFormListBean>()

    /**
     * "1" means receivable and "2" means payable. The same value goes to the adapter, to every
     * presenter request and to the customer picker's "type" extra.
     */
    private var paiedState: String = "1"//代表应收款   2为应付款 接口字段为paiedType
    private var customerID: String = ""  //客户ID
    private var isRefresh: Boolean = false
    private var pageSize: Int = 10
    private var currentPage: Int = 1

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        // The adapter and list are set up first so a response arriving after the spinner's first
        // selection has a view to fill.
        initRecyclerView()
        initDataView()
        initSpinner()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_crash_form
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is handled, and a cancelled picker leaves the current selection.
        // If the picker returns no data, the name and customer ID both become empty and the list
        // reloads with no customer filter.
        if (requestCode == 1001 && resultCode != Activity.RESULT_CANCELED) {
            val customerBean = data?.getParcelableExtra<AddressBookBean>("customerBean")
            nameTv.setText(customerBean?.customerName?:"")
            customerID = customerBean?.customerID?:""

            // The dates are read back from the TextViews as yyyy-MM-dd strings, so whatever the
            // labels show is what gets queried.
            this.presenter.getCashListData(paiedState, customerID, startDataTv.text.toString(), endDataTv.text.toString())

        }
    }

    override fun createView(): CrashFormView {
        return this
    }

    override fun createPresenter(): CrashFormPresent {
        return CrashFormPresent()
    }

    @SuppressLint("SimpleDateFormat")
    private fun initDataView() {
        //开始日期和结束日期
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val dateFormat = sdf.format(Date())  //当前结束时间
        val cals: Calendar = Calendar.getInstance()
        cals.time = Date()
        cals.add(Calendar.YEAR, -1)
        val dateFormat2 = sdf.format(cals.time)    //当前起始时间

        startDataTv.text = dateFormat2
        endDataTv.text = dateFormat
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(getContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // The null check keeps an existing adapter, and with it its paiedType, if this method runs
        // again.
        if (adapter == null) {
            adapter = CrashFormAdapter(this, dataList, paiedState)
        }
        recyclerView.adapter = adapter
        // Paging is off, so each request replaces the whole list with one response.
        refreshLayout.setEnableRefresh(false)//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false)//是否启用上拉加载功能
    }


    private fun initSpinner() {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            // Switching between receivable and payable clears the chosen customer, because the
            // picker is opened with a type matching paiedState. Position 0 gives "1" and position
            // 1 gives "2". Any other position keeps the previous state but still reloads.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                nameTv.setText("")
                customerID = ""
                when (position) {
                    0 -> {
                        paiedState = "1"
                        adapter?.setPaiedType(paiedState)
                    }
                    1 -> {
                        paiedState = "2"
                        adapter?.setPaiedType(paiedState)
                    }
                }
                // A reload happens on every selection, including the one the spinner may report
                // when it first lays out.
                presenter.getCashListData(paiedState, customerID, startDataTv.text.toString(), endDataTv.text.toString())
            }
        }
    }

    /**
     * With type "1" the picked date goes to the start label, and with type "2" it goes to the end
     * label. The picker opens on today and only allows dates from 1 January 1940 up to the current
     * moment.
     */
    private fun showTimeDialog(type: String) {
        //时间选择器
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate: Calendar = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance()
        startDate.set(1940, 0, 1)


        // A null date changes nothing and sends no request. Otherwise only the matching label is
        // updated, and both labels are sent.
        var listener = OnTimeSelectListener { date, v ->//选中事件回调
            if (date != null) {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val format1 = sdf.format(date)
                when (type) {
                    "1" -> {
                        startDataTv.text = format1//选中后的时间
                    }
                    "2" -> {
                        endDataTv.text = format1
                    }
                }
                presenter.getCashListData(paiedState, customerID, startDataTv.text.toString(), endDataTv.text.toString())
            }
        }
        val timePickerView = TimePickerBuilder(this, listener)
            .setDate(selectedDate)// 如果不设置的话，默认是系统时间
            .setRangDate(startDate, endDate)//起始终止年月日设定
            .setSubmitColor(Color.rgb(21, 124, 245))//确定按钮文字颜色
            .setCancelColor(Color.rgb(21, 124, 245))//取消按钮文字颜色
            .build()
        timePickerView.show()
    }

    /**
     * The list is always emptied first. The total text changes only when the report has rows, so
     * with an empty report the old total stays in the text but the bar holding it is hidden.
     */
    override fun getCashFormDataSuccess(cashFormBean: CashFormBean) {
        dataList.clear()
        if(cashFormBean.report.isNotEmpty()){
            dataList.addAll(cashFormBean.report)
            adapter?.notifyDataSetChanged()
            totalMoney_Tv.setText(cashFormBean.totalPrice)//设置总额
        }
        // When dataList is empty, the no-data layout replaces both the list and the total bar.
        // Otherwise the list and total are shown and the placeholder is hidden.
        if(dataList.isNullOrEmpty()){
            //无数据时
            noDataLayout.visibility= View.VISIBLE
            refreshLayout.visibility= View.GONE
            totelLayout.visibility= View.GONE
        }else{
            noDataLayout.visibility= View.GONE
            refreshLayout.visibility= View.VISIBLE
            totelLayout.visibility= View.VISIBLE
        }
    }

    override fun getCashFormDataFail(string: String) {
        // The message from the presenter is shown as is, and the current list and labels are left
        // unchanged.
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
    }



    @OnClick(R.id.back_img,R.id.start_data_tv,R.id.end_data_tv,
        R.id.select_data_iv,R.id.name_layout)
    fun onViewClicked(view: View) {
        // Clicks for which isFastDoubleClick returns true for this view id are dropped.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.start_data_tv -> showTimeDialog("1")
            R.id.end_data_tv -> showTimeDialog("2")
            R.id.name_layout -> {
                // Both branches open the same picker with request code 1001 and differ only in the
                // "type" extra. No other paiedState value launches anything.
                when(paiedState){
                    "1"->{
                        val intent = Intent(this, SelectCustomerNewAct::class.java)
                        intent.putExtra("type", "1")
                        intent.putExtra("needShowBottomView", false)
                        startActivityForResult(intent, 1001)
                    }
                    "2"->{
                        val intent = Intent(this, SelectCustomerNewAct::class.java)
                        intent.putExtra("type", "2")
                        intent.putExtra("needShowBottomView", false)
                        startActivityForResult(intent, 1001)
                    }
                }
            }
        }
    }
}
