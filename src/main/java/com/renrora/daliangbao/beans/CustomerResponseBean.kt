/*
 * Pairs an optional status code with a required, non-null list of customer records.
 */
package com.renrora.daliangbao.beans

data class CustomerResponseBean(var statusCode:Int?=null,var message:List<CustomerBean>)
