package com.renrora.daliangbao.core.bean

/**
 * EventBus payload: a code (Constants.EVENTBUS_*) and an optional text.
 */
data class MessageEvent(val code: Int, val data: String = "")
