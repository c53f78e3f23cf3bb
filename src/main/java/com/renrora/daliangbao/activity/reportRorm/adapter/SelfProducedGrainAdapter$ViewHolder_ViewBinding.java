/*
 * Fills the four view fields of a SelfProducedGrainAdapter row holder from the row view by id and
 * clears them on unbind. Each lookup fails at once if the id is missing from the row view or the
 * view has another type. Calling unbind a second time throws, because the target reference is
 * cleared first.
 */
package com.renrora.daliangbao.activity.reportRorm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class SelfProducedGrainAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelfProducedGrainAdapter.ViewHolder target;

    @UiThread
    public SelfProducedGrainAdapter$ViewHolder_ViewBinding(SelfProducedGrainAdapter.ViewHolder target, View source) {
        this.target = target;
        target.titleLayout = Utils.findRequiredViewAsType(
                source,
                R.id.title_layout, "field 'titleLayout'", LinearLayout.class
        );
        target.rootView = Utils.findRequiredViewAsType(
                source,
                R.id.root_view, "field 'rootView'", LinearLayout.class
        );
        target.foodTypeTv = Utils.findRequiredViewAsType(
                source,
                R.id.food_type_tv, "field 'foodTypeTv'", TextView.class
        );
        // The same layout id total_outFood_tv is used by the other row layout, but here it lands
        // in totalOutFoodTv.
        target.totalOutFoodTv = Utils.findRequiredViewAsType(
                source,
                R.id.total_outFood_tv, "field 'totalOutFoodTv'", TextView.class
        );
    }

    @Override
    public void unbind() {
        SelfProducedGrainAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleLayout = null;
        target.rootView = null;
        target.foodTypeTv = null;
        target.totalOutFoodTv = null;
    }
}
