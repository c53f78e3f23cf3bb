/*
 * Fills the view fields of an InOutputFoodAdapter row holder by looking up each child of the row
 * view by id, and clears them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails at bind time if the id is absent from the row view or
 * the view is not of the given class. The quoted field name is only used in that failure message.
 * Once unbind has run, this binding cannot be used again.
 */
package com.renrora.daliangbao.activity.reportRorm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class InOutputFoodAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind; null marks the bindings as cleared.
     */
    private InOutputFoodAdapter.ViewHolder target;

    @UiThread
    public InOutputFoodAdapter$ViewHolder_ViewBinding(InOutputFoodAdapter.ViewHolder target, View source) {
        this.target = target;
        target.headViewLayout = Utils.findRequiredViewAsType(
                source,
                R.id.head_view_layout, "field 'headViewLayout'", LinearLayout.class
        );
        target.rootView = Utils.findRequiredViewAsType(
                source,
                R.id.root_view, "field 'rootView'", LinearLayout.class
        );
        target.titleTv = Utils.findRequiredViewAsType(
                source,
                R.id.title_tv, "field 'titleTv'", TextView.class
        );
        target.depotNameTv = Utils.findRequiredViewAsType(
                source,
                R.id.depot_name_tv, "field 'depotNameTv'", TextView.class
        );
        // The id and field names differ (total_inFood_tv feeds inFoodTv), so renaming the layout
        // id means changing the id here, not the field.
        target.inFoodTv = Utils.findRequiredViewAsType(
                source,
                R.id.total_inFood_tv, "field 'inFoodTv'", TextView.class
        );
        target.outFoodTv = Utils.findRequiredViewAsType(
                source,
                R.id.total_outFood_tv, "field 'outFoodTv'", TextView.class
        );
        target.zheSunTv = Utils.findRequiredViewAsType(
                source,
                R.id.total_zhe_sun_tv, "field 'zheSunTv'", TextView.class
        );
        target.residualWeightTv = Utils.findRequiredViewAsType(
                source,
                R.id.total_residual_weight_tv,
                "field 'residualWeightTv'",
                TextView.class
        );
    }

    @Override
    public void unbind() {
        // The field is nulled before the views are cleared, so a second unbind reaches the null
        // check and throws instead of silently passing.
        InOutputFoodAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.headViewLayout = null;
        target.rootView = null;
        target.titleTv = null;
        target.depotNameTv = null;
        target.inFoodTv = null;
        target.outFoodTv = null;
        target.zheSunTv = null;
        target.residualWeightTv = null;
    }
}
