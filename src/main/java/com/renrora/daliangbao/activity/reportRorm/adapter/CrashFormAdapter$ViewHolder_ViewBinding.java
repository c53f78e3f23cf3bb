/*
 * Connects a list row's views to the fields of CrashFormAdapter.ViewHolder and releases them
 * again. The constructor looks up each view by resource id inside the given row view and casts it
 * to the field's type, failing with an exception if any is absent or of another type. unbind then
 * nulls those fields and the stored holder.
 */
package com.renrora.daliangbao.activity.reportRorm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class CrashFormAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CrashFormAdapter.ViewHolder target;

    @UiThread
    public CrashFormAdapter$ViewHolder_ViewBinding(CrashFormAdapter.ViewHolder target, View view) {
        this.target = target;

        target.headViewLayout = Utils.findRequiredViewAsType(view, R.id.head_view_layout, "field 'headViewLayout'", LinearLayout.class);
        target.headTv = Utils.findRequiredViewAsType(view, R.id.head_tv, "field 'headTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(view, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.foodTypeTv = Utils.findRequiredViewAsType(view, R.id.food_type_tv, "field 'foodTypeTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(view, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(view, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.rootVew = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'rootVew'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CrashFormAdapter.ViewHolder target = this.target;
        // A second unbind finds the holder already cleared and throws rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the holder reference first means this binding holds nothing once unbind has
        // run.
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
