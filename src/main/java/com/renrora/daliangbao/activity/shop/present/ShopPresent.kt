/*
 * Presenter for ShopView that adds nothing to BasePresenter.
 */
package com.renrora.daliangbao.activity.shop.present

import com.renrora.daliangbao.activity.shop.view.ShopView
import com.renrora.daliangbao.basemvp.BasePresenter

class ShopPresent:BasePresenter<ShopView>()
