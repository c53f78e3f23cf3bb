/*
 * Binds a DeleteDialog's cancel text, confirm text and tips text to the dialog's fields, and sends
 * taps on the first two to its onViewClick. The two clickable views are also kept here, so unbind
 * can clear their listeners after it nulls the dialog's fields.
 */
package com.renrora.daliangbao.activity.inputFood3.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class DeleteDialog_ViewBinding implements Unbinder {
  private DeleteDialog target;

  private View view2131755318;

  private View view2131755319;

  @UiThread
  public DeleteDialog_ViewBinding(DeleteDialog target) {
    // The decor view is the search root; any required view that is absent there, or of another
    // type, makes the constructor throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteDialog_ViewBinding(final DeleteDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancleTv' and method 'onViewClick'");
    target.cancleTv = Utils.castView(view, R.id.cancel_tv, "field 'cancleTv'", TextView.class);
    view2131755318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The view with id commit_tv is stored in deleteTv; both click handlers receive the tapped
    // view so they can be told apart.
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'deleteTv' and method 'onViewClick'");
    target.deleteTv = Utils.castView(view, R.id.commit_tv, "field 'deleteTv'", TextView.class);
    view2131755319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteDialog target = this.target;
    // A repeated unbind stops here, because target was already cleared and the listener fields are
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancleTv = null;
    target.deleteTv = null;
    target.tipsTv = null;

    view2131755318.setOnClickListener(null);
    view2131755318 = null;
    view2131755319.setOnClickListener(null);
    view2131755319 = null;
  }
}
