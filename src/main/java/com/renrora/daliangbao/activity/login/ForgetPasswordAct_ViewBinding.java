/*
 * Binds the password-reset screen's inputs, buttons and layouts to ForgetPasswordAct's fields by
 * resource id. Clicks on the back image, the get-code text and the complete text all go to the
 * same onClick, which must tell them apart by the view it receives. Each clickable view is also
 * kept in a private field so that unbind can detach its listener. unbind clears the activity's
 * fields first, then the listeners, and throws if called a second time.
 */
package com.renrora.daliangbao.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class ForgetPasswordAct_ViewBinding implements Unbinder {
  private ForgetPasswordAct target;

  private View backImgView;

  private View getCodeView;

  private View completeView;

  @UiThread
  public ForgetPasswordAct_ViewBinding(ForgetPasswordAct target) {
    // Binds against the activity's decor view, so the content view must be set before this runs,
    // or a required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordAct_ViewBinding(final ForgetPasswordAct target, View source) {
    this.target = target;

    View view;
    // The back image is looked up by the shared header's id rather than a screen-specific one.
    view = Utils.findRequiredView(source, R.id.head_view_back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.head_view_back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The account and code inputs reuse the login screen's ids, so the layout must contain views
    // with exactly these ids.
    target.accountEdt = Utils.findRequiredViewAsType(source, R.id.login_act_input_phone_edt, "field 'accountEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.login_act_input_code_edt, "field 'codeEdt'", EditText.class);
    // The get-code text is both an activity field and a click source, so it is found once and
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.forget_password_act_get_code_tv, "field 'getCodeTv' and method 'onClick'");
    target.getCodeTv = Utils.castView(view, R.id.forget_password_act_get_code_tv, "field 'getCodeTv'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newPasswordEdt = Utils.findRequiredViewAsType(source, R.id.forget_password_act_input_new_password_edt, "field 'newPasswordEdt'", EditText.class);
    target.newPasswordEdt2 = Utils.findRequiredViewAsType(source, R.id.forget_password_act_input_new_password_again_edt, "field 'newPasswordEdt2'", EditText.class);
    // The complete text is wired like the get-code text, and its click also lands in onClick.
    view = Utils.findRequiredView(source, R.id.forget_password_act_complete_tv, "field 'completeTv' and method 'onClick'");
    target.completeTv = Utils.castView(view, R.id.forget_password_act_complete_tv, "field 'completeTv'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.logoView = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'logoView'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordAct target = this.target;
    // target is nulled on the first call, which makes a second unbind fail rather than silently
    // succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.accountEdt = null;
    target.codeEdt = null;
    target.getCodeTv = null;
    target.newPasswordEdt = null;
    target.newPasswordEdt2 = null;
    target.completeTv = null;
    target.logoView = null;
    target.rootView = null;

    // Listeners are removed from the kept views, because the activity fields pointing at the same
    // views were already nulled above.
    backImgView.setOnClickListener(null);
    backImgView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
