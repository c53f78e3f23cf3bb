/*
 * Shows a report of weight records and a total for one depot, filtered by a date range and by the
 * type picked in the spinner. `init` reads the depot and grain settings, builds the list, fills in
 * a default one-year range and then attaches the spinner listener. Each spinner choice or date
 * pick sends a query to the presenter. If the stored `user_depot` value is "1" the query is by
 * grain type, otherwise by depot ID. The success callbacks refill `dataList`, which is the same
 * list object the `CrashFormAdapter` holds, and switch between the data and no-data layouts.
 */
package com.renrora.daliangbao.activity.reportRorm

import android.annotation.SuppressLint
import android.graphics.Color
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

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.reportRorm.adapter.CrashFormAdapter
import com.renrora.daliangbao.activity.reportRorm.present.InOutFormDetailPresent
import com.renrora.daliangbao.activity.reportRorm.view.InOutFormDetailView
import com.renrora.daliangbao.beans.CashFormBean
import com.renrora.daliangbao.beans.CashFormListBean
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class InOutFormDetailAct : BaseActivity<InOutFormDetailView, InOutFormDetailPresent>(), InOutFormDetailView {
    @BindView(R.id.navigation_title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    @BindView(R.id.totle_layout)
    lateinit var totelLayout: LinearLayout

    @BindView(R.id.has_data_layout)
    lateinit var hasDataLayout: LinearLayout

    @BindView(R.id.total_money_tv)
    lateinit var totalMoney_Tv: TextView

    @BindView(R.id.start_data_tv)
    lateinit var startDataTv: TextView

    @BindView(R.id.end_data_tv)
    lateinit var endDataTv: TextView

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.spinner)
    lateinit var spinner: Spinner


    @BindView(R.id.recycler_view)
    lateinit var recyclerView:RecyclerView

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout:SmartRefreshLayout


    /**
     * Created once in `initRecyclerView` and kept, so later changes reach the list through
     * `dataList` and `setPaiedType`, not through a new adapter.
     */
    private var adapter: CrashFormAdapter? = null

    private var dataList: MutableList<CashFormListBean> = ArrayList()

    private var isRefresh = false

    /**
     * `spinnerState` is the value sent to the presenter, and `spinnerState2` is the value given to
     * the adapter. Both start as "1" until the spinner reports a selection.
     */
    private var spinnerState = "1"
    private var spinnerState2 = "1"


    //仓库类型
    private var userDepot = ""

    //仓库名称
    private var depotName = ""

    //仓库ID
    private var depotID = ""

    //粮食类别
    private var grainType = ""


    private var pageSize = 10


    private var currentPage = 1

    override fun init() {
        StatusBarUtil.setTransparent(this)
        //设置状态栏的字体颜色
        StatusBarHelper.setStatusBarLightMode(this)

        userDepot = SharedPreferencesTools.getInstance(applicationContext).getStringValue("user_depot", "")
        depotName = intent.getStringExtra("depotName")
        depotID = intent.getStringExtra("depotID")

        // Turns the grain name extra into a code: the four listed names map to "1" to "4". Any
        // other name, or a missing extra, falls to "5".
        grainType = when (intent.getStringExtra("grainType")) {
            "水稻" -> {
                "1"
            }
            "小麦" -> {
                "2"
            }
            "大豆" -> {
                "3"
            }
            "玉米" -> {
                "4"
            }
            else -> {
                "5"
            }
        }

        // The adapter must exist before `initSpinner`, because the selection callback calls
        // `adapter?.setPaiedType`.
        initRecyclerView()

        initDataView()

        // No query is issued directly in `init`. Android normally delivers an initial selection
        // callback once the listener is set, and that callback loads the first report.
        initSpinner()



        titleTv.text = depotName


    }

    override fun createView(): InOutFormDetailView {
        return this
    }

    override fun createPresenter(): InOutFormDetailPresent {
        return InOutFormDetailPresent()
    }

    @SuppressLint("SimpleDateFormat")
    private fun initDataView() {
        val sdf1 = SimpleDateFormat("yyyy-MM-dd")
        val dateTime1 = sdf1.format(Date())
        val newData = Calendar.getInstance()
        //得到当前的时间

        newData.time = Date()

        // The start date is the same day one year earlier, formatted like the end date, so the
        // default range spans one year up to today.
        newData.add(Calendar.YEAR, -1)

        //输入时间的格式
        val dateTime2 = sdf1.format(newData.time)

        startDataTv.text = dateTime2
        endDataTv.text = dateTime1
    }

    private fun initSpinner() {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 sends "1" to the presenter and "3" to the adapter, and position 1
                // sends "2" and "4". Any other position keeps the previous values, but the query
                // below still runs.
                when (position) {
                    0 -> {
                        spinnerState = "1"
                        spinnerState2="3"
                        adapter?.setPaiedType(spinnerState2)
                    }
                    1 -> {
                        spinnerState = "2"
                        spinnerState2="4"
                        adapter?.setPaiedType(spinnerState2)
                    }

                    else -> {
                    }
                }

                // Both branches send the dates as the text currently shown in the date fields, so
                // the fields are the only record of the chosen range.
                if (userDepot=="1"){

                    presenter.getWeightDetailByGrainType(grainType, spinnerState, startDataTv.text.toString(), endDataTv.text.toString())

                }else{

                    presenter.getWeightDetailByDepotID(depotID, spinnerState, startDataTv.text.toString(), endDataTv.text.toString())

                }




            }

        }
    }

    private fun initRecyclerView(){
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager


        // The null check keeps one adapter bound to `dataList` even if this method runs again.
        if (adapter==null){
            adapter = CrashFormAdapter(this@InOutFormDetailAct,dataList,spinnerState2)
        }

        recyclerView.adapter = adapter


        // Pull-to-refresh and load-more are both turned off, so this layout only wraps the list.
        // Each query replaces the whole list.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)


    }

    /**
     * `type` "1" edits the start field and "2" edits the end field. Any other value changes
     * neither field but still re-queries.
     */
    private fun showTimeDialog(type:String) {
        val newData = Calendar.getInstance()
        //得到当前的时间

        val oneMonthAgo = Calendar.getInstance()
        // Left at the current time, so it becomes the latest pickable date. The earliest is 1
        // January 1940, since `Calendar` months start at 0.
        val oneMonthLater = Calendar.getInstance()
        //可选范围：1940-01-01 至今
        oneMonthAgo.set(1940, 0, 1)


        val tpvTime = TimePickerBuilder(this@InOutFormDetailAct, OnTimeSelectListener { date, v ->
            if (date != null) {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val result = sdf.format(date)
                when (type) {
                    "1" -> {
                        startDataTv.text = result

                    }
                    "2"->{
                        endDataTv.text =  result
                    }
                }

                // Re-queries right after the pick, using the field just set together with the
                // other field's current text.
                if (userDepot=="1"){
                    presenter.getWeightDetailByGrainType(grainType, spinnerState, startDataTv.text.toString(), endDataTv.text.toString())

                }else{
                    presenter.getWeightDetailByDepotID(depotID, spinnerState, startDataTv.text.toString(), endDataTv.text.toString())

                }



            }
        }).setDate(newData)
                .setRangDate(oneMonthAgo, oneMonthLater)
                .setSubmitColor(Color.rgb(21, 124, 245))
                .setCancelColor(Color.rgb(21, 124, 245)).build()
        tpvTime.show()
    }


    override fun getWeightDetailByDepotIDSuccess(cashFormBean: CashFormBean) {
        // The list is cleared first, so an empty report removes old rows from the screen. The
        // total text is replaced only when rows come back.
        dataList.clear()
        if (cashFormBean.report.isNotEmpty()){
            dataList.addAll(cashFormBean.report)
            adapter?.notifyDataSetChanged()
            totalMoney_Tv.text = cashFormBean.depotWeight
        }

        // Chooses the layouts from the list after the update. An empty result shows the no-data
        // layout and hides the total and the list.
        if (dataList.isEmpty()){
            noDataLayout.visibility = View.VISIBLE
            totelLayout.visibility = View.GONE
            refreshLayout.visibility = View.GONE
        }else{
            noDataLayout.visibility = View.GONE
            totelLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.VISIBLE
        }

    }

    override fun getWeightDetailByDepotIDFail(string: String) {
        showToast(string)
    }

    /**
     * Handles the grain-type query the same way as the depot query: clear, refill, then toggle
     * visibility.
     */
    override fun getWeightDetailByGrainTypeSuccess(cashFormBean: CashFormBean) {
        dataList.clear()
        if (cashFormBean.report.isNotEmpty()){
            dataList.addAll(cashFormBean.report)
            adapter?.notifyDataSetChanged()
            totalMoney_Tv.text = cashFormBean.depotWeight
        }
        if (dataList.isEmpty()){
            noDataLayout.visibility = View.VISIBLE
            totelLayout.visibility = View.GONE
            refreshLayout.visibility = View.GONE
        }else{
            noDataLayout.visibility = View.GONE
            totelLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.VISIBLE
        }

    }

    /**
     * The failure message is only shown as a toast. The list and layouts keep whatever the last
     * successful query set.
     */
    override fun getWeightDetailByGrainTypeFail(string: String) {
        showToast(string)
    }

    @OnClick(R.id.back_img, R.id.start_data_tv, R.id.end_data_tv, R.id.refreshLayout)
    fun onViewClicked(view: View) {
        // Clicks repeated too quickly on the same view are dropped, so a double tap does not open
        // two pickers.
        if (isFastDoubleClick(view.id)) {
            return
        }
        // `refreshLayout` is bound to this handler but has no branch, so clicking it does nothing.
        when (view.id) {
            R.id.back_img->finishActivity()
            R.id.start_data_tv->showTimeDialog("1")
            R.id.end_data_tv->showTimeDialog("2")

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_in_out_form_detail
    }




}
