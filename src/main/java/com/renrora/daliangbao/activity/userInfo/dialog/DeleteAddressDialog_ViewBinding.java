/*
 * Wires the two text buttons of a delete-address dialog to its fields and to one shared click
 * handler, and later removes that wiring. The constructor finds both views in the given root,
 * stores them on the dialog and in private fields, and attaches debounced click listeners. unbind
 * reverses all of it and may run only once.
 */
package com.renrora.daliangbao.activity.userInfo.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class DeleteAddressDialog_ViewBinding implements Unbinder {
  private DeleteAddressDialog target;

  private View view7f09005a;

  private View view7f090091;

  @UiThread
  public DeleteAddressDialog_ViewBinding(DeleteAddressDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAddressDialog_ViewBinding(final DeleteAddressDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancleTv' and method 'onViewClick'");
    target.cancleTv = Utils.castView(view, R.id.cancel_tv, "field 'cancleTv'", TextView.class);
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons reach this same handler, which has to tell them apart by the clicked view.
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'deleteTv' and method 'onViewClick'");
    target.deleteTv = Utils.castView(view, R.id.commit_tv, "field 'deleteTv'", TextView.class);
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAddressDialog target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancleTv = null;
    target.deleteTv = null;

    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
