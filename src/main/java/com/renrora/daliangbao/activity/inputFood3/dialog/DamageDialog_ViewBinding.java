/*
 * Binds a DamageDialog's layout views to the dialog's fields and sends taps on the cancel image
 * and commit text to its onViewClicked. The constructor finds each view by id under a root view.
 * It also keeps its own reference to both clickable views, so unbind can detach their listeners
 * after the dialog's fields are nulled.
 */
package com.renrora.daliangbao.activity.inputFood3.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class DamageDialog_ViewBinding implements Unbinder {
  private DamageDialog target;

  private View view2131755404;

  private View view2131755391;

  @UiThread
  public DamageDialog_ViewBinding(DamageDialog target) {
    // Searches under the window's decor view, so the dialog's content must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DamageDialog_ViewBinding(final DamageDialog target, View source) {
    this.target = target;

    View view;
    target.depotNumMameTv = Utils.findRequiredViewAsType(source, R.id.depot_num_name_tv, "field 'depotNumMameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_img, "field 'cancelImg' and method 'onViewClicked'");
    target.cancelImg = Utils.castView(view, R.id.cancel_img, "field 'cancelImg'", ImageView.class);
    view2131755404 = view;
    // Both listeners share one handler and pass the tapped view, which is how the handler tells
    // cancel from commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.foodTypeTv = Utils.findRequiredViewAsType(source, R.id.food_type_tv, "field 'foodTypeTv'", TextView.class);
    target.weightEdt = Utils.findRequiredViewAsType(source, R.id.weight_edt, "field 'weightEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commite_tv, "field 'commiteTv' and method 'onViewClicked'");
    target.commiteTv = Utils.castView(view, R.id.commite_tv, "field 'commiteTv'", TextView.class);
    view2131755391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DamageDialog target = this.target;
    // Reading and clearing target first makes a second unbind throw here instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depotNumMameTv = null;
    target.cancelImg = null;
    target.foodTypeTv = null;
    target.weightEdt = null;
    target.commiteTv = null;

    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755391.setOnClickListener(null);
    view2131755391 = null;
  }
}
