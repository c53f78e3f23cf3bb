/*
 * Shared UI actions for MVP views: login, loading, toasts, errors, Context.
 */
package com.renrora.daliangbao.basemvp

import android.content.Context

interface BaseView {
    fun goLogin()

    fun showLoading()

    fun hideLoading()

    fun showToast(msg: String)

    fun showErr()

    // 获取上下文
    fun getContext(): Context
}
