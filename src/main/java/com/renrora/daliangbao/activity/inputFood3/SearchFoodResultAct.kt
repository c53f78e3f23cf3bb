/*
 * Loads food orders that match the filter values passed in the launching intent and shows them as
 * grouped rows in a vertical list, or a no-data layout when nothing matches. init reads the
 * filters and asks SearchFoodResultPresent for page 1; the presenter answers through
 * getFoodDataSuccess or getFoodDataFail. A row's delete action opens DeleteDialog, and confirming
 * it calls the presenter's delete. deleteFoodDataSuccess then clears the list and fetches page 1
 * again with the same filters. A row's modify action opens an edit screen chosen by the order's
 * type.
 */
package com.renrora.daliangbao.activity.inputFood3

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.adapter.FoodExpandAdapter
import com.renrora.daliangbao.activity.inputFood3.bean.GroupBean
import com.renrora.daliangbao.activity.inputFood3.dialog.DeleteDialog
import com.renrora.daliangbao.activity.inputFood3.present.SearchFoodResultPresent
import com.renrora.daliangbao.activity.inputFood3.view.SearchFoodResultView
import com.renrora.daliangbao.activity.outputFood3.AddOutputFoodNewAct
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.ArrayList

class SearchFoodResultAct : BaseActivity<SearchFoodResultView, SearchFoodResultPresent>(), SearchFoodResultView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    private var adapter: FoodExpandAdapter? = null
    /**
     * Backing list given to FoodExpandAdapter; it is only changed in place with clear and addAll,
     * never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private val listData: MutableList<GroupBean> = ArrayList()
    private var startDateString = ""
    private var endDateString = ""
    private var customerName = ""
    private var foodType = 0
    private var foodState = 0
    private var creatUserName = ""
    private var carID = ""
    private var orderType = ""
    //每页显示孩子数量
    private var pageSize: Int = 10
    //当前页数
    private var currentPage: Int = 1
    /**
     * Decides whether getFoodDataSuccess replaces or appends; nothing in this class sets it to
     * true, so results are appended.
     */
    private var isRefresh = false

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        val intent = intent
        // These eight values are the search filters; every getFoodData call, including the reload
        // after a delete, sends them unchanged.
        startDateString = intent.getStringExtra("startDateString")
        endDateString = intent.getStringExtra("endDateString")
        customerName = intent.getStringExtra("customerName")
        foodType = intent.getIntExtra("foodType", 0)
        foodState = intent.getIntExtra("foodState", 0)
        creatUserName = intent.getStringExtra("creatUserName")
        carID = intent.getStringExtra("carID")
        orderType = intent.getStringExtra("orderType")

        var manager = LinearLayoutManager(this)
        manager.setOrientation(RecyclerView.VERTICAL)
        recyclerView.setLayoutManager(manager)

        // The adapter is created once, with the shared listData, before the click listener is
        // attached to it.
        if (adapter == null) {
            adapter = FoodExpandAdapter(this, listData)
        }

        if (adapter != null) {
            // Row callbacks arrive with nullable ids; a null id is ignored, so neither the dialog
            // nor an edit screen opens.
            adapter!!.setOnFunctionClickListener(object : FoodExpandAdapter.OnFunctionClickListener {
                override fun onDelete(orderId: Long?) {
                    if (orderId == null) return
                    showDeleteDialog(orderId)
                }

                override fun onModify(orderId: Long?, orderType: String?) {

                    if (orderId == null) return

                    val intent = Intent()

                    // Order type "1" opens AddInputFoodAct and "2" opens AddOutputFoodNewAct, and
                    // either one receives the id as the string extra "orderID".
                    if (orderType == "1") {
                        intent.setClass(this@SearchFoodResultAct, AddInputFoodAct::class.java)
                    } else if (orderType == "2") {
                        intent.setClass(this@SearchFoodResultAct, AddOutputFoodNewAct::class.java)
                    }

                    intent.putExtra("orderID", orderId.toString());

                    startActivity(intent)
                }


            })
        }
        recyclerView.setAdapter(adapter)

        // With pull-to-refresh and load-more both off, only the page requested below is ever
        // shown: currentPage 1 with pageSize 10.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)

        // The numeric filters are sent as strings, so foodType 0 goes out as "0".
        presenter.getFoodData(orderType, customerName, foodType.toString() + "", creatUserName, startDateString, endDateString, foodState.toString() + "", carID, currentPage, pageSize)

    }

    override fun createView(): SearchFoodResultView {
        return this
    }

    override fun createPresenter(): SearchFoodResultPresent {
        return SearchFoodResultPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_food_result
    }

    private fun showDeleteDialog(orderId: Long) {
        val deleteDialog = DeleteDialog(this)
        deleteDialog.setOnDeleteListener(object : DeleteDialog.OnDeleteClicked {
            override fun onDelete() {
                // The progress dialog stays up until deleteFoodDataSuccess or deleteFoodDataFail
                // dismisses it.
                showProgressDialog("正在删除...")
                presenter.deleteFoodData(orderId.toString() + "")
            }
        })
        deleteDialog.show()
    }

    override fun getFoodDataSuccess(todayFoodBean: List<GroupBean>) {
        if (isRefresh) {
            listData.clear()
        }
        listData.addAll(todayFoodBean)
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
        // The refresh layout that holds the list and the no-data layout are mutually exclusive; an
        // empty result hides the list.
        if (listData.size > 0) {
            refreshLayout.setVisibility(View.VISIBLE)
            noDataLayout.setVisibility(View.GONE)
        } else {
            refreshLayout.setVisibility(View.GONE)
            noDataLayout.setVisibility(View.VISIBLE)
        }
    }

    override fun getFoodDataFail(string: String) {
        showToast(string)
    }

    override fun deleteFoodDataSuccess() {
        dismissProgressDialog()
        // The list is cleared first because getFoodDataSuccess appends while isRefresh is false;
        // without this, the remaining orders would show twice after the reload.
        listData.clear()
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
        // The page goes back to 1 so that the reload fetches the first page of the filtered
        // results.
        currentPage = 1
        this.presenter.getFoodData(orderType, customerName, foodType.toString() + "", creatUserName, startDateString, endDateString, foodState.toString() + "", carID, currentPage, pageSize)
    }

    override fun deleteFoodDataFail(string: String) {
        dismissProgressDialog()
        showToast(string)
    }


    @OnClick(R.id.back_img)
    fun onViewClicked(view: View) {
        // Taps for which isFastDoubleClick reports true are dropped, so one quick double tap
        // cannot finish the activity twice.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> finishActivity()
        }
    }


}
