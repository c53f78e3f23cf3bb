/*
 * Binds a RegisterFailAct layout: the back image and the re-register text view are assigned to the
 * activity's fields. Both get debounced click listeners that call the activity's onClick with the
 * tapped view. unbind clears those fields, removes both listeners and throws if called again.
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

public final class RegisterFailAct_ViewBinding implements Unbinder {
  private RegisterFailAct target;

  private View backImgView;

  private View reRegisterAccountView;

  @UiThread
  public RegisterFailAct_ViewBinding(RegisterFailAct target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFailAct_ViewBinding(final RegisterFailAct target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description in the message instead of leaving backImg null.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_register_account_tv, "field 'reRegisterAccount' and method 'onClick'");
    target.reRegisterAccount = Utils.castView(view, R.id.re_register_account_tv, "field 'reRegisterAccount'", TextView.class);
    reRegisterAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFailAct target = this.target;
    // A null target means unbind already ran, since the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.reRegisterAccount = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    reRegisterAccountView.setOnClickListener(null);
    reRegisterAccountView = null;
  }
}
