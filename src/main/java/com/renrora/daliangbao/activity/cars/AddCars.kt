/*
 * Screen for adding a new vehicle or editing an existing one. When the launching intent carries a
 * UserCars under "updataCar", the form and its four pictures are filled in and saving calls
 * modifyCars; otherwise saving calls addCars. Each of the four picture slots pairs an upload
 * prompt, a preview image and a delete icon. Picking a picture starts the picker with a
 * slot-specific request code, which onActivityResult maps to slot number 1–4; the picture is
 * previewed and handed to the presenter, and commitPictureSuccess stores the returned key for that
 * slot. Presenter callbacks close the progress dialog and report by toast; on success they also
 * post a MessageEvent and close the screen.
 */
package com.renrora.daliangbao.activity.cars

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.cars.dialog.CarTypeDialog
import com.renrora.daliangbao.activity.cars.present.AddCarsPresent
import com.renrora.daliangbao.activity.cars.view.AddCarsView
import com.renrora.daliangbao.activity.userInfo.util.PictureSelectorManager
import com.renrora.daliangbao.beans.UserCars
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import com.luck.picture.lib.PictureSelector

import java.io.File

import org.greenrobot.eventbus.EventBus

/**
 * Serves as its own AddCarsView, so the presenter reports every result back through the overrides
 * below.
 */
class AddCars : BaseActivity<AddCarsView, AddCarsPresent>(),AddCarsView{

    @BindView(R.id.back_img)
    lateinit var backImg:ImageView
    @BindView(R.id.delete_split_view)
    lateinit var deleteSpliteView: View

    @BindView(R.id.delete_car_tv)
    lateinit var deleteTv:TextView
    @BindView(R.id.car_img_front)
    lateinit var carFrontLayout:ViewGroup
    @BindView(R.id.car_img_back)
    lateinit var carBackLayout:ViewGroup

    /** 行驶证 */
    @BindView(R.id.car_id_front)
    lateinit var carIdCardFrontLayout: ViewGroup
    @BindView(R.id.car_id_back)
    lateinit var carIdCardBackLayout: ViewGroup

    /**
     * Request codes for the picture picker, echoed back in onActivityResult, where each is matched
     * to one slot and its slot number.
     */
    private val CAR_FRONT_IMG = 10001
    private val CAR_BACK_IMG = 10002
    /** 行驶证正面 */
    private val CAR_ID_FRONT_IMG = 20001
    /** 行驶证反面 */
    private val CAR_ID_BACK_IMG = 20002
    /** 车牌号 */
    @BindView(R.id.car_code_edt)
    lateinit var carCodeEdt:EditText
    /** 车辆类型 */
    @BindView(R.id.car_style_tv)
    lateinit var carType:TextView
    /** 车辆识别码 */
    @BindView(R.id.car_id_edt)
    lateinit var carIdEdt:EditText
    /** 车长*宽*高*/
    @BindView(R.id.car_size_edt_1)
    lateinit var carSize1:EditText
    @BindView(R.id.car_size_edt_2)
    lateinit var carSize2:EditText
    @BindView(R.id.car_size_edt_3)
    lateinit var carSize3:EditText
    @BindView(R.id.car_weight_edt)
    lateinit var carWeightEdt:EditText
    @BindView(R.id.save_tv)
    lateinit var saveTv:TextView
    /**
     * Found in initView rather than bound, because the four included layouts reuse the same child
     * ids. Suffix 1 is the licence front, 2 the licence back, 3 the vehicle front and 4 the
     * vehicle rear.
     */
    lateinit var addRoot1:RelativeLayout
    lateinit var addRoot2:RelativeLayout
    lateinit var addRoot3:RelativeLayout
    lateinit var addRoot4:RelativeLayout
    lateinit var deleteView1:ImageView
    lateinit var deleteView2:ImageView
    lateinit var deleteView3:ImageView
    lateinit var deleteView4:ImageView

    lateinit var image1:ImageView
    lateinit var image2:ImageView
    lateinit var image3:ImageView
    lateinit var image4:ImageView
    /**
     * Non-null only in edit mode; it decides between addCars and modifyCars and whether the delete
     * entry is shown.
     */
    private var userCars:UserCars ? = null
    /**
     * uploadCarInfo overwrites each of these only when its input is non-blank; otherwise the
     * earlier value, empty at first, is sent.
     */
    var carDrivingLicense:String = ""
    var carWeight:String = ""
    var carSize:String = ""

