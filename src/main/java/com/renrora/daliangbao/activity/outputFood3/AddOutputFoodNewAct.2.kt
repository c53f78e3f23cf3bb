package com.renrora.daliangbao.activity.outputFood3

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.base.BaseActivity
import com.renrora.daliangbao.activity.outputFood3.present.AddOutputFoodNewPresent
import com.renrora.daliangbao.activity.outputFood3.view.AddOutputFoodNewView

/**
 * Output-food screen. The view bindings are exposed as properties.
 */
class AddOutputFoodNewAct :
    BaseActivity<AddOutputFoodNewView, AddOutputFoodNewPresent>(), AddOutputFoodNewView {

    /**
     * ButterKnife assigns these fields directly, so they must stay non-private. lateinit gives the
     * backing field the property's visibility. Reading any of them before binding throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.corn_layout)
    lateinit var cornLayout: ViewGroup   //      卖 玉米

    /**
     * The grain layouts are typed only as ViewGroup, so the layout file may use any container for
     * these ids without changing this class.
     */
    @BindView(R.id.wheat_layout)
    lateinit var wheatLayout: ViewGroup  //      小麦

    @BindView(R.id.rice_layout)
    lateinit var riceLayout: ViewGroup  //      稻谷

    @BindView(R.id.soybean_layout)
    lateinit var soybeanLayout: ViewGroup  //      大豆

    /**
     * Each declared type must match the view the layout defines under that id. A mismatch fails
     * with a cast error when binding, not at compile time.
     */
    @BindView(R.id.show_quality_layout)
    lateinit var showQualityLayout: LinearLayout

    @BindView(R.id.shadow_view)
    lateinit var shadowView: View

    @BindView(R.id.user_tips_layout)
    lateinit var userTipsLayout: RelativeLayout

    @BindView(R.id.user_tips_name)
    lateinit var userTipsNameTv: TextView

    @BindView(R.id.depot_name_tv)
    lateinit var depotNameTipsTv: TextView

    // 仓库
    @BindView(R.id.select_ware_house_img)
    lateinit var selectWareHouseImg: ImageView

    @BindView(R.id.ware_house_layout)
    lateinit var wareHouseLayout: LinearLayout

    @BindView(R.id.ware_house_tv)
    lateinit var wareHouseTv: TextView

    // 货物评级
    @BindView(R.id.quality_img)
    lateinit var qualityImg: ImageView


    // 售卖单价
    @BindView(R.id.price_edt)
    lateinit var priceEdt: EditText

    // 售卖数量
    @BindView(R.id.weight_edt)
    lateinit var weightEdt: EditText

    @BindView(R.id.weight_layout)
    lateinit var weightLayout: LinearLayout

    @BindView(R.id.price_operator)
    lateinit var priceOperatorTv: TextView

    /**
     * Each weight field is bound to its own id, so renaming or removing one in the layout breaks
     * binding for the whole screen.
     */
    @BindView(R.id.weight1_edt)
    lateinit var weight1Edt: EditText

    @BindView(R.id.weight2_edt)
    lateinit var weight2Edt: EditText

    @BindView(R.id.weight3_edt)
    lateinit var weight3Edt: EditText

    @BindView(R.id.weight4_edt)
    lateinit var weight4Edt: EditText


    @BindView(R.id.weight1_operator)
    lateinit var weight1OperatorTv: TextView

    @BindView(R.id.weight2_operator)
    lateinit var weight2OperatorTv: TextView

    @BindView(R.id.weight3_operator)
    lateinit var weight3OperatorTv: TextView

    // 合计购买金额
    @BindView(R.id.total_total_money_tv)
    lateinit var totalMoneyEdt2: TextView

    // 应付款金额
    @BindView(R.id.unpaid_money_edt)
    lateinit var unpaidMonetEdt : EditText

    // 卖家谈好付款
    @BindView(R.id.consult_money_edt)
    lateinit var consultMoneyEdt : EditText
    //实际付款金额
    @BindView(R.id.paid_money_edt)
    lateinit var paidMoneyEdt: EditText

    //付款记录
    @BindView(R.id.payment_record_layout)
    lateinit var paymentRecordLayout: LinearLayout

}
