/*
 * Inherits all WeChat callback handling from the Umeng social library activity.
 */
package com.renrora.daliangbao.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity()
