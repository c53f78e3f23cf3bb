/*
 * Fills the three view fields of a WareHouseDetailAdapter row holder by looking each one up by
 * resource id under the item view, and unbind() later sets them back to null. ButterKnife.bind in
 * the holder's init block is what reaches this constructor.
 */
package com.renrora.daliangbao.activity.wareHouse.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class WareHouseDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WareHouseDetailAdapter.ViewHolder target;

    @UiThread
    public WareHouseDetailAdapter$ViewHolder_ViewBinding(WareHouseDetailAdapter.ViewHolder target, View view) {
        this.target = target;
        // The number field is bound to ware_house_name_tv, and the adapter writes the depot number
        // into it.
        target.wareHouseNumTv = Utils.findRequiredViewAsType(view, R.id.ware_house_name_tv, "field 'wareHouseNumTv'", TextView.class);
        target.foodStytleTv = Utils.findRequiredViewAsType(view, R.id.food_stytle_tv, "field 'foodStytleTv'", TextView.class);
        target.deleteLayout = Utils.findRequiredViewAsType(view, R.id.delete_layout, "field 'deleteLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WareHouseDetailAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first means a second unbind() fails the check above instead of
        // clearing the fields twice.
        this.target = null;

        target.wareHouseNumTv = null;
        target.foodStytleTv = null;
        target.deleteLayout = null;
    }
}
