/*
 * Connects the adapter's ViewHolder fields to the views inside one list row and releases them
 * again. The constructor looks up each of the five ids in the row view and casts the result to the
 * field's type. unbind clears every field and the stored holder, so a second call fails.
 */
package com.renrora.daliangbao.activity.outputFood3.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

/**
 * 选择车辆列表
 * */
public final class SelectResidualWeigtCarAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectResidualWeigtCarAdapter.ViewHolder target;

    @UiThread
    public SelectResidualWeigtCarAdapter$ViewHolder_ViewBinding(SelectResidualWeigtCarAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if an id is missing from the row layout or has another
        // view type, so a layout change breaks binding when the holder is created.
        target.carTv = Utils.findRequiredViewAsType(source, R.id.car_tv, "field 'carTv'", TextView.class);
        target.foodTypeTv = Utils.findRequiredViewAsType(source, R.id.food_type_tv, "field 'foodTypeTv'", TextView.class);
        target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        target.cleanWeightTv = Utils.findRequiredViewAsType(source, R.id.clean_weight_tv, "field 'cleanWeightTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectResidualWeigtCarAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, which makes a repeated unbind reach the exception
        // above.
        this.target = null;

        target.carTv = null;
        target.foodTypeTv = null;
        target.weightTv = null;
        target.checkBox = null;
        target.cleanWeightTv = null;
    }
}
