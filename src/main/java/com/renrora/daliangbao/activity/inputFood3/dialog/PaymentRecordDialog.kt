/*
 * Shows a bottom-anchored, full-width dialog that lists payment records and a total amount. A
 * secondary constructor copies the records, the total and the optional isOutput flag into fields
 * before the dialog is shown. onCreate then binds the views, attaches a RecyclerView adapter over
 * that list, and writes the total. When isOutput is true, the label next to the total is switched.
 * Tapping the delete image closes the dialog.
 */
package com.renrora.daliangbao.activity.inputFood3.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.inputFood3.adapter.PaymentRecordDialogAdapter
import com.renrora.daliangbao.beans.PaymentRecordItemBean

/**
 * 收款/付款Dialog
 */
class PaymentRecordDialog(context: Context) : Dialog(context, R.style.custom_dialog2) {

    @BindView(R.id.total_money_tv)
    lateinit var totalMoneyTv: TextView

    @BindView(R.id.totle_tips_tv)
    lateinit var totalTipsTv: TextView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.delete_img)
    lateinit var deleteImg: ImageView

    /**
     * The adapter is created lazily by initRecyclerView and kept for reuse.
     */
    private var adapter: PaymentRecordDialogAdapter? = null
    /**
     * This list is handed directly to the adapter, so it is the data the RecyclerView displays.
     */
    private val listData: MutableList<PaymentRecordItemBean> = mutableListOf()
    /**
     * This stays empty if only the primary constructor is used.
     */
    private var totalMoney = ""
    /**
     * Only true changes the tip label; false leaves whatever text the layout defines.
     */
    private var isOutput = false

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_payment_record)
        setCancelable(true)

        ButterKnife.bind(this)

        initRecyclerView()

        // The fields are filled by the constructors before onCreate runs, so the total is applied
        // here instead of in the constructors.
        totalMoneyTv.text = totalMoney
        if (isOutput){
            totalTipsTv.text = "已收共计"
        }
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.DialogAnimation)
        val params: WindowManager.LayoutParams = window!!.attributes
        val display: Display = window!!.windowManager.defaultDisplay
        params.width = display.width
        window!!.attributes = params
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // This guard ensures that a repeated call attaches the existing adapter instead of
        // building a new one.
        if (adapter == null) {
            adapter = PaymentRecordDialogAdapter(context, listData)
        }
        recyclerView.adapter = adapter
    }


    /**
     * After delegating to the primary constructor, this copies the caller's records with clear and
     * then addAll, and leaves isOutput false.
     */
    constructor(context: Context, listData: List<PaymentRecordItemBean>, price: String) : this(context) {
        this.listData.clear()
        this.listData.addAll(listData)
        this.totalMoney = price
    }

    /**
     * This is the same as the three-argument form, but it also sets isOutput to select the
     * alternate tip label.
     */
    constructor(context: Context, listData: List<PaymentRecordItemBean>, price: String, isOutput: Boolean) : this(context) {
        this.listData.clear()
        this.listData.addAll(listData)
        this.totalMoney = price
        this.isOutput = isOutput
    }

    @OnClick(R.id.delete_img)
    fun onViewClicked(view: View) {
        // Only the delete image is wired, so this branch is the dialog's only close action besides
        // cancelable back or outside taps.
        when (view.id) {
            R.id.delete_img -> {
                dismiss()
            }
        }
    }


}
