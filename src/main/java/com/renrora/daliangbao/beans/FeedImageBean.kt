package com.renrora.daliangbao.beans

/**
 * One page of feedback entries.
 */
data class FeedImageBean(
    var records: MutableList<FeedImage> = mutableListOf()
)
