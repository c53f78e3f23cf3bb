/*
 * Binds the seven view fields of a CollectionAdapter.ViewHolder to views found by id in its item
 * layout, and clears them on unbind. The constructor finds each id with Utils.findRequiredView and
 * casts it with Utils.castView to the field's type. A missing id, or a view of the wrong class,
 * therefore fails during binding with a message naming the field. unbind nulls the stored target
 * and every bound field. A second call throws IllegalStateException because the target is already
 * null.
 */
package com.renrora.daliangbao.activity.collection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class CollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private CollectionAdapter.ViewHolder target;

    @UiThread
    public CollectionAdapter$ViewHolder_ViewBinding(CollectionAdapter.ViewHolder target, View source) {
        this.target = target;
        // One temporary view is reused for each lookup before it is cast and stored in its field.
        View view;
        view = Utils.findRequiredView(source, R.id.recommend_tv, "field 'recommendTv'");
        target.recommendTv = Utils.castView(view, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.come_from_tv, "field 'fromTv'");
        target.fromTv = Utils.castView(view, R.id.come_from_tv, "field 'fromTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.read_num_tv, "field 'readeNumTv'");
        target.readeNumTv = Utils.castView(view, R.id.read_num_tv, "field 'readeNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = Utils.castView(view, R.id.time_tv, "field 'timeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView'");
        target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled, so the holder's fields can still be
        // cleared afterward.
        CollectionAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recommendTv = null;
        target.titleTv = null;
        target.fromTv = null;
        target.readeNumTv = null;
        target.timeTv = null;
        target.imageView = null;
        target.rootView = null;
    }
}
