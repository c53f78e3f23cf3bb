/*
 * Serves as the fragment version of the MVP base. Setup runs in onCreateView rather than onCreate:
 * the layout is inflated and cached in rootView, views are bound against it, savedInstanceState is
 * stored for init(), and the presenter is created and given the view before init(). Teardown is
 * split, with views unbound in onDestroyView and the presenter detached in onDestroy. Calls that
 * need the host activity first call checkActivityAttached(), which throws
 * ActivityNotAttachedException when the fragment is detached.
 */
package com.renrora.daliangbao.activity.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LifecycleRegistryOwner

import butterknife.ButterKnife
import butterknife.Unbinder

import com.renrora.daliangbao.activity.login.LoginNewAct
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.basemvp.BaseView
import com.renrora.daliangbao.core.utils.ButtonUtils

abstract class BaseFragment<V : BaseView, P : BasePresenter<V>> : Fragment(), LifecycleRegistryOwner,BaseView {
    /**
     * Assigned only in onCreateView; reading it earlier, for example through findeViewById, throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var rootView: View               //当前视图
    protected var savedInstanceState: Bundle? = null
    @get:JvmName("presenterProp")
    lateinit var presenter: P
    fun getPresenter(): P = presenter
    protected var view: V?=null
    protected var mLifecycleRegistry = LifecycleRegistry(this)

    protected var mUnbinder: Unbinder?   = null
    protected var progressDialog: ProgressDialog? = null


    /**
     * Searches only inside rootView, not the whole activity window.
     */
    fun findeViewById(id:Int):View{
        return rootView.findViewById(id)
    }

    /**
     * Fails fast with a clear exception instead of letting callers reach a null activity.
     */
    @Throws(ActivityNotAttachedException::class)
    fun checkActivityAttached() {
        if (activity == null) {
            throw ActivityNotAttachedException()
        }
    }

    override fun getLifecycle(): LifecycleRegistry {
        // Returns the Fragment's own lifecycle cast to LifecycleRegistry, not mLifecycleRegistry;
        // the cast throws ClassCastException if that lifecycle is some other type.
        return super.getLifecycle() as LifecycleRegistry
    }

    override fun showLoading() {


        checkActivityAttached()


    }

    fun dismissProgressDialog(){

        progressDialog?.let {
            if (it.isShowing()) {
                progressDialog?.dismiss();
            }
        }



    }

    override fun hideLoading() {
        TODO("not implemented")
    }

    override fun showToast(msg: String) {
        checkActivityAttached()
        // getContext() is safe to call here only because the check above has already confirmed the
        // activity is non-null.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun showErr() {
        TODO("not implemented")
    }

    override fun getContext(): Context {
        // When the fragment is detached, activity is null and this cast throws rather than
        // returning null.
        return activity as Context

    }



    /**
     * Order matters: inflate, bind to rootView, create the presenter, attach the view to it, then
     * init(). That way init() sees bound views and a ready presenter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //缓存获得的视图
        rootView = inflater.inflate(getContentViewId(), container, false)
        // Bound against rootView, so ButterKnife finds views in this fragment's layout only.
        mUnbinder = ButterKnife.bind(this, rootView)

        // Kept so init() can read it; it is null on a first creation with no saved state.
        this.savedInstanceState = savedInstanceState
        //实例化Presenter层P
        presenter = createPresenter()
        //实例化View层
        if (view == null) {
            // The view is created once, but each onCreateView builds a new presenter and attaches
            // that same view to it.
            view = createView()
        }
        //绑定View层到Presenter层
        presenter.attachView(view!!)

        init()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a fragment destroyed before onCreateView ever assigned presenter.
        if (::presenter.isInitialized) presenter.detachView()
        try {
            // onDestroyView has usually unbound already, and any exception from this second unbind
            // is swallowed so dismissProgressDialog() still runs.
            mUnbinder?.unbind()
        } catch (e: Exception) {

        }

        dismissProgressDialog()

    }


    /**==================================================抽象方法=======================================================*/
    /**
     * 获取当前布局Id

     * @return
     */
    abstract fun getContentViewId(): Int

    /**
     * 初始化界面
     */
    abstract fun init()

    abstract fun createPresenter(): P

    abstract fun createView(): V


    /**
     * View层处于非活动状态抛出
     */
    class ActivityNotAttachedException : RuntimeException("Fragment has disconnected from Activity ! - -.")

    fun showProgressDialog(tips: String) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
       // This is the first unbind; the repeat in onDestroy is wrapped in try for that reason.
       mUnbinder?.unbind()
    }

    override fun goLogin() {
        startActivity(Intent(activity,LoginNewAct::class.java))
    }

    /**
     * Behaves the same as in BaseActivity: forwards to ButtonUtils with diff defaulting to 2000.
     */
    fun isFastDoubleClick(buttonId: Int, diff: Long = 2000): Boolean {
        return ButtonUtils.isFastDoubleClick(buttonId,diff);
    }
}
