/*
 * Binds a dialog with cancel and commit text views, two radio buttons and their radio group onto
 * the dialog's fields. The two text views get debounced click listeners that both call one
 * handler; the radio views are only stored. unbind clears every field it set and detaches both
 * click listeners, and a second call throws.
 */
package com.renrora.daliangbao.activity.userInfo.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class SexDialog_ViewBinding implements Unbinder {
  private SexDialog target;

  private View view7f09005a;

  private View view7f090091;

  @UiThread
  public SexDialog_ViewBinding(SexDialog target) {
    // The decor view is the lookup root, so the dialog's layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexDialog_ViewBinding(final SexDialog target, View source) {
    this.target = target;

    View view;
    // If an id is missing or the view has the wrong type, ButterKnife's Utils throws an exception
    // naming the field, so the layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Cancel and commit share this handler, which must branch on the clicked view.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only references are stored for these three views; no selection listener is attached here.
    target.womenBtn = Utils.findRequiredViewAsType(source, R.id.women, "field 'womenBtn'", RadioButton.class);
    target.manBtn = Utils.findRequiredViewAsType(source, R.id.man, "field 'manBtn'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SexDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the null check.
    this.target = null;

    target.cancelTv = null;
    target.commitTv = null;
    target.womenBtn = null;
    target.manBtn = null;
    target.radioGroup = null;

    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
