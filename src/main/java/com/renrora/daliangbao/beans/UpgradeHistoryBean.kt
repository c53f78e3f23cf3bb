/*
 * Pairs an integer status code with a mutable list of UpgradeHistory records, empty by default.
 */
package com.renrora.daliangbao.beans

data class UpgradeHistoryBean(var statusCode: Int=0,var message:MutableList<UpgradeHistory> = ArrayList())
