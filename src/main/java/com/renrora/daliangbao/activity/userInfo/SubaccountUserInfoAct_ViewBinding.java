/*
 * Wires SubaccountUserInfoAct's backImg, saveTv and headLayout to its OnViewClicked method, and
 * binds nameLayout, phoneLayout and eMailLayout as plain fields. The one-argument constructor
 * searches from the window's decor view, and the two-argument form from any given root. unbind
 * nulls all six fields, removes the three listeners and throws if called a second time.
 */
package com.renrora.daliangbao.activity.userInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

//子账号 用户信息页面
public final class SubaccountUserInfoAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while non-null the binding is live.
   */
  private SubaccountUserInfoAct target;

  private View view7f090043;

  private View view7f09023d;

  private View view7f090121;

  /**
   * The activity's layout must already be inflated into its window, or the first required lookup
   * throws.
   */
  @UiThread
  public SubaccountUserInfoAct_ViewBinding(SubaccountUserInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubaccountUserInfoAct_ViewBinding(final SubaccountUserInfoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent. castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'OnViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f090043 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicking, so
    // one rapid double tap yields one OnViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'OnViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    view7f09023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_view_layout, "field 'headLayout' and method 'OnViewClicked'");
    target.headLayout = Utils.castView(view, R.id.head_view_layout, "field 'headLayout'", ViewGroup.class);
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The name, phone and e-mail rows are looked up and typed in one step but receive no click
    // listener.
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", ViewGroup.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", ViewGroup.class);
    target.eMailLayout = Utils.findRequiredViewAsType(source, R.id.e_mail_layout, "field 'eMailLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SubaccountUserInfoAct target = this.target;
    // A second unbind finds target null and throws, because target is cleared before the fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.saveTv = null;
    target.headLayout = null;
    target.nameLayout = null;
    target.phoneLayout = null;
    target.eMailLayout = null;

    // Detaching the listeners removes the anonymous objects that capture the activity from views
    // that still exist.
    view7f090043.setOnClickListener(null);
    view7f090043 = null;
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
  }
}
