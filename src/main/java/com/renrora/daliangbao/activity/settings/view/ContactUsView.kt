/*
 * Extends BaseView and adds no members of its own.
 */
package com.renrora.daliangbao.activity.settings.view

import com.renrora.daliangbao.basemvp.BaseView

interface ContactUsView : BaseView
