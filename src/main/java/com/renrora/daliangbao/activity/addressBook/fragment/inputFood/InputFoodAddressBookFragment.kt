/*
 * Shows a paged, pull-to-refresh list of address book entries of type "1" and turns the
 * presenter's callbacks into list and empty-state updates. init sets up the list, the refresh and
 * load-more listeners and the EventBus registration, then asks for page 1. Each request records
 * its page in currentPage and its gesture in isRefresh. getAddressBookDataSuccess and
 * getAddressBookDataFail read these to replace or append rows, or to step the page back. An
 * EventBus message reloads from page 1, and the add button opens AddAddressBookAct with the same
 * type.
 */
package com.renrora.daliangbao.activity.addressBook.fragment.inputFood

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.addressBook.AddAddressBookAct
import com.renrora.daliangbao.activity.addressBook.adapter.AddressBookListAdapter
import com.renrora.daliangbao.activity.addressBook.fragment.inputFood.present.InputFoodAddressBookPresent
import com.renrora.daliangbao.activity.addressBook.fragment.inputFood.view.InputFoodAddressBookView
import com.renrora.daliangbao.activity.base.BaseFragment
import com.renrora.daliangbao.beans.AddressBookBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InputFoodAddressBookFragment : BaseFragment<InputFoodAddressBookView, InputFoodAddressBookPresent>(), InputFoodAddressBookView {
    @BindView(R.id.add_contacts)
    lateinit var addContactsTv:TextView

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout:SmartRefreshLayout

    @BindView(R.id.recycler_view)
    lateinit var recyclerView:RecyclerView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout:LinearLayout

    /**
     * Built once in init from listData; this class only changes listData in place and never
     * reassigns it, then calls notifyDataSetChanged.
     */
    private var adapter : AddressBookListAdapter?=null
    private var listData: MutableList<AddressBookBean> = ArrayList()
    /**
     * Both values are sent as strings; currentPage starts at 1, goes back to 1 on refresh or
     * event, goes up on load-more and goes down after a failed load-more.
     */
    private var pageSize = 10
    private var currentPage = 1

    /**
     * True when the pending request came from pull-to-refresh; it decides replace or append on
     * success, and whether a failure steps currentPage back.
     */
    private var isRefresh=false

    override fun getContentViewId(): Int {
        return R.layout.fragment_input_food_address_book
    }

    override fun init() {

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager

        // Paired with the unregister in onDestroy, so onRefreshData gets events until the fragment
        // is destroyed.
        EventBus.getDefault()?.register(this)

        if (adapter==null){
            adapter = AddressBookListAdapter(context, listData, "1")
        }
        recyclerView.adapter = adapter

        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //下拉刷新
                currentPage = 1
                isRefresh =true
                presenter.getCustomersList("1",currentPage.toString(),pageSize.toString())
            }
        })

        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //上拉加载更多
                currentPage++
                isRefresh =false
                presenter.getCustomersList("1",currentPage.toString(),pageSize.toString())
            }
        })

        // First load; isRefresh is still false, so the result is appended to the empty listData.
        presenter.getCustomersList("1",currentPage.toString(),pageSize.toString())
    }

    override fun createView(): InputFoodAddressBookView {
        return this
    }

    override fun createPresenter(): InputFoodAddressBookPresent {
        return InputFoodAddressBookPresent()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault()?.unregister(this)
    }

    @OnClick(R.id.add_contacts)
    fun onViewClicked(view: View) {
        if (isFastDoubleClick(view.id)) {
            return
        }

        when (view.id) {
            R.id.add_contacts -> {
                var intent=Intent(context, AddAddressBookAct::class.java)
                // Same type value the list requests use, "1".
                intent.putExtra("addressBookType","1")
                context.startActivity(intent)
            }
        }
    }

    /**
     * An empty page leaves listData untouched on load-more, while a pull-to-refresh replaces the
     * list even when it comes back empty.
     */
    override fun getAddressBookDataSuccess(listData: List<AddressBookBean>) {
        if (listData.isNotEmpty() || isRefresh){
            if (isRefresh){
                this.listData.clear()
            }
            this.listData.addAll(listData)
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        }

        // Both finish calls run whatever the gesture was, so the active indicator is always
        // closed.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Decided from the accumulated list, not the page: an empty load-more page after earlier
        // rows keeps the list shown, while an empty refresh shows noDataLayout.
        if (this.listData.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
    }

    override fun getAddressBookDataFail(string: String) {
        // Only a load-more past page 1 is stepped back, e.g. 3 to 2; a failed refresh keeps the
        // current rows and currentPage at 1.
        if (!isRefresh && currentPage > 1) {
            currentPage--
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()

        showToast(string)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(messageEvent: MessageEvent){
        // 30000: a contact was added, reload from the first page
        if (messageEvent.code== 30000){
            // Old rows are cleared at once, so the reload result fills an empty list whatever
            // isRefresh holds.
            listData.clear()
            adapter?.notifyDataSetChanged()
            currentPage = 1
            presenter.getCustomersList("1",currentPage.toString(),pageSize.toString())
        }
    }
}
