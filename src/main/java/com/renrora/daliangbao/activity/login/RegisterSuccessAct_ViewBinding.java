/*
 * Binds a RegisterSuccessAct layout: the back image and the login-account text view are stored in
 * the activity's fields. Both forward debounced clicks to the activity's onViewClick, passing the
 * tapped view so one method serves both. unbind clears the fields, detaches both listeners and
 * throws if run twice.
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

public final class RegisterSuccessAct_ViewBinding implements Unbinder {
  private RegisterSuccessAct target;

  private View backImgView;

  private View loginAccountView;

  @UiThread
  public RegisterSuccessAct_ViewBinding(RegisterSuccessAct target) {
    // Looks up ids from the window's decor view, which holds the layout only after the activity
    // has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessAct_ViewBinding(final RegisterSuccessAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_account_tv, "field 'loginAccount' and method 'onViewClick'");
    // castView throws if the view under login_account_tv is not a TextView.
    target.loginAccount = Utils.castView(view, R.id.login_account_tv, "field 'loginAccount'", TextView.class);
    loginAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.loginAccount = null;

    // Detaching the listeners drops the views' references to the captured activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    loginAccountView.setOnClickListener(null);
    loginAccountView = null;
  }
}
