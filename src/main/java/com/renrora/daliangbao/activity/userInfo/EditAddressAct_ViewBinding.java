/*
 * Binds views from the address-editing layout onto EditAddressAct's fields and sends clicks on
 * backImg, addressEdt, saveTv and deleteTv to its onViewClicker method. The two-argument
 * constructor does every lookup and listener setup at once. unbind undoes that and may run only
 * once. The four View fields keep the clickable views only so that unbind can remove their
 * listeners later.
 */
package com.renrora.daliangbao.activity.userInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class EditAddressAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Being non-null is the only record that the binding is
   * still live.
   */
  private EditAddressAct target;

  private View view7f090043;

  private View view7f090031;

  private View view7f09023d;

  private View view7f0900b4;

  /**
   * Searches the whole window, so the activity's content view must already be set; otherwise the
   * first required lookup fails.
   */
  @UiThread
  public EditAddressAct_ViewBinding(EditAddressAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressAct_ViewBinding(final EditAddressAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and the method, if source
    // has no such id. castView throws if the view is not an ImageView. A layout mismatch therefore
    // fails here rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicker'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f090043 = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables clicking,
    // so a quick double tap reaches onViewClicker once. All four listeners pass the clicked view
    // to that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicker(p0);
      }
    });
    // These text fields get no listener, so unbind only nulls them.
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_edt, "field 'addressEdt' and method 'onViewClicker'");
    target.addressEdt = Utils.castView(view, R.id.address_edt, "field 'addressEdt'", TextView.class);
    view7f090031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicker(p0);
      }
    });
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.address_detail_edt, "field 'detailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicker'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    view7f09023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_address_tv, "field 'deleteTv' and method 'onViewClicker'");
    target.deleteTv = Utils.castView(view, R.id.delete_address_tv, "field 'deleteTv'", TextView.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicker(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressAct target = this.target;
    // target is nulled before anything else, so a repeated unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.nameEdt = null;
    target.phoneEdt = null;
    target.addressEdt = null;
    target.detailAddress = null;
    target.saveTv = null;
    target.deleteTv = null;

    // Removing each anonymous listener, which holds the activity, stops the views from keeping the
    // activity reachable through it.
    view7f090043.setOnClickListener(null);
    view7f090043 = null;
    view7f090031.setOnClickListener(null);
    view7f090031 = null;
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
