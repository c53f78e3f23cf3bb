/*
 * Serves as the MVP base for activities. onCreate sets the pan soft-input mode, inflates
 * getLayoutId(), binds ButterKnife views, builds the presenter with createPresenter(), attaches
 * the view from createView(), registers with ActivitiesManager and only then calls init(), so
 * init() sees bound views and a ready presenter. onDestroy detaches the presenter, unbinds views
 * and dismisses progressDialog. The activity also answers BaseView calls itself, such as toasts
 * and opening login.
 */
package com.renrora.daliangbao.activity.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LifecycleRegistryOwner

import butterknife.ButterKnife
import butterknife.Unbinder

import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.core.managers.ActivitiesManager
import com.renrora.daliangbao.core.utils.ButtonUtils

abstract class BaseActivity<V : BaseView, P : BasePresenter<V>> : FragmentActivity(), LifecycleRegistryOwner, BaseView {
    protected val mRegistry = LifecycleRegistry(this)
    protected var view: V?=null
    /**
     * 获取绑定的LayoutId
     */
    abstract fun getLayoutId(): Int
    /**
     * The getter is renamed on the JVM so it does not clash with the explicit getPresenter()
     * below; both return the same field.
     */
    @get:JvmName("presenterProp")
    lateinit var presenter: P
        protected set
    fun getPresenter(): P = presenter
    /**
     * Renamed for the same reason, to avoid clashing with the getContext() override; both return
     * this activity.
     */
    val context: Context
        @JvmName("contextProp") get() = this
    abstract fun createPresenter(): P
    abstract fun createView(): V
    protected var unbinder: Unbinder? = null
    protected var progressDialog: ProgressDialog? = null

    /**
     * 初始化绑定后的事件
     */
    abstract fun init()

    fun showProgressDialog(tips: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(getLayoutId())
        unbinder = ButterKnife.bind(this)
        presenter = createPresenter()
        // createView() and attachView() run only while view is still null, so a view set earlier
        // is neither replaced nor attached here.
        if (view == null) {
            view = createView()
            presenter.attachView(view!!)
        }
        ActivitiesManager.getInstance().addActivity(this)
        init()
    }

    /**
     * Relies on onCreate having assigned presenter and unbinder; if it did not, the lateinit read
     * or the !! on unbinder throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        unbinder!!.unbind()
        dismissProgressDialog()
    }

    protected fun finishActivity() {
        ActivitiesManager.getInstance().finishActivity()
    }

    /**
     * Returns mRegistry, the same object getmRegistry() gives, so lifecycle observers register on
     * it.
     */
    override fun getLifecycle(): LifecycleRegistry {
        return mRegistry
    }

    fun getmRegistry(): LifecycleRegistry {
        return mRegistry
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    fun dismissProgressDialog(){
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    override fun showLoading() {
        TODO("not implemented")
    }

    override fun hideLoading() {
        TODO("not implemented")
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showErr() {
        TODO("not implemented")
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Starts LoginNewAct on top of this activity; this activity is not finished here.
     */
    override fun goLogin() {
        startActivity(Intent(this,LoginNewAct::class.java))
    }

    /**
     * Forwards to ButtonUtils, with diff defaulting to 2000 when omitted.
     */
    fun isFastDoubleClick(buttonId: Int, diff: Long = 2000): Boolean {
        return ButtonUtils.isFastDoubleClick(buttonId,diff);
    }
}
