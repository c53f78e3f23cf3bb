/*
 * Shows a paged list of address-book entries of type "2", loaded through
 * OutputFoodAddressBookPresent and reloaded by pull-to-refresh, load-more or an EventBus message.
 * init sets up the list, registers on the bus and requests page 1, and the presenter answers
 * through getAddressBookDataSuccess or getAddressBookDataFail. Each request trigger sets
 * currentPage and isRefresh before asking, and the callbacks read them to decide whether to
 * replace rows, append rows or roll the page back. After every successful reply, the empty-state
 * layout and the list swap visibility depending on whether any rows remain.
 */
package com.renrora.daliangbao.activity.addressBook.fragment.outputFood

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
import com.renrora.daliangbao.activity.addressBook.fragment.outputFood.present.OutputFoodAddressBookPresent
import com.renrora.daliangbao.activity.addressBook.fragment.outputFood.view.OutputFoodAddressBookView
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

class OutputFoodAddressBookFragment: BaseFragment<OutputFoodAddressBookView,OutputFoodAddressBookPresent>(),
    OutputFoodAddressBookView {
    @BindView(R.id.recycler_view)      lateinit var recyclerView: RecyclerView
    @BindView(R.id.add_contacts)       lateinit var addContactsTv: TextView
    @BindView(R.id.refreshLayout)      lateinit var refreshLayout: SmartRefreshLayout
    @BindView(R.id.no_data_layout)     lateinit var noDataLayout: LinearLayout

    /**
     * The same list object is given to the adapter and is only cleared or appended to, never
     * reassigned, so notifyDataSetChanged is enough to redraw it.
     */
    private val listData = mutableListOf<AddressBookBean>()

    private var pageSize = 10//每页显示多少条数据
    /**
     * Page index starting at 1. It goes up on load-more, is reset to 1 on refresh or a bus reload,
     * and goes down again when a load-more fails.
     */
    private var currentPage = 1  //第几页数据
    /**
     * Tells the callbacks whether the pending reply should replace the rows (refresh) or be
     * appended to them (load-more).
     */
    private var isRefresh = false

    private var adapter: AddressBookListAdapter?=null

    override fun init() {
        recyclerView.layoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        // Paired with unregister in onDestroy, so onRefreshData receives bus messages for the
        // fragment's lifetime.
        EventBus.getDefault().register(this)
        // The adapter is built only once and reused if init runs again, so it stays tied to
        // listData.
        if (adapter == null) {
            adapter = AddressBookListAdapter(context, listData,"2")
        }
        recyclerView.adapter=adapter
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always asks for page 1 again, whatever page load-more had reached.
                currentPage = 1
                isRefresh = true
                getPresenter().getCustomersList(
                    "2", currentPage.toString(),
                    pageSize.toString()
                )
            }
        })

        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with page 1 shown, this requests page 2. If that request fails,
                // getAddressBookDataFail sets currentPage back to 1.
                currentPage += 1
                isRefresh = false
                getPresenter().getCustomersList(
                    "2", currentPage.toString(),
                    pageSize.toString()
                )
            }
        })

        // On the first load isRefresh is still false, so page 1 is appended to the empty list.
        getPresenter().getCustomersList("2", currentPage.toString(), pageSize.toString())
    }

    override fun createView(): OutputFoodAddressBookView {
        return this
    }

    override fun createPresenter(): OutputFoodAddressBookPresent {
        return OutputFoodAddressBookPresent()
    }


    override fun getContentViewId(): Int {
        return R.layout.fragment_output_food_address_book
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getAddressBookDataSuccess(listData: MutableList<AddressBookBean>) {
        // An empty page leaves the current rows untouched on load-more, while a refresh that
        // returns nothing clears the old list.
        if (listData.isNotEmpty() || isRefresh) {
            if (isRefresh) {
                this.listData.clear()
            }
            this.listData.addAll(listData)
            adapter?.notifyDataSetChanged()
        }
        // Both indicators are stopped because this one callback serves refresh and load-more
        // alike.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        if (this.listData.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
    }

    /**
     * On failure, the rows are left as they are and a failed load-more page is requested again next time.
     */
    override fun getAddressBookDataFail(string: String) {
        // Only a load-more beyond page 1 is rolled back. For example, if page 3 fails, currentPage
        // returns to 2, so the next load-more asks for 3 again. A failed refresh leaves the page
        // at 1.
        if (!isRefresh && currentPage > 1) {
            currentPage -= 1
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        showToast(string)
    }

    @OnClick(R.id.add_contacts)
    fun onViewClicked(view: View) {
        if (isFastDoubleClick(view.id)) {//防止快速点击
            return
        }
        when (view.id) {
            R.id.add_contacts -> {//添加联系人
                var intent = Intent(context, AddAddressBookAct::class.java).apply {
                    // Passes on the same type value "2" that this list uses in its requests.
                    putExtra("addressBookType", "2")
                }
                context?.startActivity(intent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onRefreshData(messageEvent: MessageEvent) {
        // 30000: address book changed, reload from the first page
        when (messageEvent.code) {
            30000 -> {
                // The rows are cleared here directly because isRefresh keeps whatever value the
                // last refresh or load-more left. The reply is then added to an empty list either
                // way.
                listData.clear()
                adapter?.notifyDataSetChanged()
                currentPage = 1
                getPresenter().getCustomersList(
                    "2", currentPage.toString(),
                    pageSize.toString()
                )
            }
        }
    }

}
