/*
 * Wires the four TextViews of a ResidualWeightAdapter row holder to the views found by id in that
 * row, and clears them again. The constructor looks up each view and stores it in the holder's
 * field. unbind drops its own reference to the holder first and then nulls each field, so a second
 * call throws IllegalStateException.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class ResidualWeightAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ResidualWeightAdapter.ViewHolder target;

    @UiThread
    public ResidualWeightAdapter$ViewHolder_ViewBinding(ResidualWeightAdapter.ViewHolder target, View view) {
        this.target = target;
        // A missing id makes the lookup throw, and the quoted text names the field in that error.
        target.carTv = Utils.findRequiredViewAsType(view, R.id.car_tv, "field 'carTv'", TextView.class);
        target.foodTypeTv = Utils.findRequiredViewAsType(view, R.id.food_type_tv, "field 'foodTypeTv'", TextView.class);
        target.weightTv = Utils.findRequiredViewAsType(view, R.id.weight_tv, "field 'weightTv'", TextView.class);
        target.cleanWeightTv =
            Utils.findRequiredViewAsType(view, R.id.clean_weight_tv, "field 'cleanWeightTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ResidualWeightAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        this.target = null;
        target.carTv = null;
        target.foodTypeTv = null;
        target.weightTv = null;
        target.cleanWeightTv = null;

    }
}
