/*
 * Mutable record of one upgrade entry; every field has a default, and only recordReply may be
 * null.
 */
package com.renrora.daliangbao.beans

data class UpgradeHistory(var recordID: String="", var userID: Long=0L, var orgID: Long=0L, var recordSatate: Int=0,
                          var recordReply: String?=null, var recordRemark: String="", var crttime: String="")
