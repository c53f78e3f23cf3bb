/*
 * Collects search filters for food records (customer name, start and end dates, a car and a food
 * type) and returns them to the calling screen as a FoodSearchConditionBean extra with result code
 * 5001. onViewClick routes each tapped row to one of three choosers: a date picker, a food-type
 * dialog or the car-selection screen. Each chooser writes into the private fields that the commit
 * branch later reads. The presenter is used here only to format picked dates, and Reset clears
 * both the fields and their on-screen text so the two stay in step.
 */
package com.renrora.daliangbao.activity.inputFood3

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectFoodDialog
import com.renrora.daliangbao.activity.inputFood3.present.SearchFoodPresent
import com.renrora.daliangbao.activity.inputFood3.view.SearchFoodView
import com.renrora.daliangbao.beans.FoodSearchConditionBean
import com.renrora.daliangbao.beans.FoodTypeBean
import com.renrora.daliangbao.beans.UserCars
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import java.util.Calendar

class SearchFoodAct : BaseActivity<SearchFoodView, SearchFoodPresent>(), SearchFoodView {
    
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView 

    @BindView(R.id.reset_tv)
    lateinit var resetTv: TextView 

    @BindView(R.id.name_edt)
    lateinit var nameEdt:EditText

    @BindView(R.id.start_date_layout)
    lateinit var startDateLayout: LinearLayout

    @BindView(R.id.start_date_tv)
    lateinit var startDateTv: TextView

    @BindView(R.id.end_date_layout)
    lateinit var endDateLayout: LinearLayout

    @BindView(R.id.end_date_tv)
    lateinit var endDateTv: TextView 

    @BindView(R.id.car_layout)
    lateinit var carLayout: LinearLayout

    @BindView(R.id.car_edt)
    lateinit var carEdt: TextView 

    @BindView(R.id.food_type_layout)
    lateinit var foodTypeLayout: LinearLayout

    @BindView(R.id.food_type_tv)
    lateinit var foodTypeTv: TextView

    /**
     * Kept so onDestroy can dismiss a dialog that is still showing when the screen goes away.
     */
    private var foodTypeDialog: SelectFoodDialog? = null
    /**
     * 0 means no type chosen; otherwise it holds the typeCode of the picked FoodTypeBean.
     */
    private var foodType = 0
    /**
     * Codes run 1 to 5 in list order, which showFoodTypeDialog relies on to turn a stored code
     * back into a list position.
     */
    private val foodTypeList:MutableList<FoodTypeBean> = mutableListOf(
        FoodTypeBean("水稻",1)
        ,FoodTypeBean("小麦",2)
        ,FoodTypeBean("大豆",3)
        ,FoodTypeBean("玉米",4)
        ,FoodTypeBean("其它",5)
    )
    /**
     * Tells the shared date-picker callback which field to fill; the click handler sets it just
     * before opening the picker.
     */
    private var isStartDate = false

    private var startDateString = ""
    private var endDateString = ""
    private var customerName = ""
    private var carID = ""

    override fun init() {
        // 透明状态栏
        StatusBarUtil.setTransparent(this)
        // 状态栏字体深色
        StatusBarHelper.setStatusBarLightMode(this)
        // When opened with comeFromToday true, both date rows are hidden, so both date strings
        // stay empty in the returned condition.
        val comeFromToday = intent.getBooleanExtra("comeFromToday", false)
        if(comeFromToday){
            startDateLayout.visibility = View.GONE
            endDateLayout.visibility = View.GONE
        }
    }

    override fun createView(): SearchFoodView {
        return this
    }

    override fun createPresenter(): SearchFoodPresent {
        return SearchFoodPresent()
    }

    override fun onDestroy() {
        super.onDestroy()
        foodTypeDialog?.dismiss()
    }

    private fun showTimeDialog() {
        // The picker opens on today and allows dates from 1 January 1940 up to the current moment.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        // Calendar months are zero-based, so 0 is January.
        startDate[1940, 0] = 1
        val pvTime = TimePickerBuilder(
            this,
            { date, v ->
                if (null != date) {
                    // The picked date is formatted once and stored both as the label text and as
                    // the string sent back on commit.
                    val dateString: String = presenter.dateToString(date)

                    if (isStartDate) {
                        startDateTv.text = dateString
                        startDateString = dateString
                    } else {
                        endDateTv.text = dateString
                        endDateString = dateString
                    }
                }
            }
        )
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setSubmitColor(resources.getColor(R.color.login_blue_bg))
            .setCancelColor(resources.getColor(R.color.login_blue_bg))
            .build()

        pvTime.show()
    }

    private fun showFoodTypeDialog(){
        // Maps the stored code to a list index: code 3 gives position 2, and with nothing picked
        // the dialog starts at the first entry.
        val initPeo = if(foodType == 0) 0 else foodType - 1
        foodTypeDialog = SelectFoodDialog(this,foodTypeList,initPeo);
        foodTypeDialog?.setOnSelectedListener(object : SelectFoodDialog.OnSelectedListener {
            override fun onSelected(position: Int, data: Any) {
                foodTypeTv.setText((data as FoodTypeBean).typeName)
                // A null typeCode falls back to 0, the same value as no selection.
                foodType = (data as FoodTypeBean).typeCode ?: 0
            }
        })
        foodTypeDialog?.show();
    }

    /**
     * Resets every filter to its empty state; the date-picker flag is left alone because each date
     * click sets it again.
     */
    private fun cleaAllData() {
        startDateString = ""
        endDateString = ""
        customerName = ""
        carID = ""
        foodType = 0

        startDateTv.text = ""
        endDateTv.text = ""
        nameEdt.setText("")
        carEdt.text = ""
        foodTypeTv.setText("")
    }


    @OnClick(
        R.id.back_img
        ,R.id.reset_tv
        ,R.id.start_date_layout
        ,R.id.end_date_layout
        ,R.id.commit_tv
        ,R.id.car_layout
        ,R.id.food_type_layout)
    fun onViewClick(view:View) {
        // Drops repeated taps on the same view, so a quick double tap cannot open two pickers or
        // finish twice.
        if (isFastDoubleClick(view.id)) return

        when (view.id) {
            R.id.back_img->{
                finishActivity()
            }

            R.id.car_layout->{
                startActivityForResult(Intent(this, SelectCarAct::class.java),2001)
            }
            R.id.food_type_layout->{
                showFoodTypeDialog()
            }
            R.id.reset_tv ->{
                cleaAllData()
            }
            R.id.commit_tv->{
                // A blank or whitespace-only name is sent as an empty string.
                customerName = if (nameEdt.text.isNullOrBlank()) "" else nameEdt.text.toString()
                var searchFoodConditionBean = FoodSearchConditionBean(
                    startDateString,
                    endDateString,
                    customerName,
                    carID,
                    foodType
                )
                val intent = Intent()
                intent.putExtra("searchFoodCondition",searchFoodConditionBean)
                // Result code 5001 marks a committed search; the back button finishes without
                // setting any result.
                setResult(5001,intent)
                finishActivity()
            }
            R.id.start_date_layout->{
                isStartDate = true
                showTimeDialog()
            }
            R.id.end_date_layout->{
                isStartDate = false
                showTimeDialog()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the car-selection request is handled; if no data comes back, carID becomes empty
        // and the car label is set to a null license.
        if(requestCode == 2001){
            val userCar = data?.getParcelableExtra<UserCars>("userCar")
            carID = userCar?.carID?:""
            carEdt.text = userCar?.carLicense
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_food
    }
}
