/*
 * Binds an InventoryStatusDialog's title, depot text and layout, and four weight text views to the
 * dialog's fields, and sends taps on its cancel text to onViewClicked. Only the cancel view gets a
 * listener, so it is the only view this object keeps. unbind nulls all eight dialog fields and
 * then detaches that one listener.
 */
package com.renrora.daliangbao.activity.inputFood3.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class InventoryStatusDialog_ViewBinding implements Unbinder {
  private InventoryStatusDialog target;

  private View view2131755318;

  @UiThread
  public InventoryStatusDialog_ViewBinding(InventoryStatusDialog target) {
    // The decor view is the search root, so the dialog's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryStatusDialog_ViewBinding(final InventoryStatusDialog target, View source) {
    this.target = target;

    View view;
    // Each of these lookups throws IllegalStateException if the id is absent under the root or the
    // view is not of the named class.
    target.depotNumNameLayout = Utils.findRequiredViewAsType(source, R.id.depot_num_name_layout, "field 'depotNumNameLayout'", LinearLayout.class);
    target.depotNumNameTv = Utils.findRequiredViewAsType(source, R.id.depot_num_name_tv, "field 'depotNumNameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view2131755318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.inputFoodTv = Utils.findRequiredViewAsType(source, R.id.input_total_weight_tv, "field 'inputFoodTv'", TextView.class);
    // The id outnput_total_weight_tv is used as spelled and must match the layout exactly.
    target.outputFoodTv = Utils.findRequiredViewAsType(source, R.id.outnput_total_weight_tv, "field 'outputFoodTv'", TextView.class);
    target.cleanWeightTv = Utils.findRequiredViewAsType(source, R.id.clean_total_weight_tv, "field 'cleanWeightTv'", TextView.class);
    target.remainderWeightTv = Utils.findRequiredViewAsType(source, R.id.remainder_weight_tv, "field 'remainderWeightTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InventoryStatusDialog target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener field that was
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depotNumNameLayout = null;
    target.depotNumNameTv = null;
    target.titleTv = null;
    target.cancelTv = null;
    target.inputFoodTv = null;
    target.outputFoodTv = null;
    target.cleanWeightTv = null;
    target.remainderWeightTv = null;

    view2131755318.setOnClickListener(null);
    view2131755318 = null;
  }
}
