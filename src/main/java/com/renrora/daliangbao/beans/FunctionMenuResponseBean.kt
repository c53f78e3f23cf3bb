/*
 * Pairs a status code with a list of function menu entries.
 */
package com.renrora.daliangbao.beans

data class FunctionMenuResponseBean(var statusCode: Int, var message: List<FunctionMenuBean>)
