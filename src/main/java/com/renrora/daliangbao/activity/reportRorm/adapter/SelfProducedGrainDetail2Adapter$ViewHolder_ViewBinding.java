/*
 * Binds the seven view fields of the adapter's row holder to the views with matching ids inside a
 * row view, and clears them again on release. The constructor looks up each field by id and type
 * and stores the holder. Call unbind at most once: it drops that holder reference, and a second
 * call throws.
 */
package com.renrora.daliangbao.activity.reportRorm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class SelfProducedGrainDetail2Adapter$ViewHolder_ViewBinding implements Unbinder {
    private SelfProducedGrainDetail2Adapter.ViewHolder target;

    @UiThread
    public SelfProducedGrainDetail2Adapter$ViewHolder_ViewBinding(SelfProducedGrainDetail2Adapter.ViewHolder target,
            View source) {
        this.target = target;
        // Each lookup throws when the id is absent or the view has a different type, and the
        // message names the field, so a layout missing any of these ids fails during construction.
        target.headViewLayout = Utils.findRequiredViewAsType(source, R.id.head_view_layout, "field 'headViewLayout'", LinearLayout.class);
        target.headTv = Utils.findRequiredViewAsType(source, R.id.head_tv, "field 'headTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.foodTypeTv = Utils.findRequiredViewAsType(source, R.id.food_type_tv, "field 'foodTypeTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.rootVew = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootVew'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelfProducedGrainDetail2Adapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the holder reference before nulling the fields is what makes a repeated unbind
        // hit the check above.
        this.target = null;
        target.headViewLayout = null;
        target.headTv = null;
        target.nameTv = null;
        target.foodTypeTv = null;
        target.timeTv = null;
        target.priceTv = null;
        target.rootVew = null;
    }
}
