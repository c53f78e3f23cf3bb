/*
 * Lets the user pick one contact from a paged list of address-book entries and return it to the
 * calling screen as a result. init reads the launch extras, sets up the list and the refresh
 * layout, and asks the presenter for page 1. The presenter answers through
 * getAddressBookDataSuccess or getAddressBookDataFail. Each request path sets currentPage and
 * isRefresh first, and those callbacks read them to decide whether to replace or append rows and
 * whether to roll the page back. An EventBus event with code 30000 also reloads the list from page
 * 1.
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

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.addressBook.AddAddressBookAct
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.adapter.SelectCustomerNewAdapter
import com.renrora.daliangbao.activity.inputFood3.present.SelectCustomerNewPresent
import com.renrora.daliangbao.activity.inputFood3.view.SelectCustomerNewView
import com.renrora.daliangbao.beans.AddressBookBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectCustomerNewAct : BaseActivity<SelectCustomerNewView, SelectCustomerNewPresent>(),
    SelectCustomerNewView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.select_tv)
    lateinit var selectTv: TextView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.add_contacts)
    lateinit var addContactsTv: TextView

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    private var adapter: SelectCustomerNewAdapter? = null
    /**
     * Only ever cleared and appended to, never reassigned. The adapter built from it is redrawn
     * with notifyDataSetChanged after each change.
     */
    private var listData = mutableListOf<AddressBookBean>()
    /**
     * Both values go to the presenter as strings on every request. currentPage is 1-based, and
     * load-more raises it before the call, so page 1 becomes 2.
     */
    private var pageSize = 10
    private var currentPage = 1
    /**
     * True when the pending request should replace the rows, false when it should append to them.
     */
    private var isRefresh = false
    private var type = ""// 1  进粮联系人      2  出粮联系人

    private var needShowBottomView = true

    override fun getLayoutId(): Int {
        return R.layout.activity_select_customer_new
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        // type is sent with every list request and passed on as "addressBookType" when adding a
        // contact.
        type = intent.getStringExtra("type")
        // Defaults to true, so the add-contact button is hidden only when the caller passes false.
        needShowBottomView = intent.getBooleanExtra("needShowBottomView", true)

        if (!needShowBottomView) {
            addContactsTv.visibility = View.GONE
        }
        // Any other type keeps whatever text the layout gives the button.
        if (type == "1") {
            addContactsTv.text = "添加入粮联系人"
        } else if (type == "2") {
            addContactsTv.text = "添加出粮联系人"
        }
        val linearLayoutManager =
            LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = linearLayoutManager

        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        if (null == adapter) {
            adapter = SelectCustomerNewAdapter(this, listData)
        }
        recyclerView.adapter = adapter

        // Pull-to-refresh restarts at page 1 and marks the result to replace the current rows.
        refreshLayout.setOnRefreshListener {
            currentPage = 1
            isRefresh = true
            presenter.getCustomersList(type, currentPage.toString(), pageSize.toString())
        }
        refreshLayout.setOnLoadMoreListener {
            currentPage++
            isRefresh = false
            presenter.getCustomersList(type, currentPage.toString(), pageSize.toString())
        }

        presenter.getCustomersList(type, currentPage.toString(), pageSize.toString())

    }

    override fun createView(): SelectCustomerNewView {
        return this
    }

    override fun createPresenter(): SelectCustomerNewPresent {
        return SelectCustomerNewPresent()
    }

    @OnClick(
        R.id.back_img,
        R.id.add_contacts,
        R.id.select_tv
    )
    fun onViewClicked(view: View) {
        // Returns early when isFastDoubleClick reports a repeat tap on the same view id.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.add_contacts -> {
                val intent1 = Intent(this, AddAddressBookAct::class.java)
                intent1.putExtra("addressBookType", type)
                startActivity(intent1)
            }
            R.id.select_tv -> {
                // A checkedPosition of -1 means no row is chosen yet.
                if (null != adapter && adapter!!.checkedPosition == -1) {
                    showToast("请选择联系人")
                    return
                }
                // The chosen row's bean is returned under "customerBean" with result code 1002,
                // which the caller matches on.
                val addressBookBean = listData[adapter!!.checkedPosition]
                val intent = Intent()
                intent.putExtra("customerBean", addressBookBean)
                setResult(1002, intent)
                finishActivity()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(messageEvent: MessageEvent) {
        // Code 30000 reloads from page 1. isRefresh is set here because it may still be false
        // after a load-more, and the success handler would then append instead of replace.
        if (messageEvent.code == 30000) {
            isRefresh = true
            currentPage = 1
            presenter.getCustomersList(
                type,
                currentPage.toString(),
                pageSize.toString()
            )
        }
    }


    /**
     * 获取联系人数据 返回
     */
    override fun getAddressBookDataSuccess(listData: List<AddressBookBean>) {
        // A refresh replaces the rows shown, even when it comes back empty.
        if (isRefresh) {
            this.listData.clear()
        }
        if (listData.isNotEmpty()) {
            this.listData.addAll(listData)
        }
        adapter?.notifyDataSetChanged()
        // Both finish calls run whichever gesture started the request, so any active indicator
        // stops.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // The empty state depends on the whole list, not on this page. An empty page 3 after 20
        // rows keeps the list visible.
        if (this.listData.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
    }

    override fun getAddressBookDataFail(string: String) {
        // Undoes the page advance of a failed load-more. Failing on page 3 leaves currentPage at
        // 2, so the next load-more asks for page 3 again. A failed refresh leaves the page at 1.
        if (!isRefresh && currentPage > 1) {
            currentPage--
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        showToast(string)
    }
}
