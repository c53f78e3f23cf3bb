/*
 * Shows the user's saved addresses in a paged list with pull-to-refresh and load-more, and opens
 * the add-address screen. `init` builds the list and its listeners, then requests page 1 from the
 * presenter. The presenter answers through `getUserAddressSuccess` or `getUserAddressFail`.
 * `currentPage` and `isRefresh` are set before each request and read in those callbacks, so they
 * decide whether a result replaces or extends the list. A `MessageEvent` with code 20000 clears
 * the list and reloads from page 1. The EventBus registration made in `init` is removed in
 * `onDestroy`.
 */
package com.renrora.daliangbao.activity.userInfo

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.userInfo.adapter.AddressAdapter
import com.renrora.daliangbao.activity.userInfo.present.UserAddressPresent
import com.renrora.daliangbao.activity.userInfo.view.UserAddressView
import com.renrora.daliangbao.beans.UserAddress
import com.renrora.daliangbao.beans.UserAddressBean
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收货地址管理
 */
class UserAddressAct : BaseActivity<UserAddressView, UserAddressPresent>(), UserAddressView {


    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.add_address_tv)
    lateinit var addTv: TextView
    @BindView(R.id.address_recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout
    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    /**
     * The same list object is handed to the adapter, and each change to it here is followed by
     * `notifyDataSetChanged`.
     */
    private var listData: MutableList<UserAddress> = ArrayList()

    //适配器
    private var adapter: AddressAdapter? = null

    /**
     * Page numbers start at 1, and each request asks for `pageSize` rows. `isRefresh` is true only
     * after a pull-to-refresh, which tells the success callback to clear the list first.
     */
    private var pageSize = 10
    private var currentPage = 1
    private var isRefresh = false

    /**
     * 初始化一些控件
     */
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        // Must be paired with the `unregister` in `onDestroy`.
        EventBus.getDefault().register(this)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // The adapter is built only once, so a later `init` reuses it with the same `listData`.
        if (adapter == null) {
            adapter = AddressAdapter(context, listData)
        }
        recyclerView.adapter = adapter

        //刷新操作
        refreshLayout.setOnRefreshListener {
            currentPage = 1
            isRefresh = true
            presenter.getUserAddress(currentPage, pageSize)
        }
        //加载更多
        refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, so a failed load-more must step it back
            // (see `getUserAddressFail`).
            currentPage += 1
            isRefresh = false
            presenter.getUserAddress(currentPage, pageSize)
        }

        // Both callbacks dismiss this dialog.
        showProgressDialog("正在获取数据...")
        presenter.getUserAddress(currentPage, pageSize)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createView(): UserAddressView {
        return this
    }

    override fun createPresenter(): UserAddressPresent {
        return UserAddressPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_address
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 获取数据成功
     */
    override fun getUserAddressSuccess(userAddressBean: UserAddressBean) {
        // On a refresh the list is replaced; on load-more the new page is appended. The first load
        // leaves `isRefresh` false, but the list is still empty then.
        if (isRefresh) listData.clear()
        // An empty page adds nothing.
        if (!userAddressBean.records.isEmpty()) {
            listData.addAll(userAddressBean.records)
        }
        adapter?.notifyDataSetChanged()

        //结束刷新及加载更多
        refreshLayout.finishRefresh()
        // One callback serves both gestures, so both spinners are stopped whichever one started
        // the request.
        refreshLayout.finishLoadMore()
        dismissProgressDialog()
        // Once the list is empty the refresh layout is hidden, so pulling to refresh is no longer
        // possible. Only the code-20000 event brings it back.
        if (listData.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        }
    }

    /**
     * 获取数据失败
     */
    override fun getUserAddressFail(string: String) {
        // Only a failed load-more past page 1 is rolled back. For example, at page 2 a load-more
        // asks for 3, fails, and `currentPage` returns to 2. A failed refresh stays on page 1.
        if (!isRefresh && currentPage > 1) currentPage -= 1
        //结束刷新及加载更多
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        dismissProgressDialog()
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
    }

    @OnClick(R.id.back_img, R.id.add_address_tv)
    fun onViewClick(view: View) {
        // Repeated taps on the same view are ignored.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img ->
                finishActivity()
            //新增地址
            R.id.add_address_tv ->
                startActivity(Intent(this, EditAddressAct::class.java))

            else -> {
            }
        }
    }


    /**
     * Delivered on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribe(messageEvent: MessageEvent) {
        if (messageEvent.code == 20000) {
            // `isRefresh` is left as it is, but the list is cleared here, so appending the result
            // fills an empty list.
            currentPage = 1
            listData.clear()
            adapter?.notifyDataSetChanged()
            // Undoes the no-data state set in `getUserAddressSuccess`.
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
            presenter.getUserAddress(currentPage, pageSize)
        }
    }
}
