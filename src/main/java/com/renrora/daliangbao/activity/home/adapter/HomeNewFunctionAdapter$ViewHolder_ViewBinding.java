/*
 * Binds a HomeNewFunctionAdapter.ViewHolder to the views of one inflated item. The constructor
 * looks up the icon, the label and the clickable row by id and stores them in the holder's fields,
 * and it fails if any id is missing or has the wrong view type. unbind reverses this by nulling
 * those fields, and it can succeed only once.
 */
package com.renrora.daliangbao.activity.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class HomeNewFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeNewFunctionAdapter.ViewHolder target;

    @UiThread
    public HomeNewFunctionAdapter$ViewHolder_ViewBinding(HomeNewFunctionAdapter.ViewHolder target, View view) {
        this.target = target;
        target.img = Utils.findRequiredViewAsType(view, R.id.function_img, "field 'img'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(view, R.id.function_tv, "field 'nameTv'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(view, R.id.item_root_view, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeNewFunctionAdapter.ViewHolder target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.img = null;
        target.nameTv = null;
        target.rootView = null;
    }
}
