/*
 * Binds an agreement screen's back image, HTML text view and web view container to the activity's
 * fields by resource id, and sends back-image clicks to the activity's onClick. The one-argument
 * constructor looks views up from the window's decor view, so the layout must already be set for
 * the required lookups to succeed. unbind reverses all of this and may run only once.
 */
package com.renrora.daliangbao.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class AgreementTipsAct_ViewBinding implements Unbinder {
  private AgreementTipsAct target;

  private View backImgView;

  @UiThread
  public AgreementTipsAct_ViewBinding(AgreementTipsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementTipsAct_ViewBinding(final AgreementTipsAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    // The raw view is kept so unbind can still detach its listener after the activity field is
    // cleared.
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.articleTextTv = Utils.findRequiredViewAsType(source, R.id.article_detail_text_tv, "field 'articleTextTv'", HtmlTextView.class);
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.web_view_layout, "field 'webViewLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementTipsAct target = this.target;
    // The first unbind nulls target, so any later call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.articleTextTv = null;
    target.webViewLayout = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
