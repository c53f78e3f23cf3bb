/*
 * Shows a non-cancelable dialog for adding a warehouse entry. The user picks a grain type through
 * a nested SelectFoodTypeDialog and types a number, and Save hands both to the registered
 * OnSaveClickedListener. The food type list given to the public constructor feeds that picker, and
 * choosing an item updates the label and the stored type code. ButterKnife binds views and click
 * handlers in onCreate. Save does not dismiss the dialog, so the listener or the close icon must
 * close it.
 */
package com.renrora.daliangbao.activity.wareHouse.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StyleRes

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.renrora.daliangbao.R
import com.renrora.daliangbao.beans.FoodTypeBean

/**
 *describe：添加粮仓的弹窗
 */
class AddWareHouseItemDialog private constructor(context: Context, @StyleRes themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Set only by the public constructor, which is the only way to build this dialog from outside.
     */
    private lateinit var foodTypeList: List<FoodTypeBean>

    @BindView(R.id.food_type_tv)
    lateinit var foodTypeTv: TextView

    @BindView(R.id.select_food_img)
    lateinit var selectFoodTypeImg: ImageView

    @BindView(R.id.num_edt)
    lateinit var numEdt: EditText

    @BindView(R.id.save_tv)
    lateinit var saveTv: TextView

    @BindView(R.id.close_img)
    lateinit var closeImg: ImageView

    private var listener: OnSaveClickedListener? = null

    /**
     * Holds the chosen FoodTypeBean.typeCode as text; it keeps its initial value until the user
     * picks a type and is passed as-is on Save.
     */
    private var depotGrainType = ""

    /**
     * Always applies R.style.CustomDialog through the private constructor.
     */
    constructor(context: Context, foodTypeList: List<FoodTypeBean>) : this(context, R.style.CustomDialog) {
        this.foodTypeList = foodTypeList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_ware_house_item)
        // The back button and outside touches won't close it; only the close icon or the caller
        // can.
        setCancelable(false)
        // Must follow setContentView so the @BindView fields and @OnClick handler can find their
        // views.
        ButterKnife.bind(this)
    }

    public interface OnSaveClickedListener {
        fun onSaveClicked(depotGrainType: String, depotNumber: String)
    }

    fun setOnSaveClickedListener(listener: OnSaveClickedListener) {
        this.listener = listener
    }

    @OnClick(R.id.close_img, R.id.save_tv, R.id.select_food_img)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.close_img -> {
                dismiss()
            }
            R.id.save_tv -> {
                // isNullOrBlank also rejects whitespace, so input of "  " shows the toast and the
                // listener is not called.
                if (numEdt.text.isNullOrBlank()) {
                    Toast.makeText(context, "仓号不能为空！", Toast.LENGTH_SHORT).show()
                    return
                }
                // The dialog stays open after this call; the listener decides whether to dismiss
                // it.
                listener?.onSaveClicked(depotGrainType, numEdt.text.toString())
            }

            R.id.select_food_img -> {
                showFoodTypeDialog()
            }
        }
    }

    private fun showFoodTypeDialog() {
        // A fresh picker is built on each tap, always from the same foodTypeList.
        val dialog = SelectFoodTypeDialog(context, foodTypeList)
        dialog.setOnSelectedListener(object : SelectFoodTypeDialog.OnSelectedListener {
            override fun onSelected(position: Int, item: Any) {
                // Smart-casts item to FoodTypeBean so that typeName and typeCode can be read.
                item as FoodTypeBean
                foodTypeTv.text = item.typeName
                depotGrainType = item.typeCode.toString()
            }
        })
        dialog.show()
    }
}
