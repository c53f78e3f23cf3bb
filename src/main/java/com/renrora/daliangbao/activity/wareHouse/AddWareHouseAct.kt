/*
 * Screen for adding a grain depot: it binds the form through ButterKnife, limits the capacity,
 * volume and warning inputs with a shared decimal filter, and fills the date and structure labels
 * from picker dialogs. The five category checkboxes act as a single choice, and their state is
 * mirrored into foodTypeList. On save, saveData checks the required fields, copies the optional
 * ones into the depot* fields and passes everything to the presenter's addDepot. The outcome
 * arrives through addDepotSuccess, which posts an EventBus event and closes the screen, or
 * addDepotFail, which shows the message.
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
import com.renrora.daliangbao.activity.wareHouse.present.AddWareHousePresent
import com.renrora.daliangbao.activity.wareHouse.view.AddWareHouseView
import com.renrora.daliangbao.constants.Constants
import com.renrora.daliangbao.core.bean.MessageEvent
import com.renrora.daliangbao.core.utils.MoneyValueFilter
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus

/**
 * 添加粮仓
 */
class AddWareHouseAct : BaseActivity<AddWareHouseView, AddWareHousePresent>(),AddWareHouseView{
    /**
     * 选中的品类，只允许单选
     */
    private val foodTypeList = mutableListOf<Boolean>(false,false,false,false,false);
    /**
     * Holds the five checkboxes in the same order as the foodTypeList slots. It stays empty until
     * init runs, so the single-choice loop in onCkeckBoxCkecked only affects boxes added there.
     */
    private var checkBoxList=ArrayList<CheckBox>();
    /**
     * These fields are overwritten by each saveData call. depotVariety falls back to "其它" whenever
     * the variety field is blank.
     */
    var depotVariety:String="其它";//品种
    var depotTon:String="";//仓容
    var depotTonwarn:String="";//	预警量
    var depotVolume:String="";//仓体积
    var depotYear:String="";//建仓年份
    var depotStructure:String="";//	仓结构
    override fun getLayoutId(): Int {
        return R.layout.activity_add_ware_house;
    }
    @BindView(R.id.num_edt)
    lateinit var numEdt:EditText;
    @BindView(R.id.edit_title_tv)
    lateinit var editTitleTv:TextView;//编辑框标题
    @BindView(R.id.ware_house_name_edt)
    lateinit var wareHouseNameEdt:EditText;
    @BindView(R.id.ware_house_capacity_edt)
    lateinit var wareHouseCapacityEdt:EditText;//仓内容量
    @BindView(R.id.ware_house_volume_edt)
    lateinit var wareHouseVolumeEdt:EditText;//仓容积

    @BindView(R.id.ware_house_warning_edt)
    lateinit var wareHouseWarningEdt:EditText;//仓预警量
    @BindView(R.id.ware_house_building_year_tv)
    lateinit var yearTv:TextView;//年份
    @BindView(R.id.ware_house_building_structure_tv)
    lateinit var structureTv:TextView;//结构
    @BindView(R.id.ware_house_food_type_edt)
    lateinit var wareHouseFoodTypeEdt:EditText;//品种

    @BindView(R.id.select_building_year_img)
    lateinit var yearImg:ImageView;
    @BindView(R.id.select_building_structure_img)
    lateinit var structureImg:ImageView;
    @BindView(R.id.save_tv)
    lateinit var saveTv:TextView;
    @BindView(R.id.close_img)
    lateinit var closeImg:ImageView;
    @BindView(R.id.check_box_1)
    lateinit var checkBox1:CheckBox;
    @BindView(R.id.check_box_2)
    lateinit var checkBox2:CheckBox;
    @BindView(R.id.check_box_3)
    lateinit var checkBox3:CheckBox;

    @BindView(R.id.check_box_4)
    lateinit var checkBox4:CheckBox;
    @BindView(R.id.check_box_5)
    lateinit var checkBox5:CheckBox;



