/*
 * Binds a RegisterAct layout to that activity. It assigns six views to the activity's fields and
 * wires four of them to a shared debounced onClick. The two EditTexts get TextWatchers whose
 * onTextChanged goes to onTextChanged for the phone field and to onTextChanged2 for the user name
 * field. Views and watchers that carry listeners are held in private fields so unbind can detach
 * exactly those instances; unbind clears the activity's fields, then the listeners, and throws if
 * run twice.
 */
package com.renrora.daliangbao.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class RegisterAct_ViewBinding implements Unbinder {
  private RegisterAct target;

  private View backImgView;

  private View phoneEdtView;

  /**
   * This instance must be the one given to removeTextChangedListener in unbind, which is why it is
   * stored rather than created inline.
   */
  private TextWatcher phoneEdtWatcher;

  private View deleteLayoutView;

  private View userNameEdtView;

  private TextWatcher userNameEdtWatcher;

  private View deleteNameLayoutView;

  private View nextStepTvView;

  @UiThread
  public RegisterAct_ViewBinding(RegisterAct target) {
    // Uses the whole window as the root; if no content view is set yet, the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAct_ViewBinding(final RegisterAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails fast with an IllegalStateException that quotes the description text
    // when back_img is absent from the layout.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_edt, "field 'phoneEdt' and method 'onTextChanged'");
    target.phoneEdt = Utils.castView(view, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    phoneEdtView = view;
    // Only onTextChanged does anything; the other two callbacks are empty. The activity therefore
    // sees each change as it happens, with start, before and count passed through untouched.
    phoneEdtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneEdtWatcher);
    // deleteLayout and deleteNameLayout are RelativeLayouts used as click targets; castView
    // rejects any other view type found under these ids.
    view = Utils.findRequiredView(source, R.id.delete_layout, "field 'deleteLayout' and method 'onClick'");
    target.deleteLayout = Utils.castView(view, R.id.delete_layout, "field 'deleteLayout'", RelativeLayout.class);
    deleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_edt, "field 'userNameEdt' and method 'onTextChanged2'");
    target.userNameEdt = Utils.castView(view, R.id.user_name_edt, "field 'userNameEdt'", EditText.class);
    userNameEdtView = view;
    // The user name field routes to onTextChanged2 instead of onTextChanged, so changes in the two
    // fields reach separate methods.
    userNameEdtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged2(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(userNameEdtWatcher);
    view = Utils.findRequiredView(source, R.id.delete_name_layout, "field 'deleteNameLayout' and method 'onClick'");
    target.deleteNameLayout = Utils.castView(view, R.id.delete_name_layout, "field 'deleteNameLayout'", RelativeLayout.class);
    deleteNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step_tv, "field 'nextStepTv' and method 'onClick'");
    target.nextStepTv = Utils.castView(view, R.id.next_step_tv, "field 'nextStepTv'", TextView.class);
    nextStepTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before any other step makes a repeated unbind throw at the check above.
    this.target = null;

    target.backImg = null;
    target.phoneEdt = null;
    target.deleteLayout = null;
    target.userNameEdt = null;
    target.deleteNameLayout = null;
    target.nextStepTv = null;

    // The listeners capture target, so removing them stops the views from referencing the
    // activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    ((TextView) phoneEdtView).removeTextChangedListener(phoneEdtWatcher);
    phoneEdtWatcher = null;
    phoneEdtView = null;
    deleteLayoutView.setOnClickListener(null);
    deleteLayoutView = null;
    ((TextView) userNameEdtView).removeTextChangedListener(userNameEdtWatcher);
    userNameEdtWatcher = null;
    userNameEdtView = null;
    deleteNameLayoutView.setOnClickListener(null);
    deleteNameLayoutView = null;
    nextStepTvView.setOnClickListener(null);
    nextStepTvView = null;
  }
}
