/*
 * Declares an empty view contract that only extends BaseView, adding no callbacks.
 */
package com.renrora.daliangbao.activity.shareAccount.view

import com.renrora.daliangbao.basemvp.BaseView

interface AddShareCustomerView:BaseView
