/*
 * Holds a menu entry's image URL and display name as mutable fields.
 */
package com.renrora.daliangbao.activity.home.fragment.functionFragment.beans

data class FunctionData(
    var imageUrl:String,
    var name :String,

)
