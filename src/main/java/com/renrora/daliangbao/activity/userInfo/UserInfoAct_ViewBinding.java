/*
 * Binds UserInfoAct's five clickable views, backImg, userInfoLayout, myCarsLayout, QRCodeLayout
 * and addressLayout, and sends each click to its OnViewClickes method with the clicked view. Every
 * bound field here has a listener, so each View field pairs with exactly one activity field.
 * unbind nulls the activity fields, then removes the five listeners in binding order, and throws
 * if called again.
 */
package com.renrora.daliangbao.activity.userInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class UserInfoAct_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind checks it to refuse a second run.
   */
  private UserInfoAct target;

  private View view7f090043;

  /**
   * The View fields are declared in a different order from their binding. The constructor's
   * assignments show which view each one holds, for example view7f090328 holds userInfoLayout.
   */
  private View view7f0901a6;

  private View view7f0901a5;

  private View view7f090328;

  private View view7f0901a8;

  /**
   * The decor view is the lookup root, so the activity must have its content view set before this
   * runs.
   */
  @UiThread
  public UserInfoAct_ViewBinding(UserInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoAct_ViewBinding(final UserInfoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing. castView throws if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'OnViewClickes'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f090043 = view;
    // Debouncing drops clicks that arrive before the main thread re-enables clicking, so a double
    // tap on any of the five views calls OnViewClickes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClickes(p0);
      }
    });
    // The rows are cast to ViewGroup, so any layout container type passes, and the listener is set
    // on the whole row.
    view = Utils.findRequiredView(source, R.id.user_info_layout, "field 'userInfoLayout' and method 'OnViewClickes'");
    target.userInfoLayout = Utils.castView(view, R.id.user_info_layout, "field 'userInfoLayout'", ViewGroup.class);
    view7f090328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClickes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_cars_layout, "field 'myCarsLayout' and method 'OnViewClickes'");
    target.myCarsLayout = Utils.castView(view, R.id.my_cars_layout, "field 'myCarsLayout'", ViewGroup.class);
    view7f0901a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClickes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_qr_code_layout, "field 'QRCodeLayout' and method 'OnViewClickes'");
    target.QRCodeLayout = Utils.castView(view, R.id.my_qr_code_layout, "field 'QRCodeLayout'", ViewGroup.class);
    view7f0901a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClickes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_address_layout, "field 'addressLayout' and method 'OnViewClickes'");
    target.addressLayout = Utils.castView(view, R.id.my_address_layout, "field 'addressLayout'", ViewGroup.class);
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClickes(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoAct target = this.target;
    // target is cleared before the fields, so unbind can run successfully only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.userInfoLayout = null;
    target.myCarsLayout = null;
    target.QRCodeLayout = null;
    target.addressLayout = null;

    // Each listener captures the activity, so removing them releases that reference from the
    // views.
    view7f090043.setOnClickListener(null);
    view7f090043 = null;
    view7f090328.setOnClickListener(null);
    view7f090328 = null;
    view7f0901a6.setOnClickListener(null);
    view7f0901a6 = null;
    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
  }
}
