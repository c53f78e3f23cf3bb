/*
 * Binds a LoginWithCodeAct layout to that activity. Two EditText fields are only looked up and
 * assigned, while five TextViews are assigned and also given debounced click listeners that each
 * call the activity's OnClick with the tapped view. The clickable views are kept in private fields
 * so unbind can remove their listeners after clearing the activity's fields; unbind throws if it
 * is called a second time.
 */
package com.renrora.daliangbao.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class LoginWithCodeAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards means the bindings are gone.
   */
  private LoginWithCodeAct target;

  private View getCodeTvView;

  private View forgetPasswordView;

  private View loginWithUsernameView;

  private View loginTvView;

  private View registerTvView;

  @UiThread
  public LoginWithCodeAct_ViewBinding(LoginWithCodeAct target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithCodeAct_ViewBinding(final LoginWithCodeAct target, View source) {
    this.target = target;

    View view;
    // The text fields get no listener, so findRequiredViewAsType finds and type-checks them in one
    // step and no View field is kept for them.
    target.accountEdt = Utils.findRequiredViewAsType(source, R.id.login_act_input_phone_edt, "field 'accountEdt'", EditText.class);
    target.verCodeEdt = Utils.findRequiredViewAsType(source, R.id.login_act_input_code_edt, "field 'verCodeEdt'", EditText.class);
    // The description string goes into the exception thrown when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.login_act_get_code_tv, "field 'getCodeTv' and method 'OnClick'");
    target.getCodeTv = Utils.castView(view, R.id.login_act_get_code_tv, "field 'getCodeTv'", TextView.class);
    getCodeTvView = view;
    // Every click listener here forwards to the same OnClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_forget_password_tv, "field 'forgetPassword' and method 'OnClick'");
    target.forgetPassword = Utils.castView(view, R.id.activity_login_forget_password_tv, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_use_code_tv, "field 'loginWithUsername' and method 'OnClick'");
    target.loginWithUsername = Utils.castView(view, R.id.activity_login_use_code_tv, "field 'loginWithUsername'", TextView.class);
    loginWithUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_act_login_tv, "field 'loginTv' and method 'OnClick'");
    target.loginTv = Utils.castView(view, R.id.login_act_login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_act_go_register, "field 'registerTv' and method 'OnClick'");
    target.registerTv = Utils.castView(view, R.id.login_act_go_register, "field 'registerTv'", TextView.class);
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginWithCodeAct target = this.target;
    // this.target is cleared right after this check, so a second call reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEdt = null;
    target.verCodeEdt = null;
    target.getCodeTv = null;
    target.forgetPassword = null;
    target.loginWithUsername = null;
    target.loginTv = null;
    target.registerTv = null;

    // The listeners capture target, so removing them means the views no longer reference the
    // activity through them.
    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginWithUsernameView.setOnClickListener(null);
    loginWithUsernameView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
  }
}
