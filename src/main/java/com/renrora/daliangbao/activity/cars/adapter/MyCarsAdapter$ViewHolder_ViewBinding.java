/*
 * Connects a MyCarsAdapter.ViewHolder to the seven views inside one row layout. The constructor
 * looks up each id under the given root view and writes the typed view into the matching holder
 * field, and unbind drops those references again. Binding must happen before the holder's fields
 * are read, and unbind may run only once after that.
 */
package com.renrora.daliangbao.activity.cars.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

// ButterKnife finds this class by the binary name of MyCarsAdapter.ViewHolder plus "_ViewBinding".
public final class MyCarsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the holder; null marks that the bindings were already cleared.
     */
    private MyCarsAdapter.ViewHolder target;

    @UiThread
    public MyCarsAdapter$ViewHolder_ViewBinding(
            MyCarsAdapter.ViewHolder target,
            View source
    ) {
        this.target = target;
        // Each lookup throws if the id is missing under source or the view is not of the named
        // class; the quoted text names the field in that error.
        target.licensePlate = Utils.findRequiredViewAsType(
                source, R.id.license_plate_tv,
                "field 'licensePlate'", TextView.class
        );
        target.carStyle = Utils.findRequiredViewAsType(
                source, R.id.car_style_tv,
                "field 'carStyle'", TextView.class
        );
        target.carId = Utils.findRequiredViewAsType(
                source, R.id.car_id_tv,
                "field 'carId'", TextView.class
        );
        target.editImg = Utils.findRequiredViewAsType(
                source, R.id.edit_img,
                "field 'editImg'", ImageView.class
        );
        target.weightTv = Utils.findRequiredViewAsType(
                source, R.id.car_weight_tv,
                "field 'weightTv'", TextView.class
        );
        target.sizeTv = Utils.findRequiredViewAsType(
                source, R.id.car_size_tv,
                "field 'sizeTv'", TextView.class
        );
        target.rootLayout = Utils.findRequiredViewAsType(
                source, R.id.root_layout,
                "field 'rootLayout'", LinearLayout.class
        );
    }

    @Override
    public void unbind() {
        MyCarsAdapter.ViewHolder target = this.target;
        // A second unbind ends here, because the first one left target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.licensePlate = null;
        target.carStyle = null;
        target.carId = null;
        target.editImg = null;
        target.weightTv = null;
        target.sizeTv = null;
        target.rootLayout = null;
    }
}
