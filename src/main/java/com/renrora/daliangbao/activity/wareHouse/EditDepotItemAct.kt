/*
 * Edits or deletes one warehouse (depot) record. init reads a name and a DepotDTO from the
 * launching Intent, fills the form, limits the decimal fields and links the five grain-type
 * checkboxes. Save checks the bin number, the grain type and that the warning capacity is not
 * above the capacity. It then copies the fields into the depot* properties and passes them to
 * EditDepotItemPresent. Delete asks for confirmation through DeleteDialog first. The presenter
 * replies through the EditDepotItemView callbacks: success posts a MessageEvent on the default
 * EventBus and closes the screen, and failure shows a toast.
 */
package com.renrora.daliangbao.activity.wareHouse

import android.annotation.SuppressLint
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
import com.bigkoo.pickerview.view.TimePickerView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.dialog.DeleteDialog
import com.renrora.daliangbao.activity.wareHouse.dialog.SelectBuildingStructureDialog
import com.renrora.daliangbao.activity.wareHouse.present.EditDepotItemPresent
import com.renrora.daliangbao.activity.wareHouse.view.EditDepotItemView
import com.renrora.daliangbao.beans.DepotDTO
import com.renrora.daliangbao.constants.Constants
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.MoneyValueFilter
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * The activity is its own view (createView returns this), so the presenter built by
 * createPresenter calls back into it.
 */
class EditDepotItemAct : BaseActivity<EditDepotItemView, EditDepotItemPresent>(), EditDepotItemView {

    @BindView(R.id.close_img)
    lateinit var closeImg: ImageView

    @BindView(R.id.delete_tv)
    lateinit var deleteTv: TextView

    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView

    /**
     * Although the view id says edt, this is a TextView: it is filled from depotName in showData
     * and read back in saveData.
     */
    @BindView(R.id.ware_house_name_edt)
    lateinit var wareHouseNameTv: TextView

    @BindView(R.id.edit_title_tv)
    lateinit var editTitleTv: TextView

    @BindView(R.id.ware_house_capacity_edt)
    lateinit var wareHouseCapacityEdt: EditText

    @BindView(R.id.ware_house_volume_edt)
    lateinit var wareHouseVolumeEdt: EditText

    @BindView(R.id.ware_house_warning_edt)
    lateinit var wareHouseWarningEdt: EditText

    @BindView(R.id.ware_house_building_year_tv)
    lateinit var yearTv: TextView

    @BindView(R.id.ware_house_building_structure_tv)
    lateinit var structureTv: TextView

    @BindView(R.id.select_building_year_img)
    lateinit var yearImg: ImageView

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

    @BindView(R.id.select_building_structure_img)
    lateinit var structureImg: ImageView

    @BindView(R.id.num_edt)
    lateinit var numEdt: EditText

    @BindView(R.id.ware_house_food_type_edt)
    lateinit var wareHouseFoodTypeEdt: EditText

    private var selectBuildingStructureDialog: SelectBuildingStructureDialog? = null
    /**
     * Holds one flag per grain-type checkbox, with index 0 for check_box_1 through index 4 for
     * check_box_5. onCkeckBoxCkecked keeps it in step with the boxes, and saveData reads these
     * flags rather than the boxes.
     */
    private val foodTypeList = mutableListOf(false, false, false, false, false)
    /**
     * Filled in init in box order, so the loop in onCkeckBoxCkecked can reach every box.
     */
    private val checkBoxList: MutableList<CheckBox> = ArrayList()

    var depotName = ""       //仓库名称
    private var depotDTO: DepotDTO? = null  //仓库信息

    /**
     * saveData sets this same default again whenever the variety field is blank.
     */
    var depotVariety = "其它"     //仓库品种
    /**
     * This field and the ones below are set from the form only in saveData, just before the
     * presenter call.
     */
    var depotTon = ""        //仓库容量
    var depotTonwarn = ""    //仓库预警容量
    var depotVolume = ""     //库内体积
    var depotYear = ""       //建设年份
    var depotStructure = ""  //建筑结构

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        //初始化编辑框小数位数限制
        initEditTextFilter()
        // The explicit indexes keep the list in the same order as foodTypeList.
        checkBoxList.add(0, checkBox1)
        checkBoxList.add(1, checkBox2)
        checkBoxList.add(2, checkBox3)
        checkBoxList.add(3, checkBox4)
        checkBoxList.add(4, checkBox5)

