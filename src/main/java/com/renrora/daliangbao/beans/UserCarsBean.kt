/*
 * Wraps one page of UserCars records with its paging counters.
 */
package com.renrora.daliangbao.beans

data class UserCarsBean(var records:List<UserCars>, var pageSize:Int,var pageNo:Int,var totalRecords:Int)
