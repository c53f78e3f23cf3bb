/*
 * Binds a ResetPasswordCompleteAct layout: the header back image and the success text view are
 * assigned to the activity's backImage and loginTv fields, and both send debounced clicks to its
 * onClick. The two views are also kept here so unbind can remove their listeners after nulling the
 * activity's fields; a second unbind throws.
 */
package com.renrora.daliangbao.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class ResetPasswordCompleteAct_ViewBinding implements Unbinder {
  private ResetPasswordCompleteAct target;

  private View backImageView;

  private View loginTvView;

  @UiThread
  public ResetPasswordCompleteAct_ViewBinding(ResetPasswordCompleteAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordCompleteAct_ViewBinding(final ResetPasswordCompleteAct target, View source
  ) {
    this.target = target;

    View view;
    // Unlike the other login screens, the back image here is found under head_view_back_img; a
    // layout without that id makes this lookup throw.
    view = Utils.findRequiredView(source, R.id.head_view_back_img, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.head_view_back_img, "field 'backImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_password_success_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.reset_password_success_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordCompleteAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later unbind into the exception above.
    this.target = null;

    target.backImage = null;
    target.loginTv = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
  }
}
