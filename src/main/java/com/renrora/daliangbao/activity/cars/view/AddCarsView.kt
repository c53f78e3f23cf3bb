/*
 * Callbacks a car-editing screen implements so its presenter can report success or failure of
 * adding, modifying or deleting a car, deleting a picture, and uploading a picture with a result
 * and code.
 */
package com.renrora.daliangbao.activity.cars.view

import com.renrora.daliangbao.basemvp.BaseView

interface AddCarsView : BaseView{
    fun addCarsSuccess()
    fun addCarsFail(string:String)

    fun modifyCarsSuccess()
    fun modifyCarsFail(string:String)

    fun deleteCarSuccess()
    fun deleteCarSuccessFail(string:String)

    fun deletePictureSuccess()
    fun deletePictureFail(string: String)

    fun commitPictureSuccess(result:String,code:Int)
    fun commitPictureFail(result:String,code:Int)
}
