/*
 * Shows the activity_shop layout, whose only handled click is the back image, which closes the
 * screen. The activity is its own ShopView and builds a ShopPresent, handing both to BaseActivity
 * through createView and createPresenter. init only adjusts the status bar.
 */
package com.renrora.daliangbao.activity.shop

import android.view.View
import android.widget.ImageView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.shop.present.ShopPresent
import com.renrora.daliangbao.activity.shop.view.ShopView
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

class ShopAct:BaseActivity<ShopView,ShopPresent>(),ShopView {
    @BindView(R.id.back_img)
    lateinit var backImg:ImageView
    override fun init() {
        //透明状态栏
        StatusBarUtil.setTransparent(this)
        // 黑色状态栏
        StatusBarHelper.setStatusBarLightMode(this)
    }

    override fun createView(): ShopView = this

    override fun createPresenter(): ShopPresent = ShopPresent()

    override fun getLayoutId(): Int = R.layout.activity_shop

    @OnClick(R.id.back_img)
    fun OnViewClick(view: View) {

        // Returns without acting when isFastDoubleClick reports true for this id, so
        // finishActivity is skipped for that tap.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
        }
    }
}
