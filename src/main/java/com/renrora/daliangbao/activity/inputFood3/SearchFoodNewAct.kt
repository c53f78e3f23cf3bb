/*
 * A search-filter screen that collects a date range, a name, a creator, a food type, a completion
 * state and, optionally, a car, then hands them all to SearchFoodResultAct as intent extras and
 * closes itself. Clicks are routed through onViewClick. The date rows set isStartDate before
 * opening the shared time picker, so the picked date lands in the right field. Food type and state
 * come from SelectFoodDialog lists, and the car comes from SelectCarAct through request code 2001
 * and onActivityResult. The presenter is used only to format picked dates.
 */
package com.renrora.daliangbao.activity.inputFood3

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.inputFood3.dialog.SelectFoodDialog
import com.renrora.daliangbao.activity.inputFood3.present.SearchFoodPresent
import com.renrora.daliangbao.activity.inputFood3.view.SearchFoodView
import com.renrora.daliangbao.beans.FoodTypeBean
import com.renrora.daliangbao.beans.UserCars
import com.renrora.daliangbao.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

import java.util.Calendar
import java.util.Date

class SearchFoodNewAct : BaseActivity<SearchFoodView, SearchFoodPresent>(), SearchFoodView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView;
    @BindView(R.id.start_date_layout)
    lateinit var startDateLayout: LinearLayout;
    @BindView(R.id.start_date_tv)
    lateinit var startDateTv: TextView;
    @BindView(R.id.end_date_layout)
    lateinit var endDateLayout: LinearLayout;
    @BindView(R.id.end_date_tv)
    lateinit var endDateTv: TextView;
    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText;
    @BindView(R.id.creat_user_edt)
    lateinit var creatUserEdt: EditText;
    @BindView(R.id.food_type_layout)
    lateinit var foodTypeLayout: LinearLayout;
    @BindView(R.id.food_type_tv)
    lateinit var foodTypeTv: TextView;
    @BindView(R.id.food_state_layout)
    lateinit var foodStateLayout: LinearLayout;
    @BindView(R.id.food_state_tv)
    lateinit var foodStateTv: TextView;
    @BindView(R.id.reset_tv)
    lateinit var resetTv: TextView;
    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView;

    @BindView(R.id.car_select_layout)
    lateinit var carSelectLayout: LinearLayout;
    @BindView(R.id.car_tv)
    lateinit var carTv: TextView;

    /**
     * needSelectCar is set from the "needSearchCar" extra, and isStartDate tells the shared picker
     * callback whether to fill the start date or the end date.
     */
    private var needSelectCar: Boolean = false;
    private var isStartDate: Boolean = false;


    /**
     * The codes run 1 to 5 in list order, so a code minus one is its row index in the dialog; the
     * checkPosition step in showFoodTypeDialog depends on this order.
     */
    private val foodTypeList: MutableList<FoodTypeBean> = mutableListOf(
            FoodTypeBean("水稻", 1),
            FoodTypeBean("小麦", 2),
            FoodTypeBean("大豆", 3),
            FoodTypeBean("玉米", 4),
            FoodTypeBean("其他", 5))
    /**
     * Codes 1 and 2 follow row order, matching the code-minus-one rule used in
     * showFoodStateDialog.
     */
    private val foodStateList: MutableList<FoodTypeBean> = mutableListOf(
            FoodTypeBean("已完成", 1),
            FoodTypeBean("未完成", 2))

    /**
     * A value of 0 for foodType or foodState means nothing has been picked, and 0 is passed on to
     * the result screen as is.
     */
    private var foodType = 0;
    private var foodState = 0;
    private var startDateString: String = "";
    private var endDateString: String = "";
    private var customerName: String = "";
    /**
     * orderType is read from the launching intent and forwarded to the result screen unchanged.
     */
    private var orderType: String = "";
    /**
     * carID is empty until a car comes back from SelectCarAct.
     */
    private var carID: String = "";

    private var foodTypeDialog: SelectFoodDialog? = null;
    private var foodStateDialog: SelectFoodDialog? = null;

    override fun init() {
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)

        // When launched with comeFromToday, the date rows are hidden, so both date strings stay
        // empty on commit.
        var comeFromToday = intent.getBooleanExtra("comeFromToday", false);
        orderType = intent.getStringExtra("orderType");
        if (comeFromToday) {
            startDateLayout.visibility = View.GONE;
            endDateLayout.visibility = View.GONE;
        }
        needSelectCar = intent.getBooleanExtra("needSearchCar", false)
        if (needSelectCar) {
            carSelectLayout.visibility = View.VISIBLE
        } else {
            carSelectLayout.visibility = View.GONE
        }
    }

    override fun createView(): SearchFoodView {
        return this;
    }

    override fun createPresenter(): SearchFoodPresent {
        return SearchFoodPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_food_new
    }

    /**
     * Dismissing the dialogs here keeps them from outliving the activity window; a dialog that was
     * never opened is null and is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        foodTypeDialog?.dismiss();
        foodStateDialog?.dismiss()
    }

    private fun showTimeDialog() {
        // The picker opens on the current time and only allows dates from 1 January 1940 (months
        // are zero-based in Calendar) up to now.
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        startDate.set(1940, 0, 1)
        val pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                if (date != null) {
                    // The picked Date is formatted by the presenter; the same string is shown and
                    // sent on commit.
                    val dateString = presenter.dateToString(date)
                    if (isStartDate) {
                        startDateTv.text = dateString
                        startDateString = dateString;
                    } else {
                        endDateTv.text = dateString;
                        endDateString = dateString;
                    }
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(Color.rgb(21, 124, 245))
                .setCancelColor(Color.rgb(21, 124, 245))
                .build()
        pvTime.show();
    }

    private fun showFoodTypeDialog() {
        // This maps a stored code back to a dialog row, for example code 3 gives row 2. When
        // nothing is picked (0), the first row is preselected.
        val checkPosition = if (foodType == 0) 0 else foodType - 1;
        foodTypeDialog = SelectFoodDialog(this, foodTypeList, checkPosition);
        foodTypeDialog?.setOnSelectedListener(object : SelectFoodDialog.OnSelectedListener {
            override fun onSelected(position: Int, foodTypeBean: Any) {
                val foodTypeBean1 = foodTypeBean as FoodTypeBean;
                foodTypeTv.text = foodTypeBean1.typeName;
                // A null typeCode falls back to 0, which counts as nothing picked.
                foodType = foodTypeBean1.typeCode ?: 0;
            }
        })
        foodTypeDialog?.show();
    }

    private fun showFoodStateDialog() {
        // This uses the same code-to-row mapping as the type dialog: state 2 gives row 1.
        val checkPosition = if (foodState == 0) 0 else foodState - 1;
        foodStateDialog = SelectFoodDialog(this, foodStateList, checkPosition);
        foodStateDialog?.setOnSelectedListener(object : SelectFoodDialog.OnSelectedListener {
            override fun onSelected(position: Int, foodTypeBean: Any) {
                val foodTypeBean1 = foodTypeBean as FoodTypeBean;
                foodStateTv.text = foodTypeBean1.typeName;
                foodState = foodTypeBean1.typeCode ?: 0;
            }
        })
        foodStateDialog?.show();
    }

    /**
     * This resets the date, name, creator, type and state fields and their labels. carID and the
     * car label are not touched here.
     */
    private fun cleaAllData() {
        startDateString = "";
        endDateString = "";
        customerName = "";
        foodType = 0;
        foodState = 0;
        startDateTv.text = startDateString;
        endDateTv.text = endDateString;
        nameEdt.setText(customerName);
        foodTypeTv.text = "";
        creatUserEdt.setText("");
        foodStateTv.text = ""
    }

    @OnClick(R.id.back_img, R.id.start_date_layout, R.id.end_date_layout, R.id.food_type_layout, R.id.food_state_layout, R.id.reset_tv, R.id.commit_tv, R.id.car_select_layout)
    fun onViewClick(view: View) {
        // A click is dropped when isFastDoubleClick reports a repeat for this view id.
        if (isFastDoubleClick(view.id)) {
            return;
        }
        when (view.id) {
            R.id.back_img -> finishActivity();
            R.id.start_date_layout -> {
                isStartDate = true;
                showTimeDialog();
            }
            R.id.end_date_layout -> {
                isStartDate = false;
                showTimeDialog();
            }
            R.id.food_type_layout -> {
                showFoodTypeDialog();
            }
            R.id.food_state_layout -> {
                showFoodStateDialog();
            }
            R.id.car_select_layout -> {
                // The request code 2001 must match the check in onActivityResult.
                startActivityForResult(Intent(this, SelectCarAct::class.java), 2001)
            }
            R.id.reset_tv -> {
                cleaAllData();
            }
            R.id.commit_tv -> {
                // The name and creator are read straight from the edit texts at commit time, not
                // from stored fields.
                val intent = Intent(this, SearchFoodResultAct::class.java);
                intent.putExtra("startDateString", startDateString);
                intent.putExtra("endDateString", endDateString);
                intent.putExtra("customerName", nameEdt.text.toString());
                intent.putExtra("foodType", foodType);
                intent.putExtra("foodState", foodState);
                intent.putExtra("creatUserName", creatUserEdt.text.toString());
                intent.putExtra("carID", carID);
                intent.putExtra("orderType", orderType)
                startActivity(intent)
                // Finishing after the launch means going back from the results does not return to
                // this form.
                finishActivity();
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. If SelectCarAct returns no data, userCar is null, so carID
        // becomes empty and the car label is cleared.
        if (requestCode == 2001) {
            val userCar = data?.getParcelableExtra<UserCars?>("userCar")
            carID = userCar?.carID ?: ""
            carTv.text = userCar?.carLicense

        }
    }
}
