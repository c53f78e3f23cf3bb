/*
 * Shows self-produced reserve grain details for one grain type, given by the "grainType" intent
 * extra, over a date range that starts out as the past year. A spinner picks the mode: position 0
 * asks the presenter for per-order details and position 1 for price totals by category. Each date
 * pick repeats whichever request matches the current mode. Both success callbacks refill the same
 * dataList, attach their own adapter and show their own summary layout while hiding the other.
 * init fills the date text views before it installs the spinner listener, because every request
 * reads its dates from those views.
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
import com.renrora.daliangbao.activity.reportRorm.adapter.SelfProducedGrainDetail2Adapter
import com.renrora.daliangbao.activity.reportRorm.adapter.SelfProducedGrainDetailAdapter
import com.renrora.daliangbao.activity.reportRorm.present.SelfProducedGrainDetailPresent
import com.renrora.daliangbao.activity.reportRorm.view.SelfProducedGrainDetailView
import com.renrora.daliangbao.beans.SelfProducedGrainFormData
import com.renrora.daliangbao.beans.SelfProducedGrainFormListItemData
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/*
 *自产储备粮明细
 */
class SelfProducedGrainDetailAct : BaseActivity<SelfProducedGrainDetailView, SelfProducedGrainDetailPresent>(), SelfProducedGrainDetailView {
    /**
     * Set from the spinner position and read after each date pick to choose which request to
     * repeat; any value other than 0 or 1 would make a date pick send nothing.
     */
    private var types = 0//0是按收购单明细；1是按品类总价明细  默认是0
    /**
     * Backing list shared by both adapters; each success callback clears and refills it, so
     * whichever adapter is attached shows the latest result.
     */
    private var dataList: MutableList<SelfProducedGrainFormListItemData> = ArrayList()
    /**
     * Replaced in init by the intent extra; sent unchanged as the type argument of every presenter
     * request.
     */
    private var grainType = "1" //传入的种类
    private var adapter1: SelfProducedGrainDetail2Adapter? = null
    private var adapter2: SelfProducedGrainDetailAdapter? = null

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.start_data_tv)
    lateinit var startDataTv: TextView

    @BindView(R.id.end_data_tv)
    lateinit var endDataTv: TextView

    @BindView(R.id.spinner)
    lateinit var spinner: Spinner

    @BindView(R.id.totle_layout)
    lateinit var totleLayout: LinearLayout

    @BindView(R.id.total_money_tv)
    lateinit var totalMoneyTv: TextView

    @BindView(R.id.totle2_layout)
    lateinit var totle2Layout: LinearLayout

    @BindView(R.id.paied_money_tv)
    lateinit var paiedMoneyTv: TextView

    @BindView(R.id.unpaied_money_tv)
    lateinit var unpaiedMoneyTv: TextView

    @BindView(R.id.total2_money_tv)
    lateinit var total2MoneyTv: TextView

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager
        // Both adapters are built once over the same dataList reference; neither is attached here,
        // because each success callback attaches the adapter for its mode.
        adapter1 = SelfProducedGrainDetail2Adapter(this, dataList, "4")
        adapter2 = SelfProducedGrainDetailAdapter(this, dataList)
        // The !! throws a NullPointerException if the activity is started without a "grainType"
        // extra; codes outside "1" to "5" leave the title as the layout set it.
        grainType = intent.getStringExtra("grainType")!!
        when (grainType) {
            "1" -> titleTv.text = "水稻"
            "2" -> titleTv.text = "小麦"
            "3" -> titleTv.text = "大豆"
            "4" -> titleTv.text = "玉米"
            "5" -> titleTv.text = "其他"
            else -> {
            }
        }
        // The dates must be in place before the spinner listener is set, since the first selection
        // event sends a request that reads them.
        initDataView()
        initSpinner()
    }

    override fun createView(): SelfProducedGrainDetailView {
        return this as SelfProducedGrainDetailView
    }

    override fun createPresenter(): SelfProducedGrainDetailPresent {
        return SelfProducedGrainDetailPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_self_produced_grain_detail_form
    }



    private fun initSpinner() {
        // Each selection stores the position in types and loads data for that mode with the dates
        // currently shown.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                types = position
                if (position == 0) {
                    presenter!!.getSelfProduceGrainDetail(grainType, startDataTv.text.toString(), endDataTv.text.toString())
                }
                if (position == 1) {
                    presenter!!.getProducedByGrainTypePrice(grainType, startDataTv.text.toString(), endDataTv.text.toString())
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun initDataView() {
        // The end view shows today and the start view shows the same day one year earlier, both as
        // yyyy-MM-dd; Calendar turns a February 29 start into February 28.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = sdf.format(Date())
        val c = Calendar.getInstance()
        //过去一年
        c.time = Date()
        c.add(Calendar.YEAR, -1)
        val year = c.time
        val date2 = sdf.format(year)
        startDataTv.text = date2
        endDataTv.text = date
    }

    @OnClick(R.id.back_img, R.id.start_data_tv, R.id.end_data_tv)
    fun onViewClicked(view: View) {
        // Clicks that isFastDoubleClick reports as repeats for the same view id are ignored.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.start_data_tv -> showTimeDialog("1")
            R.id.end_data_tv -> showTimeDialog("2")
            else -> {
            }
        }
    }

    /**
     * A type of "1" writes the picked day into the start view and "2" into the end view; the same
     * mode-based reload then runs as for a spinner change.
     */
    private fun showTimeDialog(type: String) {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()//起始时间
        val endDate = Calendar.getInstance() //终止时间
        // Kotlin's indexed set calls Calendar.set(year, month, day) with a 0-based month, so this
        // is the first of January of that year; endDate stays at the current time, so the picker
        // offers no future days.
        startDate[1940, 0] = 1
        // The picker opens on today, not on the date already shown in the tapped view.
        val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            if (date != null) {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val data = sdf.format(date)
                when (type) {
                    "1" -> startDataTv.text = data
                    "2" -> endDataTv.text = data
                }
                // The new date is written to its view first, so the request below reads the
                // updated range.
                if (types == 0) {
                    presenter!!.getSelfProduceGrainDetail(grainType, startDataTv.text.toString(), endDataTv.text.toString())
                }
                if (types == 1) {
                    presenter!!.getProducedByGrainTypePrice(grainType, startDataTv.text.toString(), endDataTv.text.toString())
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(Color.rgb(21, 124, 245))
                .setCancelColor(Color.rgb(21, 124, 245))
                .build()
        pvTime.show()
    }

    /**
     * Per-order result: fills the list, attaches adapter1 and shows the weight summary layout; an
     * empty list leaves whichever adapter was attached, now over an empty dataList.
     */
    override fun getSelfProduceGrainDetailSuccess(selfProducedGrainFormData: SelfProducedGrainFormData) {
        dataList.clear()
        if (!selfProducedGrainFormData.list.isEmpty()) {
            dataList.addAll(selfProducedGrainFormData.list)
            recyclerView.adapter = adapter1
            adapter1?.notifyDataSetChanged()
            // orderWeight is shown as the server string, without formatting.
            totalMoneyTv.text = selfProducedGrainFormData.orderWeight
            totleLayout.visibility = View.VISIBLE
            totle2Layout.visibility = View.GONE
        }
        // Checks dataList instead of the response, so an empty result shows the no-data layout and
        // hides the list and both summary layouts.
        if (dataList.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
            totleLayout.visibility = View.GONE
            totle2Layout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Failure only shows a toast; the previous list and layouts stay as they were.
     */
    override fun getSelfProduceGrainDetailFail(string: String) {
        showToast(string)
    }

    /**
     * Category-price result: mirrors the per-order callback, but attaches adapter2 and fills the
     * three amount fields of the second summary layout.
     */
    override fun getProducedByGrainTypePriceSuccess(selfProducedGrainFormData: SelfProducedGrainFormData) {
        dataList.clear()
        if (!selfProducedGrainFormData.list.isEmpty()) {
            dataList.addAll(selfProducedGrainFormData.list)
            recyclerView.adapter = adapter2
            adapter2?.notifyDataSetChanged()
            // The total, paid and unpaid amounts are shown as the strings received, with no
            // arithmetic between them.
            total2MoneyTv.text = selfProducedGrainFormData.totalPrice
            paiedMoneyTv.text = selfProducedGrainFormData.paymentAmount
            unpaiedMoneyTv.text = selfProducedGrainFormData.unpaidAmount
            totleLayout.visibility = View.GONE
            totle2Layout.visibility = View.VISIBLE
        }
        // Same visibility rule as the per-order callback: an empty result hides both summaries and
        // the refresh layout.
        if (dataList.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
            totleLayout.visibility = View.GONE
            totle2Layout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Only a toast is shown; the data from the last successful load stays visible.
     */
    override fun getProducedByGrainTypePriceFail(string: String) {
        showToast(string)
    }
}
