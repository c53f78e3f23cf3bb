/*
 * Base presenter holding a nullable view and a CompositeDisposable of RxJava subscriptions;
 * attachView sets the view, addDisposable collects subscriptions, and detachView clears the view
 * and disposes them all.
 */
package com.renrora.daliangbao.basemvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 *描述：基类的presenter
 */

open class BasePresenter<V : BaseView> {
    protected var mvpView: V? = null

    private var mCompositeDisposable: CompositeDisposable? = null

    fun attachView(mvpView: V) {
        this.mvpView = mvpView
    }

    fun detachView() {
        mvpView = null
        unDisposable()
    }

    val view: V
        /**
         * Throws when no view is attached; check isViewAttached first.
         */
        @JvmName("viewProp") get() = mvpView!!
    fun getView(): V = view

    val isViewAttached: Boolean
        @JvmName("isViewAttachedProp") get() = mvpView != null
    fun isViewAttached(): Boolean = isViewAttached


    fun addDisposable(subscription: Disposable) {
        // A disposed composite disposes anything added to it, so a new one is created.
        if (mCompositeDisposable == null || mCompositeDisposable!!.isDisposed) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(subscription)
    }

    /**
     * 取消订阅
     */
    fun unDisposable() {
        if (null != mCompositeDisposable) {
            mCompositeDisposable!!.dispose()
        }
    }
}
