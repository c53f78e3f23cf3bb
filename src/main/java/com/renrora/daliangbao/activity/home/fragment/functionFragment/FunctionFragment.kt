/*
 * Shows a two-column grid of function menu entries that FunctionFragmentPresent fetches and
 * returns through the FunctionFragmentView callbacks. init connects the RecyclerView to an adapter
 * that shares functionList, shows a progress dialog and requests the guest menu. onResume requests
 * the menu again, choosing the logged-in or the guest version. The success callback refills the
 * shared list in place and decides whether the news icon is shown, and both callbacks close the
 * progress dialog.
 */
package com.renrora.daliangbao.activity.home.fragment.functionFragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseFragment
import com.renrora.daliangbao.activity.home.HomeNewsAct
import com.renrora.daliangbao.activity.home.fragment.functionFragment.adapter.HomeFunctionAdapter
import com.renrora.daliangbao.activity.home.fragment.functionFragment.present.FunctionFragmentPresent
import com.renrora.daliangbao.activity.home.fragment.functionFragment.view.FunctionFragmentView
import com.renrora.daliangbao.beans.FunctionMenuBean

class FunctionFragment : BaseFragment<FunctionFragmentView, FunctionFragmentPresent>(), FunctionFragmentView {
    @BindView(R.id.operation_guide_img)
    lateinit var operationImg: ImageView

    @BindView(R.id.new_img)
    lateinit var newImg: ImageView

    @BindView(R.id.function_recycler_view)
    lateinit var recyclerView: RecyclerView

    private val functionList = ArrayList<FunctionMenuBean>()

    private var functionAdapter: HomeFunctionAdapter? = null

    private var functionListMD5String = ""


    override fun createView(): FunctionFragmentView {
        return this
    }

    override fun createPresenter(): FunctionFragmentPresent {
        return FunctionFragmentPresent()
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_function
    }

    override fun init() {

        val gridLayoutManager = GridLayoutManager(context, 2)
        recyclerView.apply {
            layoutManager = gridLayoutManager
            if (functionAdapter == null) {
                // The adapter holds a reference to functionList, so later updates change this same
                // list instead of replacing it. The null check reuses one adapter if init runs
                // again.
                functionAdapter = HomeFunctionAdapter(this@FunctionFragment.context, functionList)
            }
            adapter = functionAdapter
        }

        showProgressDialog("请求数据中...")
        MyApplication.getInstance()?.isLogin
        // The news icon stays hidden until a menu response arrives.
        newImg.visibility = View.GONE
        presenter!!.getFunctionWithoutLogin()
    }


    override fun onResume() {
        super.onResume()
        // A missing application instance counts as not logged in.
        if (MyApplication.getInstance()?.isLogin ?: false) {
            presenter!!.getFunctionMenus()
        } else {
            presenter!!.getFunctionWithoutLogin()
        }
    }

    @OnClick(R.id.new_img)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.new_img -> {
                startActivity(Intent(context, HomeNewsAct::class.java))
            }
        }
    }

    override fun getFunctionMenuSuccess(list: List<FunctionMenuBean>) {
        functionList.clear()
        functionList.addAll(list)
        functionAdapter?.notifyDataSetChanged()
        dismissProgressDialog()
        // The icon is hidden only when the first entry has functionType "2". An empty list gives
        // null here, so the icon is shown.
        if (list.firstOrNull()?.functionType == "2") {
            newImg.visibility = View.GONE
        } else {
            newImg.visibility = View.VISIBLE
        }
    }

    override fun getFunctionMenuFail(string: String) {
        // Closes the dialog opened in init, then shows the error text as a short toast.
        dismissProgressDialog()
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
    }

}
