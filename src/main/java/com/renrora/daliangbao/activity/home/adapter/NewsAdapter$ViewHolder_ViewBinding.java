/*
 * Binds a NewsAdapter.ViewHolder to the four text views of one news item. The constructor looks up
 * each view by id and fails if an id is missing or is not a TextView. unbind clears all four
 * fields and the stored holder, so it can succeed only once.
 */
package com.renrora.daliangbao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewsAdapter.ViewHolder target;

    @UiThread
    public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View view) {
        this.target = target;
        target.orderNumTv = Utils.findRequiredViewAsType(view, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
        target.userNameTv = Utils.findRequiredViewAsType(view, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(view, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.newsContentTv = Utils.findRequiredViewAsType(view, R.id.news_content_tv, "field 'newsContentTv'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsAdapter.ViewHolder target = this.target;
        if (target == null) {
            // Reached on any unbind after the first, since target was nulled then.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.orderNumTv = null;
        target.userNameTv = null;
        target.timeTv = null;
        target.newsContentTv = null;
    }
}
