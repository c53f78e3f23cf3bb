/*
 * Pairs a phone number with an identifier; both default to empty.
 */
package com.renrora.daliangbao.beans

data class VerfyCodeBean(var phone:String="",var  uuID:String="")
