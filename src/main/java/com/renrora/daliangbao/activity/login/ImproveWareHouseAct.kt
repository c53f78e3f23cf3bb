/*
 * Collects a new depot's details on a form and sends them to the presenter, then reloads the
 * user's data and opens the home screen. Clicks pass through onViewClicked, and saving runs
 * saveData, which validates and then calls addDepot. A successful add calls getUserData, and
 * getUserDataSuccess stores the result in shared preferences and the application singleton, posts
 * a MessageEvent and closes the screen. The five food type check boxes copy their state into
 * foodTypeList, and a newly checked box unchecks the others.
 */
package com.renrora.daliangbao.activity.login

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.renrora.daliangbao.MyApplication
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.activity.login.present.ImproveWareHousePresent
import com.renrora.daliangbao.activity.login.view.ImproveWareHouseView
import com.renrora.daliangbao.activity.wareHouse.dialog.SelectBuildingStructureDialog
import com.renrora.daliangbao.beans.UserDataBean
import com.renrora.daliangbao.constants.Constants
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.MoneyValueFilter
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Serves as its own view: createView returns this, so the presenter reports results through the
 * add and user data callbacks below.
 */
class ImproveWareHouseAct : BaseActivity<ImproveWareHouseView, ImproveWareHousePresent>(), ImproveWareHouseView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.edit_title_tv)
    lateinit var editTitleTv: TextView

    @BindView(R.id.num_edt)
    lateinit var numEdt: EditText

    @BindView(R.id.ware_house_name_edt)
    lateinit var wareHouseNameEdt: EditText

    @BindView(R.id.ware_house_capacity_edt)
    lateinit var wareHouseCapacityEdt: EditText

    @BindView(R.id.ware_house_volume_edt)
    lateinit var wareHouseVolumeEdt: EditText

    @BindView(R.id.ware_house_warning_edt)
    lateinit var wareHouseWarningEdt: EditText

    @BindView(R.id.ware_house_food_type_edt)
    lateinit var wareHouseFoodTypeEdt: EditText

    @BindView(R.id.ware_house_building_year_tv)
    lateinit var yearTv: TextView

    @BindView(R.id.select_building_year_img)
    lateinit var yearImg: ImageView

    @BindView(R.id.ware_house_building_structure_tv)
    lateinit var structureTv: TextView

    @BindView(R.id.select_building_structure_img)
    lateinit var structureImg: ImageView

    @BindView(R.id.check_box_1)
    lateinit var checkBox1: CheckBox

    @BindView(R.id.check_box_2)
    lateinit var checkBox2: CheckBox

    @BindView(R.id.check_box_3)
    lateinit var checkBox3: CheckBox

    @BindView(R.id.check_box_4)
    lateinit var checkBox4: CheckBox

    @BindView(R.id.check_box_5)
    lateinit var checkBox5: CheckBox

    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView

    private var selectBuildingStructureDialog: SelectBuildingStructureDialog? = null


    /**
     * Holds one flag per check box, by index: index i is reported as type code i+1 in
     * getFoodTypeList.
     */
    private val foodTypeList = mutableListOf<Boolean>(false, false, false, false, false)
    override fun getLayoutId(): Int {
        return R.layout.activity_improve_ware_house
    }


    /**
     * Each save overwrites these fields; depotVariety falls back to "其它" when the variety field is
     * blank.
     */
    var depotVariety = "其它"
    var depotTon = ""
    var depotTonwarn = ""
    var depotVolume = ""
    var depotYear = ""
    var depotStructure = ""

    /**
     * Adds the boxes at indexes 0 to 4, the same order as foodTypeList, so the single-selection
     * loop in onCkeckBoxCkecked can see every box.
     */
    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        initEditTextFilter()
        checkBoxList.add(0,checkBox1)
        checkBoxList.add(1,checkBox2)
        checkBoxList.add(2,checkBox3)
        checkBoxList.add(3,checkBox4)
        checkBoxList.add(4,checkBox5)
    }

    override fun createView(): ImproveWareHouseView {
        return this
    }

    override fun createPresenter(): ImproveWareHousePresent {
        return ImproveWareHousePresent()
    }

    /**
     * Dismisses the structure dialog, if one was created, so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectBuildingStructureDialog?.dismiss()
    }

    private fun initEditTextFilter() {
        // One filter instance is shared by the capacity, volume and warning fields.
        val moneyFiler = MoneyValueFilter().setDigits(4)
        wareHouseCapacityEdt.filters = arrayOf(moneyFiler)
        wareHouseVolumeEdt.filters = arrayOf(moneyFiler)
        wareHouseWarningEdt.filters = arrayOf(moneyFiler)
    }

    @SuppressLint("SimpleDateFormat")
    private fun showTimeDialog() {

        // The picker opens on today's date. Its range runs from 1 January 1940 up to the current
        // moment.
        val selectedDate: Calendar = Calendar.getInstance()//系统当前时间

        val startDate: Calendar = Calendar.getInstance()
        // Calendar months start at zero, so 0 means January.
        startDate.set(1940, 0, 1)
        //设置可选择的时间范围
        val endDate: Calendar = Calendar.getInstance()
        val listener: OnTimeSelectListener =
            object : OnTimeSelectListener {
                @SuppressLint("SimpleDateFormat")
                override fun onTimeSelect(date: Date?, v: View?) {
                    if (date != null) {
                        // The whole date, such as 2003-05-17, is shown and later sent as
                        // depotYear, not just the year.
                        val format = SimpleDateFormat("yyyy-MM-dd")
                        val dateString = format.format(date)
                        yearTv.text = dateString
                    }
                }
            }

        val pvTime = TimePickerBuilder(this, listener)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setSubmitColor(Color.rgb(21, 124, 245))
            .setCancelColor(Color.rgb(21, 124, 245))
            .build()

        pvTime.show() //弹出时间选择器
    }

    private fun showSelectStructureDialog() {
        val dataList = Constants.DEPOT_BUILDING_STRACTURE
        // Each tap builds a new dialog and replaces the reference, so onDestroy dismisses only the
        // latest one.
        selectBuildingStructureDialog =
            SelectBuildingStructureDialog(this, dataList as MutableList<Any>)
        selectBuildingStructureDialog?.setOnSelectedListener(object :
            SelectBuildingStructureDialog.OnSelectedListener {
            override fun onSelected(position: Int, data: Any) {
                structureTv.text = data as String
            }
        })
        selectBuildingStructureDialog?.show()


    }

    /**
     * Maps the checked flags to 1-based codes. For example, [false, false, true, false, false]
     * gives ["3"], and no checks gives an empty list.
     */
    private fun getFoodTypeList(): List<String> {
        val foodTypeList = mutableListOf<String>()
        for (i in 0 until this.foodTypeList.size) {
            if (this.foodTypeList[i]) {
                foodTypeList.add((i + 1).toString())
            }
        }
        return foodTypeList
    }

    /**
     * Appends a comma after every item and then drops the last character. For example, ["1","3"]
     * becomes "1,3," and then "1,3", while an empty list returns "".
     */
    private fun getFoodTypeString(totalDepotGrainTypeList: List<String>): String {
        var foodType = StringBuilder()
        for (i in 0 until totalDepotGrainTypeList.size) {
            foodType.append(totalDepotGrainTypeList[i])
            foodType.append(",")
        }

        if (foodType.length > 1) {
            return foodType.substring(0, foodType.length - 1)
        }
        return ""
    }

    /**
     * Whitespace-only input counts as empty, but any other input is returned as typed, including
     * surrounding spaces.
     */
    private fun getDataFromEdt(editText: EditText): String {
        if (editText.text == null || editText.text.isBlank()) {
            return ""
        } else {
            return editText.text.toString()
        }
    }

    /**
     * Checks the depot number, the name, that a type is chosen, and that the warning is not above
     * the capacity. The first failure shows a toast and stops the save.
     */
    private fun saveData() {

        if(numEdt.text == null || numEdt.text.isBlank()){
            showToast("仓号不能为空")
            return
        }
        if(wareHouseNameEdt.text == null || wareHouseNameEdt.text.isBlank()){
            showToast("仓库名称不能为空")
            return
        }
        val depotGrainTypeList = getFoodTypeList()
        if(depotGrainTypeList.size == 0){
            showToast("品类不能为空")
            return
        }
        // The limit is checked only when both fields are filled. BigDecimal comparison ignores
        // scale, so "100" and "100.00" count as equal and pass. A capacity of 50 with a warning of
        // 60 is rejected.
        if(!wareHouseCapacityEdt.text.isBlank()&&!wareHouseWarningEdt.text.isBlank()){
            val capacity = BigDecimal(wareHouseCapacityEdt.text.toString())
            if(BigDecimal(wareHouseWarningEdt.text.toString()) > capacity){
                showToast("预警容量不得大于仓容量")
                return
            }
        }
        depotTon = getDataFromEdt(wareHouseCapacityEdt)
        depotVolume = getDataFromEdt(wareHouseVolumeEdt)
        depotTonwarn = getDataFromEdt(wareHouseWarningEdt)
        // A blank year or structure label is sent as an empty string.
        depotYear = if (yearTv.text != null && !yearTv.text.isBlank()) yearTv.text.toString() else ""
        depotStructure = if(structureTv.text != null&& !structureTv.text.isBlank())structureTv.text.toString() else ""
        depotVariety =  if (wareHouseFoodTypeEdt.text.isNullOrBlank()) "其它" else wareHouseFoodTypeEdt.text.toString()

        // Only the first selected code is sent; because the boxes allow one check at a time, this
        // is the chosen type.
        getPresenter().addDepot(
            wareHouseNameEdt.text.toString(),
            numEdt.text.toString(),
            depotGrainTypeList[0],
            depotVariety,
            depotTon,
            depotTonwarn,
            depotVolume,
            depotYear,
            depotStructure
        )
    }


    /**
     * Adding the depot does not finish the flow on its own; the screen closes only after the user
     * data reload succeeds.
     */
    override fun addDepotSuccess() {
        getPresenter().getUserData()
    }


    override fun addDepotFail(string: String) {
        showToast(string)
    }


    override fun getUserDataSuccess(userData: UserDataBean) {

        // Stores the user id as a string and the whole bean as an object, then keeps the same bean
        // on the application instance.
        SharedPreferencesTools.getInstance(this.applicationContext).putStringValue("user_id", userData.userID.toString())
        SharedPreferencesTools.getInstance(this.applicationContext).putObject("user_data", userData, UserDataBean::class.java)

        //缓存用户信息到单例
        MyApplication.getInstance()?.userData = userData
        dismissProgressDialog()
        showToast("登录成功")
        // Starts the home screen and posts the event before finishing, so anything listening for
        // the event runs while this activity is still open.
        startActivity(Intent(this, Home2Act::class.java))
        EventBus.getDefault().post(MessageEvent(10001));
        finishActivity()
    }

    override fun getUserDataFail(string: String) {
        TODO("not implemented")
    }

    @OnClick(
        R.id.back_img,
        R.id.select_building_structure_img,
        R.id.select_building_year_img,
        R.id.save_tv
    )
    fun onViewClicked(view: View) {
        // Ignores a tap when isFastDoubleClick reports a quick repeat for the same view id.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.select_building_structure_img -> showSelectStructureDialog()
            R.id.select_building_year_img -> showTimeDialog()
            R.id.save_tv -> saveData()
        }
    }

    /**
     * Declared below init, but the initializer runs when the object is built, so the list already
     * exists when init fills it.
     */
    private val checkBoxList  = mutableListOf<CheckBox>()

    @OnCheckedChanged(
        R.id.check_box_1,
        R.id.check_box_2,
        R.id.check_box_3,
        R.id.check_box_4,
        R.id.check_box_5
    )
    /**
     * Records the flag first, so unchecking a box clears its entry and returns early. When a box
     * is checked, every other box is set to false, and each change calls this method again with
     * isChecked false, which clears that box's flag. For example, checking box 2 while box 4 is
     * checked sets foodTypeList[3] to false. The box just checked already holds true, so setting
     * it again does not call back.
     */
    fun onCkeckBoxCkecked(compoundButton: CompoundButton, isChecked: Boolean) {
        when (compoundButton.id) {
            R.id.check_box_1 -> foodTypeList[0] = isChecked
            R.id.check_box_2 -> foodTypeList[1] = isChecked
            R.id.check_box_3 -> foodTypeList[2] = isChecked
            R.id.check_box_4 -> foodTypeList[3] = isChecked
            R.id.check_box_5 -> foodTypeList[4] = isChecked
        }
        if(!isChecked){
            return
        }
        // Only one food type box may be checked at a time
        checkBoxList.forEach {
            it.isChecked  = it.id == compoundButton.id && isChecked
        }
    }
}
