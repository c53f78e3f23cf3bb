/*
 * Binds the seven views of a SelectCarAdapter row holder from the row view by id: a check box, an
 * edit ImageView and five TextViews. Construction looks up each view as its required type and
 * stores it in the matching holder field. unbind drops the holder reference first and then nulls
 * every field, so a repeated call throws IllegalStateException.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class SelectCarAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectCarAdapter.ViewHolder target;

    @UiThread
    public SelectCarAdapter$ViewHolder_ViewBinding(SelectCarAdapter.ViewHolder target, View view) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not of the class given, and the
        // quoted text names the field in that message.
        target.checkBox = Utils.findRequiredViewAsType(view, R.id.check_box, "field 'checkBox'", CheckBox.class);
        target.licensePlate = Utils.findRequiredViewAsType(view, R.id.license_plate_tv, "field 'licensePlate'", TextView.class);
        target.carStyle = Utils.findRequiredViewAsType(view, R.id.car_style_tv, "field 'carStyle'", TextView.class);
        target.carId = Utils.findRequiredViewAsType(view, R.id.car_id_tv, "field 'carId'", TextView.class);
        target.editImg = Utils.findRequiredViewAsType(view, R.id.edit_img, "field 'editImg'", ImageView.class);
        target.weightTv = Utils.findRequiredViewAsType(view, R.id.car_weight_tv, "field 'weightTv'", TextView.class);
        target.sizeTv = Utils.findRequiredViewAsType(view, R.id.car_size_tv, "field 'sizeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectCarAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        this.target = null;
        target.checkBox = null;
        target.licensePlate = null;
        target.carStyle = null;
        target.carId = null;
        target.editImg = null;
        target.weightTv = null;
        target.sizeTv = null;

    }
}