        // Both extras must be read before showData, which depends on them.
        depotName = intent.getStringExtra("wareHouseName")
        depotDTO = intent.getParcelableExtra("DepotDTO")
        showData()
    }

    override fun createView(): EditDepotItemView = this

    override fun createPresenter(): EditDepotItemPresent = EditDepotItemPresent()

    private fun showData() {
        // Without a DTO the form stays empty, including the name.
        if (depotDTO == null) return
        wareHouseNameTv.text = depotName
        numEdt.setText(depotDTO?.depotNumName)
        wareHouseCapacityEdt.setText(depotDTO?.depotTon)
        wareHouseWarningEdt.setText(depotDTO?.depotTonwarn)
        wareHouseVolumeEdt.setText(depotDTO?.depotVolume)
        wareHouseFoodTypeEdt.setText(depotDTO?.depotVariety)
        yearTv.text = depotDTO?.depotYear
        structureTv.text = depotDTO?.depotStructure
        // A grain type outside "1" to "5" leaves every box unchecked, so save will refuse until
        // the user picks one.
        when (depotDTO?.depotGrainType) {
            "1" -> checkBox1.isChecked = true
            "2" -> checkBox2.isChecked = true
            "3" -> checkBox3.isChecked = true
            "4" -> checkBox4.isChecked = true
            "5" -> checkBox5.isChecked = true
        }
    }

    /**
     * 初始化容量、体积输入框的小数位数限制
     */
    private fun initEditTextFilter() {
        //仓库容量最大只能输入小数点后4位
        val inputFilter1 = MoneyValueFilter().setDigits(4)
        // Each field gets its own filter that allows at most four decimal places; assigning
        // filters replaces any filters the field already had.
        wareHouseCapacityEdt.filters = arrayOf(inputFilter1)
        //库内体积最大只能输入小数点后4位
        val inputFilter2 = MoneyValueFilter().setDigits(4)
        wareHouseVolumeEdt.filters = arrayOf(inputFilter2)
        //仓库预警容量最大只能输入小数点后4位
        val inputFilter3 = MoneyValueFilter().setDigits(4)
        wareHouseWarningEdt.filters = arrayOf(inputFilter3)
    }

    /**
     * 选择建设日期
     */
    @SuppressLint("SimpleDateFormat")
    private fun showTimeDialog() {
        val pvTime: TimePickerView
        //选中时间对象
        val systemNowDate = Calendar.getInstance()
        //起始时间对象
        val starDate = Calendar.getInstance()
        //结束时间对象
        val endDate = Calendar.getInstance()
        //设置时间范围
        starDate.set(1940, 0, 1)
        //时间选择器的创建

        pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                if (date != null) {
                    // The pattern gives year-month-day text, so the full date, not just a year,
                    // ends up in yearTv and is later sent as depotYear.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                    val valueDate = simpleDateFormat.format(date)
                    yearTv.text = valueDate
                }
            }
        })
            .setDate(systemNowDate)
            .setRangDate(starDate, endDate)
            .setSubmitColor(Color.rgb(21, 124, 245))
            .setCancelColor(Color.rgb(21, 124, 245))
            .build()
        pvTime.show()
    }

    /**
     * 显示建筑结构选择提示框
     */
    private fun showSelectStructureDialog() {
        val titleList = Constants.DEPOT_BUILDING_STRACTURE
        // A new dialog is built on each tap. Its listener casts the chosen item to String and
        // writes it into structureTv.
        selectBuildingStructureDialog = SelectBuildingStructureDialog(this@EditDepotItemAct, titleList)
        selectBuildingStructureDialog?.setOnSelectedListener(object : SelectBuildingStructureDialog.OnSelectedListener {
            override fun onSelected(position: Int, any: Any) {
                structureTv.text = any as String
            }
        })
        selectBuildingStructureDialog?.show()
    }

    //获取选中的品类编号（从1开始）
    private fun getFoodTypeList(): List<String> {
        val list: MutableList<String> = ArrayList()
        // Turns flags into 1-based codes; for example, flags false, false, true, false, false give
        // the list "3".
        foodTypeList.forEachIndexed { index, bln ->
            if (bln) list.add("${index + 1}")
        }
        return list
    }

    //从品种名称列表中获取品种名称字符串，以","分隔
    private fun getFoodTypeString(totalDepotGrainTypeList: List<String>): String {
        val stringBuilder = StringBuilder()
        for (item in totalDepotGrainTypeList) {
            stringBuilder.append(item)
            stringBuilder.append(",")
        }

        // Drops the trailing comma. For example, "1" and "3" build "1,3," of length 4, which
        // becomes "1,3"; an empty list gives "".
        return if (stringBuilder.length > 1) {
            stringBuilder.substring(0, stringBuilder.length - 1)
        } else {
            ""
        }
    }

    private fun getDataFromEdt(editText: EditText): String {
        // Input made only of spaces is returned as "" rather than as the spaces.
        return if (editText.text.isNullOrBlank()) "" else editText.text.toString()
    }

    private fun saveData() {
        //仓号不可为空
        if (numEdt.text.isNullOrBlank()) {
            showToast("仓号不能为空")
            return
        }
        //品类不可为空
        val foodTypeList = getFoodTypeList()
        if (foodTypeList.size == 0) {
            showToast("品类不能为空")
            return
        }
        //预警容量不得大于仓容量
        if (wareHouseCapacityEdt.text.isNotBlank() && wareHouseWarningEdt.text.isNotBlank()) {
            val capacity = BigDecimal(wareHouseCapacityEdt.text.toString())
            val warn = BigDecimal(wareHouseWarningEdt.text.toString())
            if (warn > capacity) {
                showToast("预警容量不得大于仓容量")
                return
            }
        }

        depotTon = getDataFromEdt(wareHouseCapacityEdt)
        depotVolume = getDataFromEdt(wareHouseVolumeEdt)
        depotTonwarn = getDataFromEdt(wareHouseWarningEdt)
        depotVariety = if (wareHouseFoodTypeEdt.text.isBlank()) {
            "其它"
        } else {
            wareHouseFoodTypeEdt.text.toString()
        }
        depotYear = if (yearTv.text.isNullOrBlank()) {
            ""
        } else {
            yearTv.text.toString()
        }
        depotStructure = if (structureTv.text.isNullOrBlank()) {
            ""
        } else {
            structureTv.text.toString()
        }

        // Only the first code is sent. Because checking one box clears the others, the list
        // normally holds one code, for example "3" for check_box_3. A missing DTO sends an empty
        // depot id.
        presenter.editDepotItem(
            depotDTO?.depotID ?: "", wareHouseNameTv.text.toString(), numEdt.text.toString(),
            foodTypeList[0], depotVariety, depotTon, depotTonwarn, depotVolume, depotYear, depotStructure
        )
    }

    //删除仓库
    private fun showDeleteDialog(depotID: String) {
        val deleteDialog = DeleteDialog(this)
        deleteDialog.setOnDeleteListener(object : DeleteDialog.OnDeleteClicked {
            override fun onDelete() {
                // The progress dialog is shown before the request. Only the failure callback
                // dismisses it; on success the screen closes instead.
                showProgressDialog("正在删除...")
                presenter.deleteDepotItem(depotID)
                deleteDialog.dismiss()
            }
        })
        deleteDialog.show()
    }

    @OnClick(
        R.id.close_img, R.id.delete_tv, R.id.save_tv,
        R.id.select_building_year_img, R.id.select_building_structure_img
    )
    fun onViewClicked(view: View) {
        if (isFastDoubleClick(view.id)) {        //防止重复点击
            return
        }
        when (view.id) {
            R.id.close_img -> finishActivity()
            // Without a DTO the delete request gets an empty id.
            R.id.delete_tv -> showDeleteDialog(depotDTO?.depotID ?: "")
            R.id.save_tv -> saveData()
            R.id.select_building_year_img -> showTimeDialog()
            R.id.select_building_structure_img -> showSelectStructureDialog()
        }
    }

    @OnCheckedChanged(
        R.id.check_box_1,
        R.id.check_box_2,
        R.id.check_box_3,
        R.id.check_box_4,
        R.id.check_box_5
    )
    fun onCkeckBoxCkecked(compoundButton: CompoundButton, isChecked: Boolean) {
        when (compoundButton.id) {
            R.id.check_box_1 -> foodTypeList[0] = isChecked
            R.id.check_box_2 -> foodTypeList[1] = isChecked
            R.id.check_box_3 -> foodTypeList[2] = isChecked
            R.id.check_box_4 -> foodTypeList[3] = isChecked
            R.id.check_box_5 -> foodTypeList[4] = isChecked
        }
        // Unchecking a box only records its flag; checking one goes on to clear the others.
        if (!isChecked) return

        for (item in checkBoxList) {
            // For example, checking box 2 leaves box 2 unchanged and sets the other boxes false.
            // Each box that changes re-enters this method with isChecked false, clears its own
            // flag and returns early. As a result, at most one flag stays true.
            item.isChecked = (item.id == compoundButton.id) && isChecked
        }
    }

    /**
     * Posts the event before closing the screen.
     */
    override fun editDepotItemSuccess() {
        EventBus.getDefault().post(MessageEvent(80001))
        finishActivity()
    }

    /**
     * Saving shows no progress dialog, so there is none to dismiss here.
     */
    override fun editDepotItemFail(string: String) {
        showToast(string)
    }

    override fun deleteDepotItemSuccess() {
        EventBus.getDefault().post(MessageEvent(80001))
        finishActivity()
    }

    override fun deleteDepotItemFail(string: String) {
        // Dismisses the dialog opened by showDeleteDialog before showing the error.
        dismissProgressDialog()
        showToast(string)
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_depot_item

    override fun finish() {
        super.finish()
        // Passing zero for both animation resources turns off the transition when this activity
        // finishes.
        overridePendingTransition(0, 0)
    }
}
