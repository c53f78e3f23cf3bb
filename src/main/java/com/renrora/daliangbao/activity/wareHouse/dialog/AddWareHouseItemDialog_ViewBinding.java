/*
 * Binds the views of an AddWareHouseItemDialog into the dialog's fields: a close image, a number
 * EditText, a food-type TextView, a select image and a save TextView. Clicks on close, the select
 * image and save all pass through debouncing listeners to the dialog's onViewClicked, which
 * receives the tapped view. The binder keeps those three views, so unbind can null the dialog's
 * fields and then detach their listeners; a second unbind throws.
 */
package com.renrora.daliangbao.activity.wareHouse.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class AddWareHouseItemDialog_ViewBinding implements Unbinder {
  private AddWareHouseItemDialog target;

  private View closeImgBinding;

  private View selectFoodTypeImgBinding;

  private View saveTvBinding;

  /**
   * Uses the dialog window's decor view as root, so the dialog's content view must be set before
   * this runs, or the first required lookup throws.
   */
  @UiThread
  public AddWareHouseItemDialog_ViewBinding(AddWareHouseItemDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWareHouseItemDialog_ViewBinding(final AddWareHouseItemDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.numEdt = Utils.findRequiredViewAsType(source, R.id.num_edt, "field 'numEdt'", EditText.class);
    // foodTypeTv gets no listener; only the image bound next reacts to taps.
    target.foodTypeTv = Utils.findRequiredViewAsType(source, R.id.food_type_tv, "field 'foodTypeTv'", TextView.class);
    // The id here is select_food_img while the field is selectFoodTypeImg; a failed lookup reports
    // the field name from this message, not the id.
    view = Utils.findRequiredView(source, R.id.select_food_img, "field 'selectFoodTypeImg' and method 'onViewClicked'");
    target.selectFoodTypeImg = Utils.castView(view, R.id.select_food_img, "field 'selectFoodTypeImg'", ImageView.class);
    selectFoodTypeImgBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Same single-use guard: target is nulled before anything else, so a repeat call fails at the
    // check.
    AddWareHouseItemDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImg = null;
    target.numEdt = null;
    target.foodTypeTv = null;
    target.selectFoodTypeImg = null;
    target.saveTv = null;

    // Detached through the stored references because the dialog's fields are already null; this
    // drops each listener's hold on the dialog.
    closeImgBinding.setOnClickListener(null);
    closeImgBinding = null;
    selectFoodTypeImgBinding.setOnClickListener(null);
    selectFoodTypeImgBinding = null;
    saveTvBinding.setOnClickListener(null);
    saveTvBinding = null;
  }
}
