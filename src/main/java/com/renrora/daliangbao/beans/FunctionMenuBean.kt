/*
 * Holds one function menu entry: id, name, icon string or drawable resource, menu list and type,
 * which defaults to "1".
 */
package com.renrora.daliangbao.beans

data class FunctionMenuBean(var functionID: Int = 0,
                            var functionName: String = "",
                            var functionIcon: String? = "",
                            var functionDrawableResouse: Int = 0,
                            var menuList: String? = "",
                            var functionType: String? = "1")
