/*
 * Binds a PaymentRecordDialog's delete image, RecyclerView and two total text views to the
 * dialog's fields, and sends delete-image taps to its onViewClicked. The delete image is also held
 * here, so unbind can clear its listener after nulling the dialog's fields.
 */
package com.renrora.daliangbao.activity.inputFood3.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class PaymentRecordDialog_ViewBinding implements Unbinder {
  private PaymentRecordDialog target;

  private View view2131755411;

  @UiThread
  public PaymentRecordDialog_ViewBinding(PaymentRecordDialog target) {
    // Lookups run under the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentRecordDialog_ViewBinding(final PaymentRecordDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    view2131755411 = view;
    // The debouncing base ignores a second tap until its posted re-enable runs, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The id totle_tips_tv is used as spelled and must match the layout.
    target.totalTipsTv = Utils.findRequiredViewAsType(source, R.id.totle_tips_tv, "field 'totalTipsTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentRecordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteImg = null;
    target.recyclerView = null;
    target.totalTipsTv = null;
    target.totalMoneyTv = null;

    view2131755411.setOnClickListener(null);
    view2131755411 = null;
  }
}
