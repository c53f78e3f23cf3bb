/*
 * Binds the three TextViews of a NewsAdapter.ViewHolder from its item view and clears them again.
 * The constructor looks up each id and fails if the view is missing or is not a TextView. unbind
 * nulls those fields and works only once: a second call throws IllegalStateException.
 */
package com.renrora.daliangbao.activity.news.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

// ButterKnife finds this binding by the holder's binary class name.
public final class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolder target;

  @UiThread
  public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View view) {
    this.target = target;

    target.orderNumTv = Utils.findRequiredViewAsType(view, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(view, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.newsContentTv = Utils.findRequiredViewAsType(view, R.id.news_content_tv, "field 'newsContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.orderNumTv = null;
    target.timeTv = null;
    target.newsContentTv = null;
  }
}
