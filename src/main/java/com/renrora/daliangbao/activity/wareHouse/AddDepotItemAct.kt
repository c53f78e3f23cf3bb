/*
 * An Android screen for adding one storage bin under a warehouse. The warehouse id and name come
 * from intent extras, and the user fills in the rest of the form. Five checkboxes act as a single
 * choice of category, and their state is mirrored in foodTypeList. A date picker and a structure
 * dialog write their picks into text views. saveData checks the form and hands the values to the
 * presenter, which calls back addDepotItemSuccess or addDepotItemFail.
 */
package com.renrora.daliangbao.activity.wareHouse

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.InputFilter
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
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.wareHouse.dialog.SelectBuildingStructureDialog
import com.renrora.daliangbao.activity.wareHouse.present.AddDepotItemPresent
import com.renrora.daliangbao.activity.wareHouse.view.AddDepotItemView
import com.renrora.daliangbao.constants.Constants
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.MoneyValueFilter
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AddDepotItemAct : BaseActivity<AddDepotItemView, AddDepotItemPresent>(),
    AddDepotItemView {
    override fun createView(): AddDepotItemView {
        return this
    }

    override fun createPresenter(): AddDepotItemPresent {
        return AddDepotItemPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_depot_item
    }

    /**
     * Sent as the variety when the free-text food type field is blank; saveData overwrites it on
     * every save attempt that gets past validation.
     */
    var depotVariety: String = "其它"

    /**
     * Filled from the "depotID" extra in init and passed through unchanged to the presenter.
     */
    var depotID: String = ""
    var depotName: String = ""
    var depotTon: String = ""
    var depotTonwarn: String = ""
    var depotVolume: String = ""
    var depotYear: String = ""
    var depotStructure: String = ""

    /**
     * Rebuilt on every tap of the structure icon, so it holds only the most recently shown dialog.
     */
    private var selectBuildingStructureDialog: SelectBuildingStructureDialog? = null


    @BindView(R.id.edit_title_tv)
    lateinit var editTitleTv: TextView

    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView

    @BindView(R.id.close_img)
    lateinit var closeImg: ImageView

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

    @BindView(R.id.ware_house_name_edt)
    lateinit var wareHouseNameTv: TextView

    @BindView(R.id.num_edt)
    lateinit var numEdt: EditText

    @BindView(R.id.ware_house_capacity_edt)
    lateinit var wareHouseCapacityEdt: EditText

    @BindView(R.id.ware_house_volume_edt)
    lateinit var wareHouseVolumeEdt: EditText

    @BindView(R.id.ware_house_warning_edt)
    lateinit var wareHouseWarningEdt: EditText

    @BindView(R.id.ware_house_building_year_tv)
    lateinit var yearTv: TextView

    @BindView(R.id.select_building_year_img)
    lateinit var yearImg: ImageView

    @BindView(R.id.ware_house_building_structure_tv)
    lateinit var structureTv: TextView

    @BindView(R.id.select_building_structure_img)
    lateinit var structureImg: ImageView

    @BindView(R.id.ware_house_food_type_edt)
    lateinit var wareHouseFoodTypeEdt: EditText

    /**
     * 品类是否被选中
     */
    private var foodTypeList = mutableListOf(
        false, false, false, false, false
    )

    /**
     * Filled in init in checkbox order, so index i here matches index i in foodTypeList;
     * onCkeckBoxCkecked walks it to uncheck the other boxes.
     */
    private var checkBoxList = mutableListOf<CheckBox>()

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        initEditTextFilter()
        checkBoxList.add(0, checkBox1)
        checkBoxList.add(1, checkBox2)
        checkBoxList.add(2, checkBox3)
        checkBoxList.add(3, checkBox4)
        checkBoxList.add(4, checkBox5)
        // Expects the launching screen to supply the "wareHouseName" and "depotID" extras; the
        // name is shown read-only and sent back on save.
        depotName = intent.getStringExtra("wareHouseName")
        depotID = intent.getStringExtra("depotID")
        wareHouseNameTv.text = depotName
    }

    private fun initEditTextFilter(){
        // One filter array is shared by the capacity, volume and warning fields, so all three
        // follow the same MoneyValueFilter rule set up with setDigits(4).
        val filter = arrayOf<InputFilter>(MoneyValueFilter().setDigits(4))
        wareHouseCapacityEdt.filters = filter
        wareHouseVolumeEdt.filters = filter
        wareHouseWarningEdt.filters = filter
    }

    private fun showTimeDialog() {
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar months start at 0, so this is 1 January 1940; the end of the range is the
        // current moment, so future dates can't be picked.
        startDate.set(1940, 0, 1)
        val pvTime: com.bigkoo.pickerview.view.TimePickerView = TimePickerBuilder(this, object : OnTimeSelectListener {
            @SuppressLint("SimpleDateFormat")
            override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
                if (date != null) {
                    // Stores a full yyyy-MM-dd date in yearTv, not just a year, and saveData sends
                    // that text as depotYear.
                    val sdf = SimpleDateFormat("yyyy-MM-dd");
                    val dateString = sdf.format(date)
                    yearTv.text = dateString
                }
            }
        })
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)//起始终止年月日设定
            .setSubmitColor(Color.rgb(21,124,245))//确定按钮文字颜色
            .setCancelColor(Color.rgb(21,124,245))//取消按钮文字颜色
            .build()
        pvTime.show()
    }

    private fun showSelectStructureDialog() {
        val options1Items: List<String> = Constants.DEPOT_BUILDING_STRACTURE
        selectBuildingStructureDialog =
            SelectBuildingStructureDialog(this, options1Items as MutableList<Any>)
        selectBuildingStructureDialog?.setOnSelectedListener(object : SelectBuildingStructureDialog.OnSelectedListener{
            override fun onSelected(select: Int, item: Any) {
                structureTv.text = (item as String)
            }
        })
        selectBuildingStructureDialog?.show()
    }

    /**
     * Turns the checked flags into 1-based category codes as strings. For example, flags [false,
     * false, true, false, false] give ["3"]. Because the checkboxes act as a single choice, the
     * list normally holds at most one code.
     */
    private fun getFoodTypeList():List<String>{
        val fileterList = mutableListOf<String>()
        foodTypeList.forEachIndexed { index, b ->
            if (b){
                fileterList.add("${index + 1}")
            }
        }
        return fileterList
    }


    /**
     * Joins codes with commas and drops the trailing one: ["1","3"] builds "1,3," and returns
     * "1,3". An empty list returns "", and ["1"] builds "1," (length 2) and returns "1".
     */
    private fun getFoodTypeString(totalDepotGrainTypeList: List<String>): String {
        val buffer = StringBuilder()
        totalDepotGrainTypeList.forEach {
            buffer.append(it).append(",")
        }
        if (buffer.length > 1) {
            val length = buffer.length
            return buffer.substring(0, length - 1)
        }
        return ""
    }

    private fun getDataFromEdt(view:EditText):String{
        // Text made only of whitespace counts as empty and becomes "". Any other text is returned
        // as typed, without trimming.
        val data = if (view.text == null || view.text.isBlank()){
            ""
        }else{
            view.text.toString()
        }
        return data
    }

    /**
     * The bin number is checked before the category, so only the first missing field is reported.
     * The optional fields then fall back to "" when blank.
     */
    private fun saveData() {
        if (numEdt.text == null || numEdt.text.isBlank()) {
            showToast("仓号不能为空")
            return
        }
        val foodTypeString = getFoodTypeList()
        if (foodTypeString.size == 0) {
            showToast("品类不能为空")
            return
        }
        depotTon = getDataFromEdt(wareHouseCapacityEdt)
        depotVolume = getDataFromEdt(wareHouseVolumeEdt)
        depotTonwarn = getDataFromEdt(wareHouseWarningEdt)
        depotYear = if (yearTv.text == null || yearTv.text.isBlank()) {
            ""
        } else {
            yearTv.text.toString()
        }
        depotStructure = if (structureTv.text == null || structureTv.text.isBlank()) {
            ""
        } else {
            structureTv.text.toString()
        }

        depotVariety = if (wareHouseFoodTypeEdt.text.isNullOrBlank()) {
            "其它"
        } else {
            wareHouseFoodTypeEdt.text.toString()
        }
        presenter.addDepotItem(
            depotID,
            wareHouseNameTv.text.toString(),
            numEdt.text.toString(),
            foodTypeString[0],
            depotVariety,
            depotTon,
            depotTonwarn,
            depotVolume,
            depotYear,
            depotStructure
        )



    }

    override fun addDepotItemSuccess(){
        // Posts event code 80001 on the default EventBus before closing, so subscribers for that
        // code are notified that a bin was added.
        EventBus.getDefault().post(MessageEvent(80001))
        finishActivity()
    }

    override fun addDepotItemFail(string: String) {
        showToast(string)
    }

    override fun finish() {
        // Passing 0 for both animations turns off the transition when this screen closes.
        super.finish()
        overridePendingTransition(0, 0)
    }


    @OnClick(
        R.id.save_tv,
        R.id.close_img,
        R.id.select_building_year_img,
        R.id.select_building_structure_img
    )
    fun onViewClicked(view: View) {
        // A tap is dropped when the base class reports a quick repeat on the same view id, which
        // keeps saveData from sending the same bin twice.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.save_tv -> saveData()
            R.id.close_img -> finishActivity()
            R.id.select_building_structure_img -> showSelectStructureDialog()
            R.id.select_building_year_img -> showTimeDialog()
        }
    }

    @OnCheckedChanged(
        R.id.check_box_1,
        R.id.check_box_2,
        R.id.check_box_3,
        R.id.check_box_4,
        R.id.check_box_5
    )
    /**
     * Records the new state, then on a check clears every other box. Clearing a box fires this
     * callback again with isChecked false, which stores that box's false flag and returns early,
     * so the loop does not recurse. The clicked box is already checked, so setting it again fires
     * nothing. For example, checking box 2 while box 4 is checked makes the loop uncheck box 4,
     * and its callback sets foodTypeList[3] to false.
     */
    fun onCkeckBoxCkecked(compoundButton: CompoundButton, isChecked: Boolean) {
        when (compoundButton.id) {
            R.id.check_box_1 -> foodTypeList[0] = isChecked
            R.id.check_box_2 -> foodTypeList[1] = isChecked
            R.id.check_box_3 -> foodTypeList[2] = isChecked
            R.id.check_box_4 -> foodTypeList[3] = isChecked
            R.id.check_box_5 -> foodTypeList[4] = isChecked
        }
        if (!isChecked) {
            return
        }
        checkBoxList.forEach {
            it.isChecked = (it.id == compoundButton.id && isChecked)
        }

    }

}
