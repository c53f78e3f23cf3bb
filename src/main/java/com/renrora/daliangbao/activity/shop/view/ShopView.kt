/*
 * Empty view contract for the shop screen, only extending BaseView.
 */
package com.renrora.daliangbao.activity.shop.view

import com.renrora.daliangbao.basemvp.BaseView

interface ShopView:BaseView
