/*
 * Holds two mutable strings, ossurl and key, each defaulted so the class can be built without
 * arguments.
 */
package com.renrora.daliangbao.beans

data class UploadPicture(var ossurl: String="",var key:String="")
