/*
 * Edits or deletes one row of weighing, price and grain quality data. It loads a FoodIndexBean
 * into its fields, keeps net weight and total money recomputed as the user types, and on commit
 * builds a fresh FoodIndexBean and hands it to OnButtonClickedListener. The caller constructs it
 * with a grain type and calls setNewData and hasSaved before show, so that onCreate can fill the
 * views. setWeightUnit, setCashUnit, setCommitText and unClickQualityLayout touch bound views, so
 * they belong after onCreate. Edits to gross, tare and deduction feed automaticTotalWeight, whose
 * write into the net field fires automaticTotalMoney, which multiplies net weight, price and
 * ratio. The type field picks which of four quality layouts is shown on load and read back on
 * commit, and four first-selection flags record whether each colour spinner holds a real choice.
 */
package com.renrora.daliangbao.activity.inputFood3.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.StyleRes

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.CashUnitBean
import com.renrora.daliangbao.beans.CornQualityBean
import com.renrora.daliangbao.beans.FoodIndexBean
import com.renrora.daliangbao.beans.RiceQualityBean
import com.renrora.daliangbao.beans.SoyBeanQualityBean
import com.renrora.daliangbao.beans.WheatQualityBean
import com.renrora.daliangbao.core.managers.SharedPreferencesTools
import com.renrora.daliangbao.core.utils.MoneyValueFilter
import com.renrora.daliangbao.core.utils.UtilsBigDecimal
import com.renrora.daliangbao.views.MySpinner

import java.math.BigDecimal

/**
 * 描述 修改或删除粮食质量指标dialog
 *
 */
@SuppressLint("ResourceType")
class EditFoodIndexDialog(context: Context,@StyleRes themeResId: Int) : Dialog(context, themeResId) {
    /**
     * Secondary constructor for callers that only pick the grain type. The dialog style is fixed
     * to CustomDialog, and ratio keeps its default until setCashUnit or a cash-unit pick
     * recomputes it.
     */
    constructor(type:Int,context: Context) : this(context,R.style.CustomDialog){
        this.type=type
    }
    /**
     * Also seeds ratio, the multiplier automaticTotalMoney applies. setCashUnit and the cash-unit
     * picker overwrite it with weightUnitRatio times cashUnitRatio, so this value only lasts until
     * one of them runs.
     */
    constructor(ratio: BigDecimal, type:Int, context: Context) : this(context,R.style.CustomDialog){
        this.type=type
        this.ratio=ratio
    }

    /** 粮食质量类型
     * type =1 水稻
     * type=2 小麦
     * type=3 大豆
     * type=4 玉米
     * type=5 其他
     */
    private var type:Int=1

    /**
     * Index of the edited row, passed back unchanged to onAfterEdit and onAfterDelete. It stays
     * null when setNewData was never called.
     */
    private var position:Int? = null
    /**
     * Row being edited. When it is null, onCreate shows no saved data and leaves every quality
     * layout at its XML visibility, and commit writes an empty qualityID.
     */
    private var foodIndexBean: FoodIndexBean<Any>? = null

    /**
     * Receives commit and delete results. Both calls go through ?., so with no listener set the
     * buttons only dismiss the dialog.
     */
    private var listener:OnButtonClickedListener? = null
    /**
     * Only when this is true does onCreate decide the delete button's visibility from the loaded
     * gross weight and price.
     */
    private var hasSaved:Boolean = false


    /** ButterKnife解绑检测
     */
    private var mUnbinder: Unbinder? = null
    /** UI
     */
    @BindView(R.id.weight1_edt)
    lateinit var weight1Edt: EditText
    @BindView(R.id.weight2_edt)
    lateinit var weight2Edt: EditText
    @BindView(R.id.weight3_edt)
    lateinit var weight3Edt: EditText
    @BindView(R.id.weight4_edt)
    lateinit var weight4Edt: EditText
    @BindView(R.id.price_edt)
    lateinit var moneyEdt: EditText
    @BindView(R.id.total_money_edt)
    lateinit var totalMoneyEdt: EditText
    @BindView(R.id.tv_commit)
    lateinit var commitTv: TextView
    /**
     * The close control is an ImageView bound to tv_cancel; onViewClicked dismisses on it without
     * calling the listener.
     */
    @BindView(R.id.tv_cancel)
    lateinit var cancelTv: ImageView
    @BindView(R.id.delete_tv)
    lateinit var deleteTv: TextView
    @BindView(R.id.weight_unit)
    lateinit var weightUnitTv: TextView
    @BindView(R.id.cash_unit_tv)
    lateinit var cashUnitTv:TextView
    /**
     * Cash-unit picker icon; setCashUnit disables it when the caller reports that the unit is
     * already fixed.
     */
    @BindView(R.id.select_cash_unit_img)
    lateinit var cashSelectImg : ImageView
    /**
     * Four quality containers, of which changeQualityLayout shows at most one. Child views inside
     * them are looked up by id at each use rather than bound.
     */
    @BindView(R.id.rice_layout)
    lateinit var riceLayout: ViewGroup
    @BindView(R.id.wheat_layout)
    lateinit var wheatLayout: ViewGroup
    @BindView(R.id.soybean_layout)
    lateinit var soybeanLayout: ViewGroup
    @BindView(R.id.corn_layout)
    lateinit var cornLayout: ViewGroup
    @BindView(R.id.price_operator)
    lateinit var priceOperatorTv: TextView
    @BindView(R.id.weight1_operator)
    lateinit var weight1OperatorTv:TextView
    @BindView(R.id.weight2_operator)
    lateinit var weight2OperatorTv:TextView
    @BindView(R.id.weight3_operator)
    lateinit var weight3OperatorTv:TextView
    @BindView(R.id.quality_operator)
    lateinit var qualityOperatorTv:TextView
    /**
     * Wraps the quality layouts and is hidden whenever none of them is visible.
     */
    @BindView(R.id.scroll_view)
    lateinit var scrollView:ScrollView

