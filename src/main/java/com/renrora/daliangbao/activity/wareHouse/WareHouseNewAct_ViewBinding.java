/*
 * Binds the views of a WareHouseNewAct into the activity's fields: back and add images, a
 * SmartRefreshLayout, a RecyclerView and a LinearLayout. Taps on both images go to onViewClicked.
 * The two clickable views are also kept by the binder, so unbind can clear the activity's fields
 * and then detach their listeners; unbind throws if called a second time.
 */
package com.renrora.daliangbao.activity.wareHouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class WareHouseNewAct_ViewBinding implements Unbinder {
  private WareHouseNewAct target;

  private View backImgBinding;

  private View addImgBinding;

  /**
   * Looks up views in the window's decor view, so the activity's content view must be set first.
   */
  @UiThread
  public WareHouseNewAct_ViewBinding(WareHouseNewAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WareHouseNewAct_ViewBinding(final WareHouseNewAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgBinding = view;
    // Both images share onViewClicked, which receives the tapped view so it can tell back from
    // add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
    addImgBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three are bound without listeners, so this class reacts to no events on them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling target before clearing any field makes the check above the guard against a repeated
    // unbind.
    WareHouseNewAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.addImg = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;

    // The stored references are used here because the activity's fields were nulled just above.
    backImgBinding.setOnClickListener(null);
    backImgBinding = null;
    addImgBinding.setOnClickListener(null);
    addImgBinding = null;
  }
}
