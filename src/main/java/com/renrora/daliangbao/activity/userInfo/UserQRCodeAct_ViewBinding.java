/*
 * Binds UserQRCodeAct's backImg, routes its clicks to onViewClick, and binds headView, userName,
 * phoneTv and qrImage as typed fields with no listeners. unbind nulls all five fields, removes the
 * single listener and throws if repeated.
 */
package com.renrora.daliangbao.activity.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class UserQRCodeAct_ViewBinding implements Unbinder {
  private UserQRCodeAct target;

  private View view7f090043;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  @UiThread
  public UserQRCodeAct_ViewBinding(UserQRCodeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserQRCodeAct_ViewBinding(final UserQRCodeAct target, View source) {
    this.target = target;

    View view;
    // A missing back_img id or a non-ImageView view makes construction throw
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f090043 = view;
    // Repeat taps before the main thread re-enables clicking are dropped by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Each of these lookups throws if its id is absent or the view has the wrong type.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userName'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'phoneTv'", TextView.class);
    target.qrImage = Utils.findRequiredViewAsType(source, R.id.qr_code_img, "field 'qrImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserQRCodeAct target = this.target;
    // Since target is nulled first, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.headView = null;
    target.userName = null;
    target.phoneTv = null;
    target.qrImage = null;

    // Removing the listener detaches the activity reference it captured from the back image.
    view7f090043.setOnClickListener(null);
    view7f090043 = null;
  }
}