    /**
     * 粮食质量的spinner
     */
    private var isRiceSpinnerFirst=true
    /**
     * While a flag is true, the matching colour spinner has not yet reported a selection. Its
     * first report hides the shown item, so the colour appears blank, unless a showXxxData method
     * cleared the flag first to display a saved colour.
     */
    private var isWheatSpinnerFirst=true
    private var isSoybeanSpinnerFirst=true
    private var isCornSpinnerFirst=true
    /**
     * Last item view each colour spinner reported. getXxxData treats an INVISIBLE view as no
     * colour chosen; while the view is still null, that check fails and the spinner position is
     * used.
     */
    private var riceSpinnerSelectedView:View?=null
    private var wheatSpinnerSelectedView:View?=null
    private var soybeanSpinnerSelectedView:View?=null
    private var cornSpinnerSelectedView:View?=null

    /**
     * 单位换算--时用
     */
    private var ratio=BigDecimal("1")

    /**
     * 地磅单位换算
     */
    private var weightUnitRatio="2000"

    /** 现金单位
     */
    private var cashUnitRatio="0.0005"

    /** 现金单位
     * cashUnit=1 元/斤
     * cashUnit=2 元/公斤
     * cashUnit=3 元/吨
     */
    private var cashUnit=3

    /** 现金单位类型
     */
    private val cashUnitTypeList = mutableListOf(
            CashUnitBean("\u5143/\u65a4",1),
            CashUnitBean("\u5143/\u516c\u65a4",2),
            CashUnitBean("\u5143/\u5428",3))

    /** 在onCreate之前set一些数据
     */
    fun setNewData(position: Int,foodIndexBean: FoodIndexBean<Any>){
        // Must run before show. onCreate reads these fields once, so later changes do not reach
        // the views.
        this.position = position
        this.foodIndexBean = foodIndexBean
    }

    /**
     * The listener is only read at click time, so it may be set before or after show.
     */
    fun setOnButtonClickedListener(listener: OnButtonClickedListener){
        this.listener = listener
    }

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown.
     */
    fun hasSaved(hasSaved:Boolean){
        this.hasSaved=hasSaved
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_edit_food_index)
        //点击黑色背景dialog不消失
        setCancelable(false)

        // Binding only when no Unbinder exists keeps a repeated onCreate from binding twice. All
        // @BindView fields and the @OnClick and @OnTextChanged handlers become live here.
        if(mUnbinder == null)
            mUnbinder = ButterKnife.bind(this)

        // Listeners are attached before showData, so the selection each spinner reports after
        // setSelection is handled with the flags showData has just cleared.
        initSpinnerListener()

        foodIndexBean?.let{
            //在已有保存数据的情况下,如果有金额则禁止删除
            if(hasSaved){
                // Deletion is offered when the row has no real gross weight or no price: a blank
                // or "0" gross weight, or a blank or "0" price, shows the button, and anything
                // else hides it. When hasSaved is false this block is skipped, and the button
                // keeps its layout visibility.
                if(it.weighGross.isNullOrBlank()||it.weighGross == "0"|| it.price!!.isBlank()||it.price == "0")
                    deleteTv.visibility=View.VISIBLE
                else
                    deleteTv.visibility=View.GONE
            }

            // 显示数据
            showData(it)
        }

