/*
 * Shows a paged-free receipt and payment report: one list of rows and three totals for a chosen
 * state, an optional customer and a date range. BaseActivity calls init, which sets up the list,
 * fills the date fields and attaches the spinner listener. init does not query by itself. Queries
 * come from three places: the spinner listener, the date picker callback and the
 * customer-selection result. Each query passes paiedState, customerID and the two date texts to
 * the presenter. The presenter then answers through getCurrentAccountsSuccess or
 * getCurrentAccountsFail.
 */
package com.renrora.daliangbao.activity.reportRorm

import android.annotation.SuppressLint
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
import com.renrora.daliangbao.activity.reportRorm.adapter.AccountsFormAdapter
import com.renrora.daliangbao.activity.reportRorm.present.AccountsFormPresent
import com.renrora.daliangbao.activity.reportRorm.view.AccountsFormView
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
 * 收支表
 */
class AccountsFormAct : BaseActivity<AccountsFormView, AccountsFormPresent>(),AccountsFormView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.spinner)
    lateinit var spinner: Spinner

    @BindView(R.id.total_money_tv)
    lateinit var totalMoney_Tv: TextView

    @BindView(R.id.total_paied_money_tv)
    lateinit var paiedMoneyTv: TextView

    @BindView(R.id.total_unpaied_money_tv)
    lateinit var unpaiedMoneyTv: TextView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.select_data_iv)
    lateinit var selectDataImg: ImageView

    @BindView(R.id.start_data_tv)
    lateinit var startDataTv: TextView

    @BindView(R.id.end_data_tv)
    lateinit var endDataTv: TextView

    @BindView(R.id.name_layout)
    lateinit var nameLayout: LinearLayout

    @BindView(R.id.name_tv)
    lateinit var nameTv: TextView

    @BindView(R.id.totle_layout)
    lateinit var totelLayout: LinearLayout

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    /**
     * Created once, in initRecyclerView, around dataList and the paiedState current at that
     * moment. Later state changes reach it through setPaiedType.
     */
    private var adapter: AccountsFormAdapter? = null

    /**
     * Changed only in place, with clear and addAll, and never reassigned. It stays the same list
     * object that was handed to the adapter.
     */
    private var dataList: MutableList<CashFormListBean> = arrayListOf()

    /**
     * Holds only "1" or "2". It selects the query state, the adapter type and the "type" extra
     * sent to the customer picker.
     */
    private var paiedState = "1"
    // 客户id
    private var customerID = ""

    private var pageSize: Int = 10
    private var currentPage: Int = 1
    private var isRefresh: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_account_form
    }

    /**
     * initDataView must fill the date texts before any query runs, because every query reads them
     * back as strings.
     */
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        initRecyclerView()
        initDataView()
        initSpinner()
    }

    override fun createPresenter(): AccountsFormPresent {
        return AccountsFormPresent()
    }

    override fun createView(): AccountsFormView {
        return this
    }

    /**
     * 初始化时间view
     */
    @SuppressLint("SimpleDateFormat")
    private fun initDataView() {
        // Both date texts use this pattern. The picker callback uses the same pattern, so the
        // strings sent to the presenter keep one format.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val nowDate = sdf.format(Date())
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // The default range runs from the same month and day one year earlier up to today.
        calendar.add(Calendar.YEAR, -1)
        val lastDate = sdf.format(calendar.time)
        startDataTv.text = lastDate
        endDataTv.text = nowDate
    }


    private fun initRecyclerView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager
        if(adapter == null){
            adapter = AccountsFormAdapter(this,dataList,paiedState)
        }
        recyclerView.adapter = adapter

        // Both pull gestures are turned off, so the list changes only when
        // getCurrentAccountsSuccess runs.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
    }

    private fun initSpinner() {
        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Switching state drops any chosen customer. A customer picked for one state is
                // not carried into the other.
                nameTv.text = ""
                customerID = ""
                // Positions other than 0 and 1 leave paiedState unchanged, but they still trigger
                // a query.
                when(position){
                    0 -> paiedState = "1"
                    1 -> paiedState = "2"
                }
                // The adapter is told the new state before the query returns, so it already has
                // that state when the next result arrives.
                adapter?.setPaiedType(paiedState)
                presenter.getCurrentAccounts(paiedState,customerID,startDataTv.text.toString(),endDataTv.text.toString())
            }
        })
    }

    /**
     * 时间段选择器
     * @param type   1开始时间   2截止时间
     */
    private fun showTimeDialog(type: String) {
        //时间选择器
        val calendarStart: Calendar = Calendar.getInstance()
        // The end of the picker range and the preselected date are both the current moment. Only
        // dates up to now can be chosen.
        val calendarEnd: Calendar = Calendar.getInstance()
        val selectedDate: Calendar = Calendar.getInstance()
        //设置起始时间
        calendarStart.set(1940, 0, 1)
        // Months in Calendar.set are zero-based, so (1940, 0, 1) is the first of January and the
        // lower bound of the range.
        val pvTime = TimePickerBuilder(
            this,
            OnTimeSelectListener { date, v -> //选中事件回调
                if (date != null) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    val dateStr = sdf.format(date)
                    when(type)
                    {
                        "1" ->{
                            startDataTv.text = dateStr
                        }

                        "2" ->{
                            endDataTv.text = dateStr
                        }
                    }
                    // Runs after either field changes, so the query always uses both fields as
                    // currently shown. The start and end are not compared with each other.
                    presenter.getCurrentAccounts(paiedState,customerID,startDataTv.text.toString(),endDataTv.text.toString())
                }
            })
            .setDate(selectedDate)
            .setRangDate(calendarStart, calendarEnd).setSubmitColor(Color.rgb(21, 124, 245))
            .setCancelColor(Color.rgb(21, 124, 245))
            .build()
        pvTime.show()
    }

    /**
     * A non-empty report replaces the rows and all three totals. An empty report clears the rows
     * but leaves the old totals text; those totals are hidden together with the list.
     */
    override fun getCurrentAccountsSuccess(cashFormBean: CashFormBean) {
        dataList.clear()
        if(!cashFormBean.report.isEmpty()){
            dataList.addAll(cashFormBean.report)
            adapter?.notifyDataSetChanged()

            totalMoney_Tv.text = cashFormBean.totalPrice
            paiedMoneyTv.text = cashFormBean.paymentAmount
            unpaiedMoneyTv.text = cashFormBean.unpaidAmount
        }

        // Visibility depends on dataList after the update above, so an empty report shows only
        // noDataLayout.
        if(dataList.isEmpty()){
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
            totelLayout.visibility = View.GONE
        }else{
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
            totelLayout.visibility = View.VISIBLE
        }
    }

    override fun getCurrentAccountsFail(string: String) {
        // The presenter's message is shown as is. The current list and totals stay on screen.
        Toast.makeText(this,string,Toast.LENGTH_SHORT).show()
    }

    @OnClick(R.id.back_img,R.id.select_data_iv,R.id.name_layout,R.id.start_data_tv,R.id.end_data_tv)
    fun onViewClicked(view: View){
        // Repeated clicks on the same view id within the helper's window are ignored.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when(view.id){
            R.id.back_img -> { finishActivity() }
            R.id.name_layout ->{
                // The branches differ only in the "type" extra, which always equals paiedState.
                // Since paiedState is only "1" or "2", one branch always runs.
                when(paiedState){
                    "1" ->{
                        val intent = Intent(this, SelectCustomerNewAct::class.java)
                        intent.putExtra("type", "1")
                        intent.putExtra("needShowBottomView", false)
                        // Request code 1001 is the value onActivityResult checks to recognise this
                        // picker's answer.
                        startActivityForResult(intent, 1001)
                    }

                    "2" ->{
                        val intent = Intent(this, SelectCustomerNewAct::class.java)
                        intent.putExtra("type", "2")
                        intent.putExtra("needShowBottomView", false)
                        startActivityForResult(intent, 1001)
                    }
                }
            }
            R.id.start_data_tv ->{   // 开始时间
                showTimeDialog("1")
            }
            R.id.end_data_tv ->{  // 结束时间
                showTimeDialog("2")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //选择供应商或客户
        if (requestCode == 1001 && data != null) {
            val beanList = data?.getParcelableExtra<AddressBookBean>("customerBean")
            val customerName = beanList?.customerName
            // If the "customerBean" extra is missing, both the name and the id fall back to empty,
            // and the query then runs without a customer filter.
            nameTv.text = customerName ?: ""

            // 拿到选中的客户/供货商id后再进行查询数据
            customerID = beanList?.customerID ?: ""
            // The query uses the newly chosen customer together with the current state and date
            // range.
            presenter.getCurrentAccounts(paiedState,customerID,startDataTv.text.toString(),endDataTv.text.toString())
        }
    }

}
