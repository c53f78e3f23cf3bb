/*
 * Binds the user-data screen's name input, radio buttons and commit text to ImproveUserDataAct's
 * fields by resource id. Each text change in the name input is passed straight to setAccount, and
 * commit clicks go to onVilewClicked. The watcher and the clickable views are kept in private
 * fields so that unbind can remove exactly what was added. unbind clears the fields and listeners
 * and throws if the binding was already cleared.
 */
package com.renrora.daliangbao.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class ImproveUserDataAct_ViewBinding implements Unbinder {
  private ImproveUserDataAct target;

  private View nameEdtView;

  private TextWatcher nameEdtTextWatcher;

  private View commitTvView;

  @UiThread
  public ImproveUserDataAct_ViewBinding(ImproveUserDataAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImproveUserDataAct_ViewBinding(final ImproveUserDataAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.name_edt, "field 'nameEdt' and method 'setAccount'");
    target.nameEdt = Utils.castView(view, R.id.name_edt, "field 'nameEdt'", EditText.class);
    nameEdtView = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks do nothing, so
    // the activity sees the new text with its start, replaced count and inserted count.
    nameEdtTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(nameEdtTextWatcher);
    // The radio group and its two buttons are bound for reading state only; no check listener is
    // attached, so selection changes are not pushed to the activity.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.haveHouseButton = Utils.findRequiredViewAsType(source, R.id.have_ware_house, "field 'haveHouseButton'", RadioButton.class);
    target.noHouseButton = Utils.findRequiredViewAsType(source, R.id.no_ware_house, "field 'noHouseButton'", RadioButton.class);
    // The commit click handler name is used exactly as the activity declares it.
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onVilewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVilewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImproveUserDataAct target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdt = null;
    target.radioGroup = null;
    target.haveHouseButton = null;
    target.noHouseButton = null;
    target.commitTv = null;

    ((TextView) nameEdtView).removeTextChangedListener(nameEdtTextWatcher);
    // The same watcher instance that was added must be removed first, or the view would keep
    // calling setAccount on a cleared activity.
    nameEdtTextWatcher = null;
    nameEdtView = null;

    commitTvView.setOnClickListener(null);
    commitTvView = null;
  }
}