    // 行驶证正面 、行驶证反面、车头照片、车尾照片
    private var carDlImgKey: String? = ""
    private var carDlImgBackKey: String? = ""
    private var carImgKey: String? = ""
    private var carImgBodyKey: String? = ""

    override fun createView(): AddCarsView = this
    override fun createPresenter(): AddCarsPresent = AddCarsPresent()
    /**
     * initView must run before reDrawView, because reDrawView writes into the lateinit slot views,
     * which throw if not yet assigned.
     */
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        initView()
        // When the extra is absent, userCars stays null and the screen stays in add mode.
        userCars = intent.getParcelableExtra<UserCars>("updataCar")
        reDrawView()
    }
    private fun reDrawView(){
        if (userCars == null) {
            deleteTv.visibility = View.GONE
            deleteSpliteView.visibility = View.GONE
        } else {
            carCodeEdt.setText(userCars?.carLicense)
            carIdEdt.setText(userCars?.carDrivingLicense)

            carWeightEdt.setText(userCars?.carWeight.toString())
            deleteTv.visibility = View.VISIBLE
            deleteSpliteView.visibility = View.VISIBLE

            // Keys are recovered from the stored URLs, so an unchanged picture is sent again under
            // its old key on save.
            carDlImgKey = getImagKey(userCars?.carDlImg)
            carDlImgBackKey = getImagKey(userCars?.carDlImgBack)
            carImgKey = getImagKey(userCars?.carImg)
            carImgBodyKey = getImagKey(userCars?.carImgBody)

            showImageData(image1,userCars?.carDlImg,addRoot1,deleteView1)
            showImageData(image2,userCars?.carDlImgBack,addRoot2,deleteView2)
            showImageData(image3,userCars?.carImg,addRoot3,deleteView3)
            showImageData(image4,userCars?.carImgBody,addRoot4,deleteView4)

            Log.d("===","carSize:${userCars?.carSize}")
            // Splits on "*": "4.2*2*2" fills all three inputs, while "4.2" fills only the first.
            val sizeArray = userCars?.carSize!!.split("*")
            if (sizeArray.isNotEmpty()){
                carSize1.setText(sizeArray[0])
            }
            if (sizeArray.size > 1){
                carSize2.setText(sizeArray[1])
            }
            if (sizeArray.size > 2){
                carSize3.setText(sizeArray[2])
            }
        }

    }

    private fun initView(){
        // The same ids appear in every include, so each lookup is scoped to its own slot layout.
        deleteView1 = carIdCardFrontLayout.findViewById(R.id.delete_img)
        deleteView2 = carIdCardBackLayout.findViewById(R.id.delete_img)
        deleteView3 = carFrontLayout.findViewById(R.id.delete_img)
        deleteView4 = carBackLayout.findViewById(R.id.delete_img)

        image1 = carIdCardFrontLayout.findViewById(R.id.iamge)
        image2 = carIdCardBackLayout.findViewById(R.id.iamge)
        image3 = carFrontLayout.findViewById(R.id.iamge)
        image4 = carBackLayout.findViewById(R.id.iamge)

        // Clearing a picture resets the views back to the upload prompt and clears the stored key
        // for that slot.
        deleteView1.setOnClickListener {
            carDlImgKey = ""
            image1.setImageDrawable(null)
            deleteView1.visibility = View.GONE
            addRoot1.visibility = View.VISIBLE
        }
        deleteView2.setOnClickListener {
            carDlImgBackKey = ""
            image2.setImageDrawable(null)
            deleteView2.visibility = View.GONE
            addRoot2.visibility = View.VISIBLE
        }
        deleteView3.setOnClickListener {
            carImgKey = ""
            image3.setImageDrawable(null)
            deleteView3.visibility = View.GONE
            addRoot3.visibility = View.VISIBLE
        }
        deleteView4.setOnClickListener {
            carImgBodyKey = ""
            image4.setImageDrawable(null)
            deleteView4.visibility = View.GONE
            addRoot4.visibility = View.VISIBLE
        }


        // The delete listeners above read addRoot1–4 only when clicked, so assigning them after
        // the listeners are set still works.
        addRoot1 = initRootView(carIdCardFrontLayout, "行驶证正面上传")
        addRoot2 = initRootView(carIdCardBackLayout, "行驶证背面上传")
        addRoot3 = initRootView(carFrontLayout, "车头照片上传")
        addRoot4 = initRootView(carBackLayout, "车尾照片上传")

    }

    /**
     * Sets the prompt text inside a slot's add_root and returns that root, so callers can toggle
     * it against the preview.
     */
    private fun initRootView(viewGroup: ViewGroup,title:String):RelativeLayout{
        val addRootView = viewGroup.findViewById<RelativeLayout>(R.id.add_root)
        val textView = addRootView.findViewById<TextView>(R.id.description_tv)
        textView.text = title
        return addRootView
    }

    // === 上传图片操作结果回调 result：服务端返回的图片ID，code：图片位置
    override fun commitPictureSuccess(result: String,code:Int) {
        when(code){
            1 ->{
                carDlImgKey = result
            }
            2 ->{
                carDlImgBackKey = result
            }
            3 ->{
                carImgKey = result
            }
            4 ->{
                carImgBodyKey = result
            }
        }
    }
    /**
     * The slot keeps its earlier key, even though its preview already shows the new picture.
     */
    override fun commitPictureFail(result: String,code:Int) {
        Toast.makeText(this,result,Toast.LENGTH_SHORT).show()
    }

    override fun addCarsSuccess() {
        dismissProgressDialog()
        Toast.makeText(this,"添加成功！",Toast.LENGTH_SHORT).show()
        // Posts the same MessageEvent(20001) on the default bus as delete and modify success do,
        // then closes.
        EventBus.getDefault().post(MessageEvent(20001))
        finishActivity()
    }

    override fun addCarsFail(string: String) {
        dismissProgressDialog()
        Toast.makeText(this,string,Toast.LENGTH_SHORT).show()
    }
    override fun deletePictureSuccess(){

    }
    override fun deletePictureFail(string: String) {
        dismissProgressDialog()
        Toast.makeText(this,string,Toast.LENGTH_SHORT).show()
    }
    override fun deleteCarSuccess() {
        dismissProgressDialog()
        Toast.makeText(this,"删除成功！",Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(MessageEvent(20001))
        finishActivity()
    }

    override fun deleteCarSuccessFail(string: String) {
        dismissProgressDialog()
        Toast.makeText(this,string,Toast.LENGTH_SHORT).show()
    }

    override fun modifyCarsSuccess() {
        dismissProgressDialog()
        Toast.makeText(this,"更新成功！",Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(MessageEvent(20001))
        finishActivity()
    }

    override fun modifyCarsFail(string: String) {
        dismissProgressDialog()
        Toast.makeText(this,string,Toast.LENGTH_SHORT).show()
    }
    override fun getLayoutId(): Int = R.layout.activity_add_cars

    @OnClick(R.id.back_img, R.id.delete_car_tv, R.id.car_img_front,R.id.car_img_back, R.id.save_tv,
        R.id.car_id_front,R.id.car_id_back,R.id.car_style_tv)
    fun onViewClick(view:View){
        // Returns early when isFastDoubleClick reports true for this view id, so a repeated tap
        // does not open a second picker or dialog, or send a second save.
        if(isFastDoubleClick(view.id)){
            return
        }
        when(view.id){
            R.id.car_style_tv ->{
                showCarTypeDialog()
            }
            R.id.back_img ->{
                finishActivity()
            }
            R.id.car_img_front ->{
                // The four picker calls differ only in the request code; the other arguments are
                // passed through unchanged.
                PictureSelectorManager.getInstance().selectPicture(this,1,1,false,CAR_FRONT_IMG,true, arrayListOf(125,79))
            }
            R.id.car_img_back ->{
                PictureSelectorManager.getInstance().selectPicture(this,1,1,false,CAR_BACK_IMG,true, arrayListOf(125,79))
            }
            R.id.car_id_front ->{
                PictureSelectorManager.getInstance().selectPicture(this,1,1,false,CAR_ID_FRONT_IMG,true, arrayListOf(125,79))
            }
            R.id.car_id_back ->{
                PictureSelectorManager.getInstance().selectPicture(this,1,1,false,CAR_ID_BACK_IMG,true, arrayListOf(125,79))
            }

            R.id.delete_car_tv ->{
                showTipsDialog()
            }

            R.id.save_tv ->{
                uploadCarInfo()
            }
        }
    }

    private fun showCarTypeDialog(){
        val carTypeDialog = CarTypeDialog(this)
        carTypeDialog.setOnSelectListener(object :CarTypeDialog.OnSelectListener{
            override fun onSelect(result: String) {
                carType.text = result
            }
        })
        carTypeDialog.show()

    }

    private fun showTipsDialog(){
        val alertDialog = AlertDialog.Builder(this).setMessage("确定删除该车辆吗？")
        alertDialog.setPositiveButton("删除",object :DialogInterface.OnClickListener{
            override fun onClick(dialog: DialogInterface, which: Int) {
                // Without a carID no request is made, but the dialog is dismissed in either case.
                if(userCars?.carID != null){
                    showProgressDialog("正在删除车辆信息...")
                    getPresenter().deleteCars(userCars!!.carID)
                }

                dialog.dismiss()
            }
        }).setNegativeButton("取消",object :DialogInterface.OnClickListener{
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }).setCancelable(true).create().show()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: CAR_FRONT_IMG (10001) fills image3 and reports slot 3, whose key is carImgKey.
        if(requestCode == CAR_ID_FRONT_IMG){
            showSelectImage(image1,data,addRoot1,deleteView1,1)
        }
        if(requestCode == CAR_ID_BACK_IMG){
            showSelectImage(image2,data,addRoot2,deleteView2,2)
        }

        if(requestCode == CAR_FRONT_IMG){
            showSelectImage(image3,data,addRoot3,deleteView3,3)
        }

        if(requestCode == CAR_BACK_IMG){
            showSelectImage(image4,data,addRoot4,deleteView4,4)
        }
    }
    fun showSelectImage(imageView:ImageView,data: Intent?,rootView:RelativeLayout,dootView:ImageView,code:Int){
        // When no media comes back, the slot is left exactly as it was.
        val medias = PictureSelector.obtainMultipleResult(data)
        if(medias.isNotEmpty()){
            val media = medias[0]
            // The preview and icon switch happen before the presenter answers, so a visible
            // picture does not yet mean its key is stored.
            Glide.with(this).load(media.compressPath).into(imageView)
            rootView.visibility = View.GONE
            dootView.visibility = View.VISIBLE
            presenter.commitPicture(File(media.compressPath),code)
        }
    }

    private fun showImageData(imageView: ImageView,url:String?,rootView:RelativeLayout,dootView:ImageView){
        // A null or blank URL leaves the upload prompt showing and the delete icon in its layout
        // default.
        if(!url.isNullOrBlank()){
            Glide.with(this).load(url).into(imageView)
            rootView.visibility = View.GONE
            dootView.visibility = View.VISIBLE
        }
    }

    private fun getImagKey(url:String?):String{

        // Example: "abc#123" gives "123"; with several "#" only the second piece is used, so
        // "a#b#c" gives "b". A URL without "#" gives an empty key.
        return if(!url.isNullOrBlank() && url.contains("#")){
            url.split("#")[1]
        }else{
            ""
        }
    }
    fun uploadCarInfo(){
        // The plate number is the only required field; every other input may stay blank.
        if(carCodeEdt.text.isNullOrBlank()){
            Toast.makeText(this,"车牌号不能为空",Toast.LENGTH_SHORT).show()
            return
        }
        if(!carIdEdt.text.toString().isNullOrBlank()){
            carDrivingLicense = carIdEdt.text.toString()
        }
        if(!carWeightEdt.text.isNullOrBlank()){
            carWeight = carWeightEdt.text.toString()
        }
        // The size is rebuilt only when all three inputs are filled: "4.2", "2" and "2" give
        // "4.2*2*2".
        if(!carSize1.text.isNullOrBlank() && !carSize2.text.isNullOrBlank()
            && !carSize3.text.isNullOrBlank()){
            carSize = "${if(carSize1.text.isNullOrBlank()) "" else carSize1.text}*${if(carSize2.text.isNullOrBlank()) "" else carSize2.text}" +
                    "*${if(carSize3.text.isNullOrBlank()) "" else carSize3.text}"
        }

        // The add and modify callbacks dismiss this dialog on both success and failure.
        showProgressDialog("正在添加车辆信息...")
        if(userCars == null){//添加车辆
            // Null keys are sent as empty strings, the same value a cleared slot holds.
            presenter.addCars(carCodeEdt.text.toString(),1,carDrivingLicense,carWeight,
                carSize,carDlImgKey ?: "",carDlImgBackKey ?: "",carImgKey ?: "",carImgBodyKey ?: "")
        }else{//更新车辆
            presenter.modifyCars(userCars!!.carID,carCodeEdt.text.toString(),1,carDrivingLicense,carWeight,
                carSize,carDlImgKey ?: "",carDlImgBackKey ?: "",carImgKey ?: "",carImgBodyKey ?: "")
        }
    }
}
