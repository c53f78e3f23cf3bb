/*
 * Fills the five view fields of a WareHouseNewAdapter row holder, including the nested
 * RecyclerView, by looking each one up by resource id under the item view; each lookup fails if
 * the view is absent or of another type. unbind() sets the same five fields to null and drops its
 * holder reference, so it can run only once, and a second call throws.
 */
package com.renrora.daliangbao.activity.wareHouse.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class WareHouseNewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WareHouseNewAdapter.ViewHolder target;

    @UiThread
    public WareHouseNewAdapter$ViewHolder_ViewBinding(WareHouseNewAdapter.ViewHolder target, View view) {
        this.target = target;
        target.wareHouseNameTv = Utils.findRequiredViewAsType(view, R.id.ware_house_name_tv, "field 'wareHouseNameTv'", TextView.class);
        // The nested list gets its layout manager and adapter later, in
        // WareHouseNewAdapter.onBindViewHolder, not here.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.totalNumTv = Utils.findRequiredViewAsType(view, R.id.total_num_tv, "field 'totalNumTv'", TextView.class);
        target.addTv = Utils.findRequiredViewAsType(view, R.id.add_tv, "field 'addTv'", TextView.class);
        target.editTv = Utils.findRequiredViewAsType(view, R.id.edit_tv, "field 'editTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WareHouseNewAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.wareHouseNameTv = null;
        target.recyclerView = null;
        target.totalNumTv = null;
        target.addTv = null;
        target.editTv = null;
    }
}
