/*
 * Butterknife binding for the feedback list's ViewHolder. The constructor looks up four required
 * views in the row by id and stores them in the holder's fields, and unbind clears them again.
 */
package com.renrora.daliangbao.activity.settings.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class FeedBackAdapter$ViewHolder_ViewBinding implements Unbinder {

    private FeedBackAdapter.ViewHolder target;

    @UiThread
    public FeedBackAdapter$ViewHolder_ViewBinding(FeedBackAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the row lacks the id or the view
        // has a different type.
        target.dot = Utils.findRequiredViewAsType(source, R.id.circle_dot, "field 'dot'", ImageView.class);

        target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);

        target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);

        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FeedBackAdapter.ViewHolder target = this.target;
        // unbind works only once, because target is set to null on the first call and a second
        // call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dot = null;
        target.title1 = null;
        target.title2 = null;
        target.rootView = null;
    }
}
