/*
 * View contract for the news screen that adds nothing to BaseView.
 */
package com.renrora.daliangbao.activity.news.view

import com.renrora.daliangbao.basemvp.BaseView

interface NewsView : BaseView {}
