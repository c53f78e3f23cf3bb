/*
 * Shows food input records in a list and lets the user delete or edit them. `init` registers with
 * EventBus, sets up the adapter and its delete and modify callbacks, turns off the refresh
 * gestures and asks the presenter for the first page. The presenter answers through
 * `getFoodDataSuccess`/`Fail` and `deleteFoodDataSuccess`/`Fail`. A successful delete and EventBus
 * code 60001 both reset to page 1 and repeat the same query. The EventBus registration made in
 * `init` is undone in `onDestroy`.
 */
package com.renrora.daliangbao.activity.inputFood3

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.adapter.FoodExpandAdapter
import com.renrora.daliangbao.activity.inputFood3.bean.GroupBean
import com.renrora.daliangbao.activity.inputFood3.dialog.DeleteDialog
import com.renrora.daliangbao.activity.inputFood3.fragment.SlideViewWithTouch
import com.renrora.daliangbao.activity.inputFood3.present.InputFoodNewPresent
import com.renrora.daliangbao.activity.inputFood3.view.InputFoodNewView
import com.renrora.daliangbao.activity.outputFood3.AddOutputFoodNewAct
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.renrora.daliangbao.views.MyRelativeLayout
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InputFoodNewAct :
    BaseActivity<InputFoodNewView, InputFoodNewPresent>(), InputFoodNewView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.add_img)
    lateinit var addImg: ImageView

    @BindView(R.id.add_layout)
    lateinit var addLayout: MyRelativeLayout

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.residual_weight_tv)
    lateinit var resdualWeightTv: TextView

    @BindView(R.id.search_linear_layout)
    lateinit var searchLayout: LinearLayout

    /**
     * Created once in `init`. It renders `listData2` directly, so the success callback edits that
     * same list in place and then notifies the adapter.
     */
    private var adapter2: FoodExpandAdapter? = null

    private val listData2: MutableList<GroupBean> = ArrayList()

    /**
     * Set to true whenever a reload is started by a delete or by event 60001.
     */
    private var isRefresh = false

    private var pageSize = 10

    /**
     * Reset to 1 before every reload. Load-more is disabled, so each request here asks for page 1
     * with `pageSize` rows.
     */
    private var currentPage = 1


    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        // Lets `onSubscriber` receive `MessageEvent` posts. It must stay paired with the
        // `unregister` in `onDestroy`, or the bus keeps a reference to the destroyed activity.
        EventBus.getDefault().register(this)

        var layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.setLayoutManager(layoutManager)

        // Guards against building a second adapter if `init` runs again on this instance.
        if (adapter2 == null) {
            adapter2 = FoodExpandAdapter(this, listData2)
        }
        adapter2?.setOnFunctionClickListener(object : FoodExpandAdapter.OnFunctionClickListener {
            override fun onDelete(orderId: Long?) {
                // A record without an id can be neither deleted nor edited, so the click is
                // dropped.
                if (orderId == null) return
                showDeleteDialog(orderId)
            }

            override fun onModify(orderId: Long?, orderType: String?) {
                if (orderId == null) return
                val intent = Intent()
                // An order type of "1" opens the input editor and "2" opens the output editor.
                // Either way, the id travels as the string extra "orderID".
                if (orderType == "1") {
                    intent.setClass(this@InputFoodNewAct, AddInputFoodAct::class.java)
                } else if (orderType == "2") {
                    intent.setClass(this@InputFoodNewAct, AddOutputFoodNewAct::class.java)
                }
                intent.putExtra("orderID", orderId.toString())
                startActivity(intent)
            }
        })
        recyclerView.setAdapter(adapter2)

        // Both the pull-to-refresh and load-more gestures are off, so the list reloads only
        // through the code paths in this class.
        refreshLayout.setEnableRefresh(false)

        refreshLayout.setEnableLoadMore(false)

        addLayout.setOnTouchListener(SlideViewWithTouch())

        // Starts the first query: "1" as the first argument, six empty strings, then page and
        // size. The two reloads below repeat this exact argument list, so all three calls must
        // change together.
        getPresenter().getFoodData("1", "", "", "", "", "", "", currentPage, pageSize)
    }

    override fun createView(): InputFoodNewView {
        return this
    }

    override fun createPresenter(): InputFoodNewPresent {
        return InputFoodNewPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_input_food_new
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Deletion happens only after the user confirms in `DeleteDialog`. The progress dialog shown
     * on confirm is closed in both `deleteFoodDataSuccess` and `deleteFoodDataFail`.
     */
    private fun showDeleteDialog(orderId: Long) {
        val dialog = DeleteDialog(this)
        dialog.setOnDeleteListener(object : DeleteDialog.OnDeleteClicked {
            override fun onDelete() {
                showProgressDialog("正在删除...")
                getPresenter().deleteFoodData(orderId.toString())
            }
        })
        dialog.show()
    }

    /**
     * Replaces the list contents, then picks which layout is visible by size. For example, an
     * empty response clears the list, hides `refreshLayout` and shows `noDataLayout`.
     */
    override fun getFoodDataSuccess(todayFoodBean: MutableList<GroupBean>) {
        listData2.clear()
        if (!todayFoodBean.isNullOrEmpty()) {
            listData2.addAll(todayFoodBean)
            adapter2?.notifyDataSetChanged()
        }
        if (listData2.size > 0) {
            refreshLayout.visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE
        } else {
            refreshLayout.visibility = View.GONE
            noDataLayout.visibility = View.VISIBLE
        }
    }

    override fun getFoodDataFail(string: String) {
        showToast(string)
    }

    override fun deleteFoodDataSuccess() {
        dismissProgressDialog()
        showToast("删除成功")
        // Reloads page 1 so the deleted record drops out of the list.
        currentPage = 1
        isRefresh = true
        getPresenter().getFoodData("1", "", "", "", "", "", "", currentPage, pageSize)
    }

    override fun deleteFoodDataFail(string: String) {
        dismissProgressDialog()
        showToast(string)
    }

    @OnClick(R.id.back_img, R.id.add_img, R.id.search_linear_layout, R.id.residual_weight_tv)
    fun onViewClicked(view: View) {
        // `isFastDoubleClick` is keyed by view id, so a rapid second tap on the same control is
        // ignored.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.add_img -> {
                startActivity(Intent(this, AddInputFoodAct::class.java))
            }
            R.id.search_linear_layout -> {
                val intent = Intent(this, SearchFoodNewAct::class.java)
                intent.putExtra("needSearchCar", false)
                intent.putExtra("orderType", "1")
                startActivity(intent)
            }
            R.id.residual_weight_tv -> {
                // A `userDepot` of "1" opens `InventoryStatusAct` and "2" opens
                // `InventoryStatus2Act`. Missing user data or any other value does nothing.
                var userData = MyApplication.instance?.userData
                if (userData == null) return

                if (userData.userDepot == "1") {
                    startActivity(Intent(this, InventoryStatusAct::class.java))
                } else if (userData.userDepot == "2") {
                    startActivity(Intent(this, InventoryStatus2Act::class.java))
                }
            }
            else -> {

            }
        }
    }

    /**
     * Runs on the main thread, so the reload and the view updates that follow happen on the UI
     * thread. Only code 60001 is handled, and it triggers the same page-1 reload as a delete.
     * Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriber(messageEvent: MessageEvent) {
        when (messageEvent.code) {
           60001 -> {
                isRefresh = true
                currentPage = 1
                getPresenter().getFoodData("1", "", "", "", "", "", "", currentPage, pageSize)
            }
        }
    }
}
