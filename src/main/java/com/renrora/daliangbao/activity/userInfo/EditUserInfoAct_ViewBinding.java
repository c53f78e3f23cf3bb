/*
 * Binds views from the user-info editing layout onto EditUserInfoAct's fields. Clicks on eight
 * views go to its OnViewClicked method, which receives the clicked view: backImg, saveTv and the
 * headLayout, nameLayout, sexLayout, birthdayLayout, nationLayout and addressLayout rows. Three
 * more views, detailAddressEdt, phoneLayout and eMailLayout, are bound as plain fields with no
 * listener. unbind nulls all eleven activity fields, then strips the eight listeners through the
 * View fields kept for that purpose. A second call to unbind throws.
 */
package com.renrora.daliangbao.activity.userInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class EditUserInfoAct_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind treats it as the bound flag.
   */
  private EditUserInfoAct target;

  private View view7f090043;

  private View view7f09023d;

  private View view7f090121;

  private View view7f0901aa;

  private View view7f090269;

  private View view7f09004c;

  private View view7f0901ad;

  private View view7f090032;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before this
   * binding is created.
   */
  @UiThread
  public EditUserInfoAct_ViewBinding(EditUserInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Writes straight into the activity's fields, so those fields must be visible from this package
   * and typed to accept the cast views.
   */
  @UiThread
  public EditUserInfoAct_ViewBinding(final EditUserInfoAct target, View source) {
    this.target = target;

    View view;
    // Any missing id makes findRequiredView throw IllegalStateException with this description.
    // Construction stops at the first absent view.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'OnViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f090043 = view;
    // Debouncing drops clicks that come before the main thread re-enables clicking, so a rapid
    // double tap on the back image calls OnViewClicked only once.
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
    // Each row is cast to ViewGroup, which accepts any layout container, and the listener goes on
    // the whole row.
    view = Utils.findRequiredView(source, R.id.head_view_layout, "field 'headLayout' and method 'OnViewClicked'");
    target.headLayout = Utils.castView(view, R.id.head_view_layout, "field 'headLayout'", ViewGroup.class);
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_layout, "field 'nameLayout' and method 'OnViewClicked'");
    target.nameLayout = Utils.castView(view, R.id.name_layout, "field 'nameLayout'", ViewGroup.class);
    view7f0901aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'OnViewClicked'");
    target.sexLayout = Utils.castView(view, R.id.sex_layout, "field 'sexLayout'", ViewGroup.class);
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout' and method 'OnViewClicked'");
    target.birthdayLayout = Utils.castView(view, R.id.birthday_layout, "field 'birthdayLayout'", ViewGroup.class);
    view7f09004c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nation_layout, "field 'nationLayout' and method 'OnViewClicked'");
    target.nationLayout = Utils.castView(view, R.id.nation_layout, "field 'nationLayout'", ViewGroup.class);
    view7f0901ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'OnViewClicked'");
    target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", ViewGroup.class);
    view7f090032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // Bound with findRequiredViewAsType and no listener, these three views have no View field;
    // unbind only nulls them on the activity.
    target.detailAddressEdt = Utils.findRequiredViewAsType(source, R.id.address_detail_edt, "field 'detailAddressEdt'", EditText.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", ViewGroup.class);
    target.eMailLayout = Utils.findRequiredViewAsType(source, R.id.e_mail_layout, "field 'eMailLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    EditUserInfoAct target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of running the cleanup
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.saveTv = null;
    target.headLayout = null;
    target.nameLayout = null;
    target.sexLayout = null;
    target.birthdayLayout = null;
    target.nationLayout = null;
    target.addressLayout = null;
    target.detailAddressEdt = null;
    target.phoneLayout = null;
    target.eMailLayout = null;

    // Removing the listeners drops their captured reference to the activity from the view tree.
    // Each View field is then nulled so this binding holds no views.
    view7f090043.setOnClickListener(null);
    view7f090043 = null;
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
    view7f09004c.setOnClickListener(null);
    view7f09004c = null;
    view7f0901ad.setOnClickListener(null);
    view7f0901ad = null;
    view7f090032.setOnClickListener(null);
    view7f090032 = null;
  }
}
