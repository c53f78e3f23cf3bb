/*
 * Lets the user pick one of their cars from a list and returns it to the caller as an activity
 * result. init registers with EventBus, sets up the list and asks SelectCarPresent for all cars;
 * getUserCarsSuccess or getUserCarsFail then fills the list or shows an error. Confirming a choice
 * sends the selected UserCars back with result code 2002. Adding a car opens AddCars, and a
 * MessageEvent with code 20001 triggers a fresh fetch. The EventBus registration made in init is
 * undone in onDestroy.
 */
package com.renrora.daliangbao.activity.inputFood3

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
import com.renrora.daliangbao.activity.cars.AddCars
import com.renrora.daliangbao.activity.inputFood3.adapter.SelectCarAdapter
import com.renrora.daliangbao.activity.inputFood3.present.SelectCarPresent
import com.renrora.daliangbao.activity.inputFood3.view.SelectCarView
import com.renrora.daliangbao.beans.UserCars
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectCarAct : BaseActivity<SelectCarView, SelectCarPresent>(), SelectCarView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.select_tv)
    lateinit var selectTv: TextView
    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.add_car_tv)
    lateinit var addTv: TextView

    /**
     * Backing list for SelectCarAdapter; adapter.checkedPosition is used as an index into it.
     */
    private val userCarsList = ArrayList<UserCars>()
    private var adapter: SelectCarAdapter? = null
    override fun init() {
        //状态栏透明，并状态栏控件设为黑色
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        //注册eventBus
        EventBus.getDefault().register(this)

        val layoutManager = LinearLayoutManager(getContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL))
        if (adapter == null) {
            adapter = SelectCarAdapter(getContext(), userCarsList)
        }
        recyclerView.adapter = adapter

        // Both presenter callbacks dismiss this dialog, whether the fetch succeeds or fails.
        showProgressDialog("正在获取车辆信息...")
        presenter.getAllCar()
    }

    override fun createView(): SelectCarView {
        return this
    }

    override fun createPresenter(): SelectCarPresent {
        return SelectCarPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_car
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getUserCarsSuccess(userCarsList: List<UserCars>?) {
        // A null or empty response leaves the current list untouched rather than clearing it.
        if (userCarsList != null && userCarsList.isNotEmpty()) {
            this.userCarsList.clear()
            this.userCarsList.addAll(userCarsList)
            adapter?.notifyDataSetChanged()
        }
        // Visibility follows the list that is kept, not the response, so an empty response after
        // earlier data still shows the old cars.
        if (this.userCarsList.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
        dismissProgressDialog()
    }

    override fun getUserCarsFail(string: String) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
        dismissProgressDialog()
    }

    @OnClick(R.id.back_img, R.id.select_tv, R.id.add_car_tv)
    fun OnViewClick(view: View) {
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.select_tv -> {
                // A checkedPosition of -1 means no row is chosen; the user is prompted and the
                // activity stays open.
                if (adapter!!.checkedPosition == -1) {
                    showToast("请选择车辆")
                    return
                }
                val userCar = userCarsList[adapter!!.checkedPosition]
                val intent = Intent()
                intent.putExtra("userCar",userCar)
                // The caller gets the chosen car under the extra "userCar" with result code 2002.
                setResult(2002, intent)
                finishActivity()
            }
            R.id.add_car_tv ->{
                val intent = Intent(this,AddCars::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Code 20001 marks a newly added car. The list is cleared before the refetch, so an empty
     * response then shows the no-data layout, because getUserCarsSuccess checks the emptied list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribe(messageEvent: MessageEvent) {
        when (messageEvent.code) {
            //添加车辆成功
            20001 -> {
                userCarsList.clear()
                noDataLayout.visibility = View.GONE
                presenter.getAllCar()
            }
        }
    }
}