    /**
     * The list starts empty, so each indexed add appends in order 0 to 4. Running init a second
     * time would add the boxes again.
     */
    override fun init() {
        StatusBarUtil.setTransparent(this);
        StatusBarHelper.setStatusBarLightMode(this);

        initEditTextFilter();

        checkBoxList.add(0,checkBox1)
        checkBoxList.add(1,checkBox2)
        checkBoxList.add(2,checkBox3)

        checkBoxList.add(3,checkBox4)
        checkBoxList.add(4,checkBox5)
    }

    override fun createPresenter(): AddWareHousePresent {
        return  AddWareHousePresent();
    }

    override fun createView(): AddWareHouseView {
        return this;
    }

    /**
     * Only the most recently opened structure dialog is kept, because each picker opening replaces
     * this reference. It is dismissed in onDestroy so it does not outlive the activity.
     */
    private var selectBuildingStructureDialog: SelectBuildingStructureDialog?= null

    override fun onDestroy() {
        super.onDestroy()
        selectBuildingStructureDialog?.dismiss()
    }

    /**
     * A single MoneyValueFilter set with setDigits(4) goes into one array, and that array becomes
     * the filters of all three numeric fields, replacing any filters they had before.
     */
    private fun initEditTextFilter(){
        val filter=MoneyValueFilter().setDigits(4);
        val arr = arrayOfNulls<InputFilter>(1);
        arr[0] = filter;
        wareHouseCapacityEdt.filters=arr;
        wareHouseVolumeEdt.filters=arr;
        wareHouseWarningEdt.filters=arr;

    }
    /**
     * The picker opens on the current moment and allows dates from 1 January 1940 (Calendar months
     * start at 0) up to now. startDate is the same object as instance1. A selection of 5 March
     * 1998 is written to yearTv as "1998-03-05", so the label holds a full date, not only a year.
     */
    private fun showTimeDialog(){

        val instance = Calendar.getInstance();
        val instance1 = Calendar.getInstance();

        val startDate=instance1;//开始时间
        val endDate=Calendar.getInstance();//结束时间
        startDate.set(1940,0,1)


        TimePickerBuilder(this, object : OnTimeSelectListener {
            @SuppressLint("SimpleDateFormat")
            override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
                if(date!=null){
                    val sdf = SimpleDateFormat("yyyy-MM-dd");
                    val dateStr=sdf.format(date);
                    yearTv.text=dateStr;
                }
            }
        })
        .setDate(instance)
        .setRangDate(startDate,endDate)
         .setSubmitColor(Color.rgb(21,124,245))//确定按钮文字颜色
         .setCancelColor(Color.rgb(21,124,245))
            .build()
            .show()

    }
    /**
     * The chosen item is cast to String before it goes into structureTv, so every entry in
     * DEPOT_BUILDING_STRACTURE must be a String or the cast throws.
     */
    private fun showSelectStructureDialog() {
        val list = Constants.DEPOT_BUILDING_STRACTURE
        selectBuildingStructureDialog=SelectBuildingStructureDialog(this,list);

        selectBuildingStructureDialog?.setOnSelectedListener(object :SelectBuildingStructureDialog.OnSelectedListener{
            override fun onSelected(position: Int, t: Any) {
                structureTv.text=t as String;
            }
        })
        selectBuildingStructureDialog?.show()
    }
    /**
     * Turns the checked slots into 1-based codes. If only the third box is checked, the result is
     * ["3"]. If nothing is checked, the list is empty.
     */
    private fun getFoodTypeList():List<String>{
        val list=mutableListOf<String>()
        foodTypeList.forEachIndexed { index, b ->
            if (b){
                list.add("${index+1}")
            }
        }
        return list;
    }
    /**
     * Appends each entry followed by a comma, then cuts off the last character. For example,
     * ["1","3"] becomes "1,3," and then "1,3". A single one-character entry such as ["2"] gives
     * "2,", which is only 2 long, so it passes the length check and becomes "2".
     */
    private fun getFoodTypeString(totalDepotGrainTypeList: List<String>): String {
        val sb=StringBuilder();
        (0 until totalDepotGrainTypeList.size).forEach {
            sb.append(totalDepotGrainTypeList[it])
            sb.append(",");
        }
        if (sb.length>1){
            return sb.substring(0,sb.length-1);
        }
        return "";

    }
    /**
     * Text that is empty or only whitespace comes back as "". Any other text is returned
     * unchanged, including its spaces.
     */
    private fun getDataFromEdt(editText: EditText):String{
        val input=editText.text;
        if (input.isNullOrBlank()){
            return "";
        }else{
            return editText.text.toString();
        }
    }
    /**
     * The checks run in a fixed order: number, then name, then category. The first failure shows a
     * toast and stops, so nothing reaches the presenter.
     */
    private fun saveData(){
        val editNum=numEdt.text
        if (editNum.isNullOrBlank()){
            showToast("仓号不能为空")
            return;
        }

        val editName=wareHouseNameEdt.text
        if (editName.isNullOrBlank()){
            showToast("仓库名称不能为空")
            return;
        }
        val depotGrainTypeList=getFoodTypeList();
        if (depotGrainTypeList.size==0){
            showToast("品类不能为空")
            return;
        }
        depotTon=getDataFromEdt(wareHouseCapacityEdt);//仓容量;
        depotVolume=getDataFromEdt(wareHouseVolumeEdt);//仓容积;
        depotTonwarn=getDataFromEdt(wareHouseWarningEdt);//预警量;
        depotYear=if (yearTv.text.isNullOrBlank()) "" else yearTv.text.toString();//建仓年份;
        depotStructure=if (structureTv.text.isNullOrBlank()) "" else structureTv.text.toString();//仓结构;
        depotVariety=if (wareHouseFoodTypeEdt.text.isBlank()) "其它" else wareHouseFoodTypeEdt.text.toString();//品种

        // Only the first category code is sent. The single-choice checkboxes normally leave
        // exactly one.
        presenter.addDepot(wareHouseNameEdt.text.toString(),numEdt.text.toString(),depotGrainTypeList[0]
            ,depotVariety,
            depotTon,depotTonwarn,depotVolume,depotYear,depotStructure
            );


    }
    override fun addDepotSuccess(){
        // Event code 80001 is posted before the screen closes, so subscribers receive it while
        // this activity is finishing.
        EventBus.getDefault().post(MessageEvent(80001));
        finishActivity()
    }
    override fun addDepotFail(string: String){
        showToast(string);
    }
    @OnClick( R.id.close_img,R.id.save_tv,R.id.select_building_structure_img,R.id.select_building_year_img)
    fun onViewClicked(view: View) {
        // A click is dropped when isFastDoubleClick reports true for the same view id, which keeps
        // a quick double tap from saving twice or opening two dialogs.
        if (isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.close_img -> {//退出
                finishActivity();
            }
            R.id.save_tv -> {//保存
              saveData();
            }
            R.id.select_building_structure_img -> {//选择建仓结构
                showSelectStructureDialog();
            }
            R.id.select_building_year_img -> {//选择建仓年份
                showTimeDialog()
            }
        }
    }

    /**
     * Unchecking another box with setChecked fires this handler again with isChecked false. That
     * call clears the box's slot and returns at the early check, so the loop does not recurse.
     */
    @OnCheckedChanged(R.id.check_box_1,R.id.check_box_2,R.id.check_box_3,R.id.check_box_4,R.id.check_box_5)
    fun onCkeckBoxCkecked(compoundButton: CompoundButton, isChecked: Boolean) {
        when(compoundButton.id){
            R.id.check_box_1->{
                foodTypeList[0]=isChecked
            }
            R.id.check_box_2->{
                foodTypeList[1]=isChecked
            }
            R.id.check_box_3->{
                foodTypeList[2]=isChecked
            }
            R.id.check_box_4->{
                foodTypeList[3]=isChecked
            }
            R.id.check_box_5->{
                foodTypeList[4]=isChecked
            }
        }
        // Without this return, unchecking a box would run the loop and also clear every other box.
        if(!isChecked){
            return;
        }
        checkBoxList.forEach {
            it.isChecked=(it.id== compoundButton.id) && isChecked;
        }
    }

    override fun finish() {

        super.finish()
        // Passing 0 for both animations after finish turns off the exit transition.
        overridePendingTransition(0,0);
    }

}
