/*
 * Binds UserAddressAct's views: backImg and addTv get click listeners that call onViewClick with
 * the clicked view. recyclerView, refreshLayout and noDataLayout are bound as typed fields. unbind
 * nulls the five fields, removes both listeners and throws if repeated.
 */
package com.renrora.daliangbao.activity.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class UserAddressAct_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the binding is live; unbind uses that.
   */
  private UserAddressAct target;

  private View view7f090043;

  private View view7f090026;

  /**
   * Looks up views under the window's decor view, so the content view must be set first.
   */
  @UiThread
  public UserAddressAct_ViewBinding(UserAddressAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddressAct_ViewBinding(final UserAddressAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f090043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView. The
    // refresh and empty-state lookups below likewise demand a SmartRefreshLayout and a
    // LinearLayout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.address_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_address_tv, "field 'addTv' and method 'onViewClick'");
    target.addTv = Utils.castView(view, R.id.add_address_tv, "field 'addTv'", TextView.class);
    view7f090026 = view;
    // The debouncing listener swallows clicks that land before the main thread re-enables
    // clicking, so a rapid double tap on addTv calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserAddressAct target = this.target;
    // target is nulled before the cleanup, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.recyclerView = null;
    target.addTv = null;
    target.refreshLayout = null;
    target.noDataLayout = null;

    // Clears both listeners so the clickable views stop referencing the activity.
    view7f090043.setOnClickListener(null);
    view7f090043 = null;
    view7f090026.setOnClickListener(null);
    view7f090026 = null;
  }
}
