/*
 * Binds the login screen's account and password inputs, four clickable texts, root layout and
 * blank view to LoginAct's fields by resource id. Typing in either input is forwarded on every
 * change, to setAccount or setPassword, so the activity holds the current values without reading
 * the fields. The forget-password, code-login, login and register texts all send clicks to a
 * single onClick. Watchers and clickable views are kept privately so unbind can remove exactly
 * what was added, and a second unbind throws.
 */
package com.renrora.daliangbao.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class LoginAct_ViewBinding implements Unbinder {
  private LoginAct target;

  /**
   * Each input keeps both its view and its watcher, because removing a watcher requires the same
   * instance that was added.
   */
  private View nameInputView;

  private TextWatcher nameInputTextWatcher;

  private View passwordInputView;

  private TextWatcher passwordInputTextWatcher;

  private View forgetPasswordView;

  private View codeLoginView;

  private View loginView;

  private View registerView;

  @UiThread
  public LoginAct_ViewBinding(LoginAct target) {
    // The decor view is the lookup root, so the content layout must already be set, or a required
    // view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_act_input_name_edt, "field 'nameInput' and method 'setAccount'");
    target.nameInput = Utils.castView(view, R.id.login_act_input_name_edt, "field 'nameInput'", EditText.class);
    nameInputView = view;
    // Only onTextChanged forwards; for example, typing a fourth character after "abc" passes
    // "abcd", start 3, count 0, after 1 to setAccount.
    nameInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.setAccount(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_act_input_password_edt, "field 'passwordInput' and method 'setPassword'");
    target.passwordInput = Utils.castView(view, R.id.login_act_input_password_edt, "field 'passwordInput'", EditText.class);
    passwordInputView = view;
    // The password watcher is a separate instance with the same shape, forwarding to setPassword,
    // so the two inputs never share callbacks.
    passwordInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.setPassword(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordInputTextWatcher);
    // All four text buttons share onClick, which must switch on the clicked view; clicks are
    // debounced, so rapid repeats are dropped.
    view = Utils.findRequiredView(source, R.id.activity_login_forget_password_tv, "field 'forgetPasswordTv' and method 'onClick'");
    target.forgetPasswordTv = Utils.castView(view, R.id.activity_login_forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_use_code_tv, "field 'codeLoginTv' and method 'onClick'");
    target.codeLoginTv = Utils.castView(view, R.id.activity_login_use_code_tv, "field 'codeLoginTv'", TextView.class);
    codeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_act_login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.login_act_login_tv, "field 'loginTv'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_act_go_register, "field 'registerTv' and method 'onClick'");
    target.registerTv = Utils.castView(view, R.id.login_act_go_register, "field 'registerTv'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout and blank view are bound without listeners, for the activity's own use.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.login_act_root_view, "field 'rootView'", RelativeLayout.class);
    // The blank view is kept as a plain View, so no cast is done and any view type with this id is
    // accepted.
    target.blankView = Utils.findRequiredView(source, R.id.login_act_blank_view, "field 'blankView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAct target = this.target;
    // target is nulled on the first call, so calling unbind again throws instead of removing
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners; the listener cleanup below uses only the privately kept
    // views, so this order is safe.
    target.nameInput = null;
    target.passwordInput = null;
    target.forgetPasswordTv = null;
    target.codeLoginTv = null;
    target.loginTv = null;
    target.registerTv = null;
    target.rootView = null;
    target.blankView = null;

    ((TextView) nameInputView).removeTextChangedListener(nameInputTextWatcher);
    // The watcher is removed using the stored instance; passing a new watcher would leave the
    // original attached and still calling the activity.
    nameInputTextWatcher = null;
    nameInputView = null;
    ((TextView) passwordInputView).removeTextChangedListener(passwordInputTextWatcher);
    passwordInputTextWatcher = null;
    passwordInputView = null;
    // Click listeners are set to null on the kept views, and those references are dropped so the
    // binding holds no views after unbind.
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    codeLoginView.setOnClickListener(null);
    codeLoginView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
