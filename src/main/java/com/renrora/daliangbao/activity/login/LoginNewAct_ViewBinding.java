/*
 * Binds the views of a LoginNewAct layout to that activity's fields and routes their events to its
 * methods, using ButterKnife's Unbinder contract. The constructor finds each view by id under a
 * root view and assigns it to the activity. It then attaches either a debounced click listener
 * that calls onClick, or a TextWatcher that forwards onTextChanged to changeToAccount or
 * setAccount. Each view and watcher that carries a listener is also kept in a private field, so
 * unbind can detach exactly those listeners; unbind throws if it is called a second time.
 */
package com.renrora.daliangbao.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class LoginNewAct_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets this to null, which also marks the binder as
   * spent.
   */
  private LoginNewAct target;

  private View backImgView;

  private View phoneEdtView;

  /**
   * Stored so unbind can pass this same instance to removeTextChangedListener; a newly created
   * watcher would not match the one attached.
   */
  private TextWatcher phoneEdtWatcher;

  private View verfyCodeInputView;

  private TextWatcher verfyCodeInputWatcher;

  private View getCodeTvView;

  private View passwordInputView;

  private TextWatcher passwordInputWatcher;

  private View loginTvView;

  private View tipsTvView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the first required lookup throws.
   */
  @UiThread
  public LoginNewAct_ViewBinding(LoginNewAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewAct_ViewBinding(final LoginNewAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description when the id is
    // absent, so a layout missing any of these ids fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The tapped view is passed through, so one onClick method serves all four clickable views
    // bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_act_input_phone_edt, "field 'phoneEdt' and method 'changeToAccount'");
    target.phoneEdt = Utils.castView(view, R.id.login_act_input_phone_edt, "field 'phoneEdt'", EditText.class);
    phoneEdtView = view;
    // Only onTextChanged is forwarded, with its arguments unchanged; beforeTextChanged and
    // afterTextChanged do nothing.
    phoneEdtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changeToAccount(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneEdtWatcher);
    // This layout gets no listener, so no View field is kept for it and unbind only nulls the
    // activity's reference.
    target.verfyCodeLayout = Utils.findRequiredViewAsType(source, R.id.login_act_input_password_lay, "field 'verfyCodeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_act_input_password_edt, "field 'verfyCodeInput' and method 'setAccount'");
    target.verfyCodeInput = Utils.castView(view, R.id.login_act_input_password_edt, "field 'verfyCodeInput'", EditText.class);
    verfyCodeInputView = view;
    // verfyCodeInput and passwordInput both forward to setAccount, so that method runs for edits
    // in either field.
    verfyCodeInputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.setAccount(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(verfyCodeInputWatcher);
    view = Utils.findRequiredView(source, R.id.login_act_get_code_tv, "field 'getCodeTv' and method 'onClick'");
    target.getCodeTv = Utils.castView(view, R.id.login_act_get_code_tv, "field 'getCodeTv'", TextView.class);
    getCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.login_act_input_account_password_lay, "field 'passwordLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_act_input_account_assword_edt, "field 'passwordInput' and method 'setAccount'");
    target.passwordInput = Utils.castView(view, R.id.login_act_input_account_assword_edt, "field 'passwordInput'", EditText.class);
    passwordInputView = view;
    passwordInputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.setAccount(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordInputWatcher);
    view = Utils.findRequiredView(source, R.id.login_act_login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.login_act_login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tips_tv, "field 'tipsTv' and method 'onClick'");
    target.tipsTv = Utils.castView(view, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    tipsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target first makes any second unbind throw instead of
    // repeating the teardown.
    LoginNewAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.phoneEdt = null;
    target.verfyCodeLayout = null;
    target.verfyCodeInput = null;
    target.getCodeTv = null;
    target.passwordLayout = null;
    target.passwordInput = null;
    target.loginTv = null;
    target.tipsTv = null;

    // The anonymous listeners capture target, so detaching them stops the views from referencing
    // the activity after unbind.
    backImgView.setOnClickListener(null);
    backImgView = null;
    ((TextView) phoneEdtView).removeTextChangedListener(phoneEdtWatcher);
    phoneEdtWatcher = null;
    phoneEdtView = null;
    ((TextView) verfyCodeInputView).removeTextChangedListener(verfyCodeInputWatcher);
    verfyCodeInputWatcher = null;
    verfyCodeInputView = null;
    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    ((TextView) passwordInputView).removeTextChangedListener(passwordInputWatcher);
    passwordInputWatcher = null;
    passwordInputView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    tipsTvView.setOnClickListener(null);
    tipsTvView = null;
  }
}