        // Filters are installed after showData, so the saved values written there are not passed
        // through them; only later edits are.
        initEditTextFilter()
    }


    /**
     * Releases the ButterKnife bindings made in onCreate when the dialog leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if(mUnbinder != null){
            mUnbinder!!.unbind()
        }
    }

    /** 设置EditText过滤指定那些字符
     */
    private fun initEditTextFilter() {
        // The three weight inputs get the filter built with setDigits(4), and the price input gets
        // the one built with setDigits(2). Net weight and total money get none, since the code
        // fills them.
        val moneyFilter = MoneyValueFilter().setDigits(4)
        val weightFilter = MoneyValueFilter().setDigits(2)

        val moneyFilters : Array<InputFilter> = arrayOf(moneyFilter)
        val weightFilters : Array<InputFilter> = arrayOf(weightFilter)

        weight1Edt.filters = moneyFilters
        weight2Edt.filters = moneyFilters
        weight3Edt.filters = moneyFilters
        moneyEdt.filters = weightFilters
    }

    /** 显示数据
     */
    private fun showData(foodIndexBean: FoodIndexBean<Any>) {
        // Gross, tare and deduction show their saved value when it is above zero and "0"
        // otherwise; for example, "-3" or "0.0" both show "0". Each setText fires getTotalWeight,
        // so the net field is recomputed from fields that may not be filled yet.
        weight1Edt.setText(if(foodIndexBean.weighGross.toFloat()>0) foodIndexBean.weighGross.toString() else "0")
        weight2Edt.setText(if(foodIndexBean.weighTare.toFloat()>0) foodIndexBean.weighTare.toString() else "0")
        weight3Edt.setText(if(foodIndexBean.weighSubtract.toFloat()>0) foodIndexBean.weighSubtract.toString() else "0")
        // Writing the saved net after the three weights replaces whatever automaticTotalWeight
        // computed, and it fires automaticTotalMoney in turn.
        weight4Edt.setText(foodIndexBean.weighNet.toString())
        moneyEdt.setText(if(foodIndexBean.price!!.toFloat()>0) foodIndexBean.price.toString() else "0")
        // The saved total is written last, so it overwrites any total automaticTotalMoney derived
        // while the other fields were filled. A loaded row therefore shows its stored total rather
        // than a recomputed one.
        totalMoneyEdt.setText(foodIndexBean.totalMoney.toString())

        // This runs after the texts are set, and showOperator reads those texts, so the call order
        // decides which operator labels appear.
        judgeModifyPermisson(foodIndexBean)
        showOperator(foodIndexBean)
        showQualityLayout(foodIndexBean)

    }

    /**
     * 判断是否有修改对应指标的权限
     */
    private fun judgeModifyPermisson(foodIndexBean: FoodIndexBean<Any>) {
        // The current user id comes from shared preferences, with "1" when none is stored. It is
        // compared with the user recorded for each of the four fields.
        val myUserId=SharedPreferencesTools.getInstance(context).getStringValue("user_id","1")
        changeEditTextEnable(myUserId,foodIndexBean.weighGrossUserID,weight1Edt)
        changeEditTextEnable(myUserId,foodIndexBean.weighTareUserID,weight2Edt)
        changeEditTextEnable(myUserId,foodIndexBean.weighSubtractUserID,weight3Edt)
        changeEditTextEnable(myUserId,foodIndexBean.priceUserID,moneyEdt)

    }

    /** 根据条件设置edittext的状态
     */
    private fun changeEditTextEnable(myUserId:String?, userID:String?, editText: EditText) {
        // A field with no recorded user stays editable for anyone; otherwise only a matching user
        // id enables it. For example, recorded "7" with current "7" enables the field, while
        // current "1" disables it.
        if(userID==null||userID.isBlank()){
            editText.isEnabled=true
        }else{
            editText.isEnabled= myUserId==userID
        }
    }

    /** 给存在数据的添加操作人
     */
    private fun showOperator(foodIndexBean: FoodIndexBean<Any>) {
        // R.string.operator is a format taking one %s. A label is shown only when its field has
        // text and the bean names an operator; otherwise it keeps its layout visibility. Because
        // showData writes "0" into empty weights, the text check only fails for fields left blank.
        val operator=context.getString(R.string.operator)//操作人:%s
        if(!weight1Edt.text.isBlank()&&!foodIndexBean.weighGrossUserName.isNullOrBlank()){
            weight1OperatorTv.visibility=View.VISIBLE
            weight1OperatorTv.text=String.format(operator,foodIndexBean.weighGrossUserName)
        }
        if(!weight2Edt.text.isBlank()&&!foodIndexBean.weighTareUserName.isNullOrBlank()){
            weight2OperatorTv.visibility= View.VISIBLE
            weight2OperatorTv.text=String.format(operator,foodIndexBean.weighTareUserName)
        }
        if(!weight3Edt.text.isBlank()&& !foodIndexBean.weighSubtractUserName.isNullOrBlank()){
            weight3OperatorTv.visibility= View.VISIBLE
            weight3OperatorTv.text=String.format(operator,foodIndexBean.weighSubtractUserName)
        }
        if(!moneyEdt.text.isBlank()&&!foodIndexBean.priceUserName.isNullOrBlank()){
            priceOperatorTv.visibility=View.VISIBLE
            priceOperatorTv.text=String.format(operator,foodIndexBean.priceUserName)
        }

    }


    /**
     * 设置操作人
     */
    private fun showOperatorTv(textView: TextView, string: String) {
        // A blank name hides the label with INVISIBLE, which keeps its space in the row. Callers
        // pass "" for a null name, so null takes this path too.
        if(string.isBlank()) {
            textView.visibility=View.INVISIBLE
            return
        }

        val operator=context.getString(R.string.operator)//操作人:%s
        if(!string.isBlank()){
            textView.visibility= View.VISIBLE
            textView.text=String.format(operator,string)
        }
    }
    /**
     * 设置操作人
     */
    private fun showCornOperatorTv(bean: CornQualityBean) {
        // The colour operator label is handled inline. When the name is blank, that label is left
        // as the layout set it.
        showOperatorTv(cornLayout.findViewById(R.id.density_operator), bean.maizeDensityUserName?:"")
        showOperatorTv(cornLayout.findViewById(R.id.imperfect_operator), bean.maizeImperfectUserName?:"")
        showOperatorTv(cornLayout.findViewById(R.id.mildew_operator), bean.maizeMildewUserName?:"")
        showOperatorTv(cornLayout.findViewById(R.id.impurity_operator), bean.maizeImpurityUserName?:"")
        showOperatorTv(cornLayout.findViewById(R.id.water_operator), bean.maizeWaterUserName?:"")
        if(!bean.maizeColorlustreUserName.isNullOrBlank()){
            cornLayout.findViewById<TextView>(R.id.colorlustre_operator).visibility=View.VISIBLE
            cornLayout.findViewById<TextView>(R.id.colorlustre_operator).text=String.format(context.getString(R.string.operator,bean.maizeColorlustreUserName?:""))
        }

    }
    /**
     * 设置操作人
     */
    private fun showSoyBeanOperatorTv(bean: SoyBeanQualityBean) {
        // Same pattern as the corn version, except that a blank colour operator name explicitly
        // hides its label.
        showOperatorTv(soybeanLayout.findViewById(R.id.complete_operator), bean.soybeanCompleteUserName?:"")
        showOperatorTv(soybeanLayout.findViewById(R.id.damage_operator), bean.soybeanDamageUserName?:"")
        showOperatorTv(soybeanLayout.findViewById(R.id.heat_damage_operator), bean.soybeanHeatdamageUserName?:"")
        showOperatorTv(soybeanLayout.findViewById(R.id.impurity_operator), bean.soybeanImpurityUserName?:"")
        showOperatorTv(soybeanLayout.findViewById(R.id.water_operator), bean.soybeanWaterUserName?:"")
        if(!bean.soybeanColorlustreUserName.isNullOrBlank()){
            soybeanLayout.findViewById<TextView>(R.id.colorlustre_operator).visibility=View.VISIBLE
            soybeanLayout.findViewById<TextView>(R.id.colorlustre_operator).text=String.format(context.getString(R.string.operator,bean.soybeanColorlustreUserName?:""))
        }else{
            soybeanLayout.findViewById<TextView>(R.id.colorlustre_operator).visibility=View.INVISIBLE
        }

    }
    /**
     * 设置操作人
     */
    private fun showWheatOperatorTv(bean: WheatQualityBean) {
        // Wheat uses the same label ids as corn, with total and mineral in place of mildew and
        // impurity.
        showOperatorTv(wheatLayout.findViewById(R.id.density_operator), bean.wheatDensityUserName?:"")
        showOperatorTv(wheatLayout.findViewById(R.id.imperfect_operator), bean.wheatImperfectUserName?:"")
        showOperatorTv(wheatLayout.findViewById(R.id.total_operator), bean.wheatTotalUserName?:"")
        showOperatorTv(wheatLayout.findViewById(R.id.mineral_operator), bean.wheatMineralUserName?:"")
        showOperatorTv(wheatLayout.findViewById(R.id.water_operator), bean.wheatWaterUserName?:"")
        if(!bean.wheatColorlustreUserName.isNullOrBlank()){
            wheatLayout.findViewById<TextView>(R.id.colorlustre_operator).visibility=View.VISIBLE
            wheatLayout.findViewById<TextView>(R.id.colorlustre_operator).text=String.format(context.getString(R.string.operator,bean.wheatColorlustreUserName?:""))
        }

    }
    /**
     * 设置操作人
     */
    private fun showRiceOperatorTv(bean: RiceQualityBean) {
        // Rice uses its own paddy_ label ids and covers seven measured fields plus colour.
        showOperatorTv(riceLayout.findViewById(R.id.paddy_rough_operator), bean.paddyRoughUserName?:"")
        showOperatorTv(riceLayout.findViewById(R.id.paddy_finerice_operator), bean.paddyFinericeUserName?:"")
        showOperatorTv(riceLayout.findViewById(R.id.paddy_impurity_operator), bean.paddyImpurityUserName?:"")
        showOperatorTv(riceLayout.findViewById(R.id.paddy_water_operator), bean.paddyWaterUserName?:"")
        showOperatorTv(riceLayout.findViewById(R.id.paddy_yellow_rice_operator), bean.paddyYellowriceUserName?:"")
        showOperatorTv(riceLayout.findViewById(R.id.paddy_roughout_operator), bean.paddyRoughoutUserName?:"")
        showOperatorTv(riceLayout.findViewById(R.id.paddy_blend_operator), bean.paddyBlendUserName?:"")
        if(!bean.paddyColorlustreUserName.isNullOrBlank()){
            riceLayout.findViewById<TextView>(R.id.paddy_colorlustre_operator).visibility=View.VISIBLE
            riceLayout.findViewById<TextView>(R.id.paddy_colorlustre_operator).text=String.format(context.getString(R.string.operator,bean.paddyColorlustreUserName?:""))
        }
    }

    /** 设置按钮功能提示文本
     */
    fun setCommitText(string:String){
        // Call only after onCreate: commitTv is a lateinit field bound there, and reading it
        // earlier throws.
        commitTv.text=string
    }

    /**
     * 设置地磅计量单位
     */
    fun setWeightUnit(unitString: String, weightUnitRatio: String) {
        // Needs the views bound, so call after onCreate. It stores the ratio but does not
        // recompute ratio, so setCashUnit or a cash-unit pick must follow before a new weight unit
        // affects the total.
        if(weightUnitTv!=null){
            weightUnitTv.text=unitString//即时更改UI
            this.weightUnitRatio=weightUnitRatio//把计量单位与元/t的比例保存下来，一会换算总金额要用

        }
    }
    /** 设置现金单位
     */
    fun setCashUnit(cashUnit: Int, cashUnitString: String, cashUnitRatio: String,hasSetCashUnit:Boolean) {
        // cashUnit is stored before any view work. It is sent back through onAfterEdit and sets
        // the picker's preselected index.
        this.cashUnit=cashUnit
        if(cashUnitTv!=null){
            cashUnitTv.text=cashUnitString//即时更改UI

            this.cashUnitRatio=cashUnitRatio//把现金单位与元/t的比例保存下来，一会换算总金额要用
        }
        if(cashSelectImg!=null){
            // Once the caller marks the cash unit as set, the picker icon is disabled and the unit
            // can no longer be switched here.
            cashSelectImg.isEnabled=!hasSetCashUnit
        }

        // ratio is weightUnitRatio times cashUnitRatio through mul3, with 4 passed last; with the
        // defaults "2000" and "0.0005" it comes to 1. The total field is not recalculated here.
        ratio= UtilsBigDecimal.mul3(BigDecimal(weightUnitRatio), BigDecimal(cashUnitRatio),4)
    }

    /** 改变粮食质量布局模块的状态
     * 所有数据不可更改
     */
    fun unClickQualityLayout(){
        // Disables every weight, money and quality input in all four layouts, whatever type is
        // set. Called after onCreate, it overrides the enabling done by judgeModifyPermisson.
        weight1Edt.isEnabled=false//上磅
        weight2Edt.isEnabled=false//下磅
        weight3Edt.isEnabled=false//扣量
        weight4Edt.isEnabled=false//净重
        moneyEdt.isEnabled=false//单价
        totalMoneyEdt.isEnabled=false//金额
        //水稻
        riceLayout.findViewById<EditText>(R.id.paddy_rough_edt).isEnabled=false
        riceLayout.findViewById<EditText>(R.id.paddy_finerice_edt).isEnabled=false
        riceLayout.findViewById<EditText>(R.id.paddy_impurity_edt).isEnabled=false//杂质
        riceLayout.findViewById<EditText>(R.id.paddy_water_edt).isEnabled=false//水分
        riceLayout.findViewById<EditText>(R.id.paddy_yellow_rice_edt).isEnabled=false//黄粒米
        riceLayout.findViewById<EditText>(R.id.paddy_roughout_edt).isEnabled=false
        riceLayout.findViewById<EditText>(R.id.paddy_blend_edt).isEnabled=false
        riceLayout.findViewById<MySpinner>(R.id.paddy_colorlustre_edt).isEnabled=false//色泽
        //小麦
        wheatLayout.findViewById<EditText>(R.id.density_edt).isEnabled=false//容重
        wheatLayout.findViewById<EditText>(R.id.imperfect_edt).isEnabled=false//不完善粒
        wheatLayout.findViewById<EditText>(R.id.total_edt).isEnabled=false//总扣量
        wheatLayout.findViewById<EditText>(R.id.mineral_edt).isEnabled=false//矿物质
        wheatLayout.findViewById<EditText>(R.id.water_edt).isEnabled=false//水分
        wheatLayout.findViewById<MySpinner>(R.id.colorlustre_edt).isEnabled=false//色泽
        //大豆
        soybeanLayout.findViewById<EditText>(R.id.complete_edt).isEnabled=false//完整粒
        soybeanLayout.findViewById<EditText>(R.id.damage_edt).isEnabled=false//损伤粒
        soybeanLayout.findViewById<EditText>(R.id.heat_damage_edt).isEnabled=false//热损伤
        soybeanLayout.findViewById<EditText>(R.id.impurity_edt).isEnabled=false//杂质
        soybeanLayout.findViewById<EditText>(R.id.water_edt).isEnabled=false//水分
        soybeanLayout.findViewById<MySpinner>(R.id.colorlustre_edt).isEnabled=false//色泽
        //玉米
        cornLayout.findViewById<EditText>(R.id.density_edt).isEnabled=false//容重
        cornLayout.findViewById<EditText>(R.id.imperfect_edt).isEnabled=false//不完善粒
        cornLayout.findViewById<EditText>(R.id.mildew_edt).isEnabled=false//霉烂粒
        cornLayout.findViewById<EditText>(R.id.impurity_edt).isEnabled=false//杂质
        cornLayout.findViewById<EditText>(R.id.water_edt).isEnabled=false//水分
        cornLayout.findViewById<MySpinner>(R.id.colorlustre_edt).isEnabled=false//色泽
    }

    /** 切换粮食质量布局
     */
    private fun showQualityLayout(foodIndexBean: FoodIndexBean<Any>) {
        // The changeQualityLayout arguments run in the order rice, soybean, wheat, corn, so wheat
        // (2) sets the third flag and soybean (3) the second. Type 5 hides every layout and the
        // scroll view, and any other value changes nothing.
        when(type){
            1 ->{
                changeQualityLayout(true,false,false,false)
                // A row whose quality was cleared by a change of grain type (t null) shows empty fields.
                val riceQualityBean = foodIndexBean.t as? RiceQualityBean ?: RiceQualityBean()
                showRiceData(riceQualityBean)
                showRiceOperatorTv(riceQualityBean)
            }
            2 ->{
                changeQualityLayout(false,false,true,false)
                val wheatQualityBean = foodIndexBean.t as? WheatQualityBean ?: WheatQualityBean()
                showWheatData(wheatQualityBean)
                showWheatOperatorTv(wheatQualityBean)
            }
            3 ->{
                changeQualityLayout(false,true,false,false)
                val soybeanQualityBean = foodIndexBean.t as? SoyBeanQualityBean ?: SoyBeanQualityBean()
                showSoyBeanData(soybeanQualityBean)
                showSoyBeanOperatorTv(soybeanQualityBean)
            }
            4 ->{
                changeQualityLayout(false,false,false,true)
                val cornQualityBean = foodIndexBean.t as? CornQualityBean ?: CornQualityBean()
                showCornData(cornQualityBean)
                showCornOperatorTv(cornQualityBean)
            }
            5 ->{
                changeQualityLayout(false,false,false,false)
            }
        }
    }

    /**
     * Blank or null values show as empty text. Colour is stored as a 1-based index, so "2" selects
     * spinner position 1. Clearing the first-selection flag beforehand stops the spinner from
     * hiding that item when it reports the selection.
     */
    private fun showCornData(bean: CornQualityBean) {
        //显示质量
        cornLayout.findViewById<EditText>(R.id.density_edt).setText(if(bean.maizeDensity.isNullOrBlank()) "" else bean.maizeDensity)
        cornLayout.findViewById<EditText>(R.id.imperfect_edt).setText(if(bean.maizeImperfect.isNullOrBlank()) "" else bean.maizeImperfect)
        cornLayout.findViewById<EditText>(R.id.mildew_edt).setText(if(bean.maizeMildew.isNullOrBlank()) "" else bean.maizeMildew)
        cornLayout.findViewById<EditText>(R.id.impurity_edt).setText(if(bean.maizeImpurity.isNullOrBlank()) "" else bean.maizeImpurity)
        cornLayout.findViewById<EditText>(R.id.water_edt).setText(if(bean.maizeWater.isNullOrBlank()) "" else bean.maizeWater)

        if(!bean.maizeColorlustre.isNullOrBlank()){
            isCornSpinnerFirst=false
            cornLayout.findViewById<MySpinner>(R.id.colorlustre_edt).setSelection(bean.maizeColorlustre.toInt()-1)
        }
    }

    /**
     * Same mapping as showCornData, applied to the soybean fields and spinner.
     */
    private fun showSoyBeanData(bean: SoyBeanQualityBean) {
        //显示质量
        soybeanLayout.findViewById<EditText>(R.id.complete_edt).setText(if(bean.soybeanComplete.isNullOrBlank()) "" else bean.soybeanComplete)
        soybeanLayout.findViewById<EditText>(R.id.damage_edt).setText(if(bean.soybeanDamage.isNullOrBlank()) "" else bean.soybeanDamage)
        soybeanLayout.findViewById<EditText>(R.id.heat_damage_edt).setText(if(bean.soybeanHeatdamage.isNullOrBlank()) "" else bean.soybeanHeatdamage)
        soybeanLayout.findViewById<EditText>(R.id.impurity_edt).setText(if(bean.soybeanImpurity.isNullOrBlank()) "" else bean.soybeanImpurity)
        soybeanLayout.findViewById<EditText>(R.id.water_edt).setText(if(bean.soybeanWater.isNullOrBlank()) "" else bean.soybeanWater)

        if(!bean.soybeanColorlustre.isNullOrBlank()){
            isSoybeanSpinnerFirst =false
            soybeanLayout.findViewById<MySpinner>(R.id.colorlustre_edt).setSelection(bean.soybeanColorlustre.toInt()-1)
        }
    }

    /**
     * Same mapping as showCornData, applied to the wheat fields and spinner.
     */
    private fun showWheatData(bean: WheatQualityBean) {
        //显示质量
        wheatLayout.findViewById<EditText>(R.id.density_edt).setText(if(bean.wheatDensity.isNullOrBlank()) "" else bean.wheatDensity)
        wheatLayout.findViewById<EditText>(R.id.imperfect_edt).setText(if(bean.wheatImperfect.isNullOrBlank()) "" else bean.wheatImperfect)
        wheatLayout.findViewById<EditText>(R.id.total_edt).setText(if(bean.wheatTotal.isNullOrBlank()) "" else bean.wheatTotal)
        wheatLayout.findViewById<EditText>(R.id.mineral_edt).setText(if(bean.wheatMineral.isNullOrBlank()) "" else bean.wheatMineral)
        wheatLayout.findViewById<EditText>(R.id.water_edt).setText(if(bean.wheatWater.isNullOrBlank()) "" else bean.wheatWater)

        if(!bean.wheatColorlustre.isNullOrBlank()){
            isWheatSpinnerFirst=false
            wheatLayout.findViewById<MySpinner>(R.id.colorlustre_edt).setSelection(bean.wheatColorlustre.toInt()-1)
        }
    }

    /**
     * Same mapping as showCornData, applied to the paddy fields and spinner.
     */
    private fun showRiceData(bean: RiceQualityBean) {
        //显示质量
        riceLayout.findViewById<EditText>(R.id.paddy_rough_edt).setText(if(bean.paddyRough.isNullOrBlank()) "" else bean.paddyRough)
        riceLayout.findViewById<EditText>(R.id.paddy_finerice_edt).setText(if(bean.paddyFinerice.isNullOrBlank()) "" else bean.paddyFinerice)
        riceLayout.findViewById<EditText>(R.id.paddy_impurity_edt).setText(if(bean.paddyImpurity.isNullOrBlank()) "" else bean.paddyImpurity)
        riceLayout.findViewById<EditText>(R.id.paddy_water_edt).setText(if(bean.paddyWater.isNullOrBlank()) "" else bean.paddyWater)
        riceLayout.findViewById<EditText>(R.id.paddy_yellow_rice_edt).setText(if(bean.paddyYellowrice.isNullOrBlank()) "" else bean.paddyYellowrice)
        riceLayout.findViewById<EditText>(R.id.paddy_roughout_edt).setText(if(bean.paddyRoughout.isNullOrBlank()) "" else bean.paddyRoughout)
        riceLayout.findViewById<EditText>(R.id.paddy_blend_edt).setText(if(bean.paddyBlend.isNullOrBlank()) "" else bean.paddyBlend)

        if(!bean.paddyColorlustre.isNullOrBlank()){
            isRiceSpinnerFirst=false
            riceLayout.findViewById<MySpinner>(R.id.paddy_colorlustre_edt).setSelection(bean.paddyColorlustre.toInt()-1)
        }
    }

    /**
     * Each flag shows its layout or removes it with GONE. The scroll view stays visible only if at
     * least one layout is visible.
     */
    private fun changeQualityLayout(isRiceType: Boolean, isSoyBeanType: Boolean, isWheatType: Boolean, isCornType: Boolean) {
        riceLayout.visibility= if(isRiceType)  View.VISIBLE else View.GONE
        soybeanLayout.visibility= if(isSoyBeanType)  View.VISIBLE else View.GONE
        wheatLayout.visibility= if(isWheatType)  View.VISIBLE else View.GONE
        cornLayout.visibility= if(isCornType)  View.VISIBLE else View.GONE
        //添加滑动
        scrollView.visibility= if(isRiceType||isSoyBeanType||isWheatType||isCornType)  View.VISIBLE else View.GONE
    }

    /** 获取粮食质量数据
     */
    private fun getQualityData():Any?{
        // Returns a bean for the current type, read fresh from the views. Type 5 or any unknown
        // value gives null, which onViewClicked stores as the row's t.
        return when(type) {
            1 -> {//水稻
                getRiceData()
            }
            2 -> {//小麦
                getWheatData()
            }
            3 -> {//大豆
                getSoyBeanData()
            }
            4 -> {//玉米
                getCornData()
            }else -> {//其他
                null
            }
        }

    }

    /**
     * Every field is copied as raw text, so empty inputs stay "" rather than becoming "0". Colour
     * is "" when the last reported spinner item is INVISIBLE, meaning none was picked; otherwise
     * it is the position plus one, so position 0 gives "1".
     */
    private fun getCornData(): CornQualityBean {
        //读取质量
        val cornQualityBean = CornQualityBean()
        cornQualityBean.maizeDensity = cornLayout.findViewById<EditText>(R.id.density_edt).text.toString()
        cornQualityBean.maizeImperfect = cornLayout.findViewById<EditText>(R.id.imperfect_edt).text.toString()
        cornQualityBean.maizeMildew = cornLayout.findViewById<EditText>(R.id.mildew_edt).text.toString()
        cornQualityBean.maizeImpurity = cornLayout.findViewById<EditText>(R.id.impurity_edt).text.toString()
        cornQualityBean.maizeWater = cornLayout.findViewById<EditText>(R.id.water_edt).text.toString()
        if(cornSpinnerSelectedView?.visibility==View.INVISIBLE){
            cornQualityBean.maizeColorlustre =""
        }else{
            cornQualityBean.maizeColorlustre = (cornLayout.findViewById<MySpinner>(R.id.colorlustre_edt).selectedItemPosition+1).toString()
        }
        return cornQualityBean
    }

    /**
     * Same reading rule as getCornData, applied to the soybean inputs.
     */
    private fun getSoyBeanData(): SoyBeanQualityBean {
        //读取质量
        val soybeanQualityBean=SoyBeanQualityBean()
        soybeanQualityBean.soybeanComplete = soybeanLayout.findViewById<EditText>(R.id.complete_edt).text.toString()
        soybeanQualityBean.soybeanDamage = soybeanLayout.findViewById<EditText>(R.id.damage_edt).text.toString()
        soybeanQualityBean.soybeanHeatdamage = soybeanLayout.findViewById<EditText>(R.id.heat_damage_edt).text.toString()
        soybeanQualityBean.soybeanImpurity = soybeanLayout.findViewById<EditText>(R.id.impurity_edt).text.toString()
        soybeanQualityBean.soybeanWater = soybeanLayout.findViewById<EditText>(R.id.water_edt).text.toString()
        if(soybeanSpinnerSelectedView?.visibility==View.INVISIBLE){
            soybeanQualityBean.soybeanColorlustre =""
        }else{
            soybeanQualityBean.soybeanColorlustre = (soybeanLayout.findViewById<MySpinner>(R.id.colorlustre_edt).selectedItemPosition+1).toString()
        }

        return soybeanQualityBean
    }

    /**
     * Same reading rule as getCornData, applied to the wheat inputs.
     */
    private fun getWheatData(): WheatQualityBean {
        //读取质量
        val wheatQualityBean = WheatQualityBean()
        wheatQualityBean.wheatDensity = wheatLayout.findViewById<EditText>(R.id.density_edt).text.toString()
        wheatQualityBean.wheatImperfect = wheatLayout.findViewById<EditText>(R.id.imperfect_edt).text.toString()
        wheatQualityBean.wheatTotal = wheatLayout.findViewById<EditText>(R.id.total_edt).text.toString()
        wheatQualityBean.wheatMineral = wheatLayout.findViewById<EditText>(R.id.mineral_edt).text.toString()
        wheatQualityBean.wheatWater = wheatLayout.findViewById<EditText>(R.id.water_edt).text.toString()
        if(wheatSpinnerSelectedView?.visibility==View.INVISIBLE){
            wheatQualityBean.wheatColorlustre =""
        }else{
            wheatQualityBean.wheatColorlustre = (wheatLayout.findViewById<MySpinner>(R.id.colorlustre_edt).selectedItemPosition+1).toString()
        }

        return wheatQualityBean
    }

    /**
     * Same reading rule as getCornData, applied to the paddy inputs.
     */
    private fun getRiceData(): RiceQualityBean {
        //读取质量
        val riceQualityBean=RiceQualityBean()
        riceQualityBean.paddyRough = findViewById<EditText>(R.id.paddy_rough_edt).text.toString()
        riceQualityBean.paddyFinerice = riceLayout.findViewById<EditText>(R.id.paddy_finerice_edt).text.toString()
        riceQualityBean.paddyImpurity = riceLayout.findViewById<EditText>(R.id.paddy_impurity_edt).text.toString()
        riceQualityBean.paddyWater = riceLayout.findViewById<EditText>(R.id.paddy_water_edt).text.toString()
        riceQualityBean.paddyYellowrice = riceLayout.findViewById<EditText>(R.id.paddy_yellow_rice_edt).text.toString()
        riceQualityBean.paddyRoughout = riceLayout.findViewById<EditText>(R.id.paddy_roughout_edt).text.toString()
        riceQualityBean.paddyBlend = riceLayout.findViewById<EditText>(R.id.paddy_blend_edt).text.toString()
        if(riceSpinnerSelectedView?.visibility==View.INVISIBLE){
            riceQualityBean.paddyColorlustre =""
        }else{
            riceQualityBean.paddyColorlustre = (riceLayout.findViewById<MySpinner>(R.id.paddy_colorlustre_edt).selectedItemPosition+1).toString()
        }

        return riceQualityBean
    }

    /**
     * 弹出现金单位选择框
     */
    private fun showCashUnitDialog() {
        // The picker opens on index cashUnit-1, so cashUnit 3 preselects position 2, matching the
        // order of cashUnitTypeList.
        val dialog=SelectCashUnitDialog(context,cashUnitTypeList, true, cashUnit-1)
        dialog.setOnSelectedListener(object :SelectCashUnitDialog.OnSelectedListener{
            override fun onSelected(position: Int, o: Any) {
                // The cast assumes the picker hands back entries of cashUnitTypeList; cashUnit
                // then takes that entry's code.
                o as CashUnitBean
                cashUnitTv.text=o.cashUnitName
                cashUnit=o.cashUnitCode
                // The position chooses the ratio: 0 gives "1", 1 gives "0.5" and 2 gives "0.0005".
                // With weightUnitRatio "2000", the product is 2000, 1000 or 1. Any other position
                // keeps the previous cashUnitRatio.
                when (position){
                    0->{//元/斤
                        cashUnitRatio="1"//把现金单位与元/t的比例保存下来，一会换算总金额要用

                    }
                    1->{//元/公斤
                        cashUnitRatio="0.5"//把现金单位与元/t的比例保存下来，一会换算总金额要用

                    }
                    2->{//元/吨
                        cashUnitRatio="0.0005"//把现金单位与元/t的比例保存下来，一会换算总金额要用

                    }
                }
                //更改总金额
                ratio= UtilsBigDecimal.mul3(BigDecimal(weightUnitRatio), BigDecimal(cashUnitRatio),4)
                // Recomputes the total at once, so it reflects the new ratio without the user
                // retyping net weight or price.
                automaticTotalMoney()

            }

        })
        dialog.show()
    }

    @OnClick(R.id.tv_cancel, R.id.tv_commit, R.id.delete_tv, R.id.select_cash_unit_img)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_commit -> {
                val newData = FoodIndexBean<Any>()
                // Blank inputs are saved as "0" rather than empty, so every numeric field of the
                // result is non-blank.
                newData.weighGross = if (weight1Edt.text.isBlank()) "0" else weight1Edt.text.toString()
                newData.weighTare = if (weight2Edt.text.isBlank()) "0" else weight2Edt.text.toString()
                newData.weighSubtract = if (weight3Edt.text.isBlank()) "0" else weight3Edt.text.toString()
                newData.weighNet= if (weight4Edt.text.isBlank()) "0" else weight4Edt.text.toString()
                newData.price= if (moneyEdt.text.isBlank()) "0" else moneyEdt.text.toString()
                newData.totalMoney= if (totalMoneyEdt.text.isBlank()) "0" else totalMoneyEdt.text.toString()

                // qualityID is carried over from the edited row when it has one; a new row or a
                // blank id gives "". The listener always receives a new bean, not the edited one.
                if(foodIndexBean!=null){
                    if(!foodIndexBean!!.qualityID.isBlank()){
                        newData.qualityID=foodIndexBean!!.qualityID
                    }else{
                        newData.qualityID=""
                    }
                }else{
                    newData.qualityID=""
                }

                // Quality is read from the current type's layout at commit time, so the edited
                // row's previous t is not passed on.
                newData.t = getQualityData()
                // position is null if setNewData was never called. The current cashUnit is passed
                // along so the unit chosen in this dialog reaches the listener.
                listener?.onAfterEdit(position, newData,cashUnit)
                dismiss()
            }
            R.id.delete_tv -> {//删除
                // Only position is passed; nothing in the dialog's own data changes before it
                // dismisses.
                listener?.onAfterDelete(position)
                dismiss()
            }
            R.id.select_cash_unit_img->{//切换现金单位
                showCashUnitDialog()
            }
            else -> {
            }
        }
    }

    /**
     * 设置Spinner的OnItemSelectedListener
     */
    private fun initSpinnerListener() {
        // Spinner codes 1 to 4 match the type values for rice, wheat, soybean and corn, and decide
        // which flag and stored view each listener updates.
        initMySpinnerSelectListener(riceLayout.findViewById<MySpinner>(R.id.paddy_colorlustre_edt),1)
        initMySpinnerSelectListener(wheatLayout.findViewById<MySpinner>(R.id.colorlustre_edt),2)
        initMySpinnerSelectListener(soybeanLayout.findViewById<MySpinner>(R.id.colorlustre_edt),3)
        initMySpinnerSelectListener(cornLayout.findViewById<MySpinner>(R.id.colorlustre_edt),4)
    }

    /**
     * 初始化普通Spinner的OnItemSelectedListener
     */
    private fun initMySpinnerSelectListener(spinner:MySpinner, spinnerType:Int) {
        // onItemSelected also fires for the initial selection a spinner makes when laid out, which
        // is why the first report for each spinner hides its item view.
        spinner.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            // Each flag is read before it is cleared: the first report hides the item view, and
            // later reports show it. A null view skips both the visibility change and the flag
            // update, so the next report is still treated as the first.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                //Spinner默认显示第一个child view,因此第一次要设置为invisible
                when(spinnerType){
                    1->{
                        if(isRiceSpinnerFirst){
                            view?.visibility= View.INVISIBLE
                        }else{
                            view?.visibility= View.VISIBLE
                        }
                    }
                    2->{
                        if(isWheatSpinnerFirst){
                            view?.visibility= View.INVISIBLE
                        }else{
                            view?.visibility= View.VISIBLE
                        }
                    }
                    3->{
                        if(isSoybeanSpinnerFirst){
                            view?.visibility= View.INVISIBLE
                        }else{
                            view?.visibility= View.VISIBLE
                        }
                    }
                    4->{
                        if(isCornSpinnerFirst){
                            view?.visibility= View.INVISIBLE
                        }else{
                            view?.visibility= View.VISIBLE
                        }
                    }
                }
                //统一设置item大小
                if(view!=null){
                    (view as TextView).textSize=14f
                }


                // Recording the view lets getXxxData tell a never-picked colour (INVISIBLE) from a
                // real choice.
                view?.let{
                    when(spinnerType){
                        1->{
                            isRiceSpinnerFirst=false
                            riceSpinnerSelectedView=view
                        }
                        2->{
                            isWheatSpinnerFirst=false
                            wheatSpinnerSelectedView=view
                        }
                        3->{
                            isSoybeanSpinnerFirst=false
                            soybeanSpinnerSelectedView=view
                        }
                        4->{
                            isCornSpinnerFirst=false
                            cornSpinnerSelectedView=view
                        }
                    }
                }
            }

        }
    }

    /**
     * 监听上磅、下磅、扣量输入
     */
    @OnTextChanged(value = [R.id.weight1_edt,R.id.weight2_edt,R.id.weight3_edt],callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun getTotalWeight(editable: Editable){
        // Fires after any change to gross, tare or deduction, including the setText calls in
        // showData.
        automaticTotalWeight()
    }


    /**
     * 监听净重、单价输入
     */
    @OnTextChanged(value = [R.id.weight4_edt, R.id.price_edt],callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun getTotalMoney(editable: Editable){
        // Fires for net weight and price. Net weight changes come both from typing and from
        // automaticTotalWeight.
        automaticTotalMoney()
    }

    /**
     * 自动计算金额
     */
    private fun automaticTotalMoney() {
        // Both net weight and price must be non-blank. Net times price goes through mul3 with 10,
        // then times ratio with 2, and trailing zeros are stripped; net 800, price 2.5 and ratio 1
        // give 2000.00, shown as "2000". Text that BigDecimal cannot parse throws
        // NumberFormatException.
        if(!weight4Edt.text.isBlank()&&!moneyEdt.text.isBlank()){
            val weight4=BigDecimal(weight4Edt.text.toString())
            val temp=UtilsBigDecimal.mul3(weight4,BigDecimal(moneyEdt.text.toString()),10)
            val totalMoney= UtilsBigDecimal.mul3(temp,ratio,2)
            totalMoneyEdt.setText(totalMoney.stripTrailingZeros().toPlainString())

        }
        // A blank price forces the total to "0", while a blank net weight with a price leaves the
        // total as it was.
        if(moneyEdt.text.isBlank()){
            totalMoneyEdt.setText("0")
        }
    }

    /**
     * 自动计算净重
     */
    private fun automaticTotalWeight() {
        // Blank fields count as zero, so net = gross - tare - deduction. For example, 1000.5 - 200
        // - 0.5 = 800.0, shown as "800" after stripTrailingZeros and toPlainString. A negative
        // result is shown unchanged.
        val weight1=if(weight1Edt.text.isBlank()) BigDecimal("0") else BigDecimal(weight1Edt.text.toString())
        val weight2=if(weight2Edt.text.isBlank()) BigDecimal("0") else BigDecimal(weight2Edt.text.toString())
        val weight3=if(weight3Edt.text.isBlank()) BigDecimal("0") else BigDecimal(weight3Edt.text.toString())
        val weight4=UtilsBigDecimal.sub3(UtilsBigDecimal.sub3(weight1,weight2),weight3)
        // Writing the net fires getTotalMoney, so the total follows every weight edit.
        weight4Edt.setText(weight4.stripTrailingZeros().toPlainString())
    }

    /**
     * Callbacks for the commit and delete buttons; each one runs just before the dialog dismisses.
     */
    interface OnButtonClickedListener{
        fun onAfterEdit(position:Int?, foodIndexBean: FoodIndexBean<Any>,newCashUnit:Int)
        fun onAfterDelete(position:Int?)

    }
}
