/*
 * Binds the views of an EditWareHouseNameDialog into the dialog's fields: a close image, a name
 * EditText, and delete and save TextViews. Clicks on close, delete and save go to onViewClicked.
 * The binder keeps those three views, so unbind can detach their listeners after nulling the
 * dialog's fields; calling unbind twice throws IllegalStateException.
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

public final class EditWareHouseNameDialog_ViewBinding implements Unbinder {
  private EditWareHouseNameDialog target;

  private View closeImgBinding;

  private View deleteTvBinding;

  private View saveTvBinding;

  /**
   * The root is the dialog window's decor view; lookups throw if the dialog's layout has not been
   * set yet.
   */
  @UiThread
  public EditWareHouseNameDialog_ViewBinding(EditWareHouseNameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditWareHouseNameDialog_ViewBinding(final EditWareHouseNameDialog target, View source) {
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
    // nameEdt is bound without a listener, so typing in it triggers nothing from this class.
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    deleteTvBinding = view;
    // Delete and save share onViewClicked with close, so the handler must tell the three apart by
    // the view it receives.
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
    // Nulling target first makes the check above reject a repeat call.
    EditWareHouseNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImg = null;
    target.nameEdt = null;
    target.deleteTv = null;
    target.saveTv = null;

    // Removing each click listener drops the anonymous listener's reference to the dialog.
    closeImgBinding.setOnClickListener(null);
    closeImgBinding = null;
    deleteTvBinding.setOnClickListener(null);
    deleteTvBinding = null;
    saveTvBinding.setOnClickListener(null);
    saveTvBinding = null;
  }
}
